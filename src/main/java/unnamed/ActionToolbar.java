/*
 * Builds the toolbar from a set of actions: the constructor splits row 0 into as many equal
 * columns as there are actions, makes one button per action with an icon chosen in icon, and
 * records each button in an EnumMap. Click handling is added afterwards, one action at a time,
 * through addAction, which finds the button through that map.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.EnumMap;
import java.util.EnumSet;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import galneza.app_utilities.gui.icon.GalnezaIcon;
import galneza.app_utilities.gui.icon.URIcon;

/**
 * A row of equally wide icon buttons, one per action given, in the order of the actions.
 */
public final class ActionToolbar extends ProportionalGridPanel {
    /**
     * Holds one button per offered action. A lookup for an action outside the constructor's set
     * returns null.
     */
    private final EnumMap<ToolbarAction, JButton> buttons = new EnumMap<ToolbarAction, JButton>(ToolbarAction.class);

    /**
     * The set is raw and each element is cast to ToolbarAction, so it must hold only ToolbarAction
     * values or the cast throws ClassCastException. An EnumSet iterates in declaration order, so
     * that order sets the columns.
     */
    public ActionToolbar(Dimension size, EnumSet actions) {
        super(size.width, size.height, 0, true);
        this.setEqualColumns(actions.size());
        int column = 0;
        for (Object action : actions) {
            // Icons are 8 pixels shorter than row 0, so a 40-pixel row gets 32-pixel icons.
            JButton button = new JButton(icon((ToolbarAction) action, this.getRowHeight(0) - 8));
            this.buttons.put((ToolbarAction) action, button);
            // The post-increment puts the buttons in columns 0 to n-1 of row 0, one per column.
            this.addComponent(button, column++, 0);
        }
    }

    private static ImageIcon icon(ToolbarAction action, int height) {
        Dimension size = new Dimension(-1, height);
        // Any action without its own case falls to default and gets the reset icon.
        switch (action) {
            case RENAME:
                return URIcon.EDIT.getIcon(size);
            case DELETE:
                return URIcon.DELETE.getIcon(size);
            case COPY:
                return URIcon.COPY.getIcon(size);
            case NEW:
                return URIcon.NEW_FILE.getIcon(size);
            case DEFAULT:
                return URIcon.DEFAULT.getIcon(size);
            case EXPORT:
                return GalnezaIcon.EXPORT_BLACK_24PX.getIcon(size);
            case IMPORT:
                return GalnezaIcon.IMPORT_BLACK_24PX.getIcon(size);
            default:
                return GalnezaIcon.RESET_BLACK_24PX.getIcon(size);
        }
    }

    /** The button of an action; null for an action the toolbar does not offer. */
    public final JButton button(ToolbarAction action) {
        return this.buttons.get(action);
    }

    public final void addAction(ToolbarAction action, MouseListener listener) {
        // Call this only for actions given to the constructor. For any other action button returns
        // null and this line throws NullPointerException.
        this.button(action).addMouseListener(listener);
    }
}
