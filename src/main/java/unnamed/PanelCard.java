/*
 * Keys of the two cards in FramesView's card panel; each constant's name() is the string
 * CardLayout uses to show the card.
 */
package unnamed;

public enum PanelCard {
    CALIBRATION,
    WAYPOINT;
}
