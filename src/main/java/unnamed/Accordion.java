package unnamed;

/**
 * Owner of collapsible panels: a click on a panel's header is handed to it, so it can choose
 * which panel shows.
 */
public interface Accordion {
    /**
     * Called once for each header click; the owner then decides which panel is shown.
     */
    void onHeaderClicked();
}
