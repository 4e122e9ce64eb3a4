package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/** For the screen tests: finds the components of a screen and acts on them as a user's mouse would. */
final class Screens {
    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    /** The components of the type under the root, in the order they were added. */
    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** The buttons under the root with the given text, in the order they were added. */
    static List<AbstractButton> buttons(Container root, String text) {
        List<AbstractButton> found = new ArrayList<>();
        for (AbstractButton button : find(root, AbstractButton.class)) {
            // Compared with text.equals, so a button without text never matches; a null text
            // argument throws.
            if (text.equals(button.getText())) {
                found.add(button);
            }
        }
        return found;
    }

    /** A press of the mouse on the component, through the event queue's dispatch to all its listeners. */
    static void press(Component component) {
        // BUTTON1 so handlers that check the button see the left one; look-and-feel listeners run
        // as well.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    /** Runs the plug-in's own mouse listeners of a component, as a press or a click on it. */
    static void mouse(Component component, int id) {
        MouseEvent event = new MouseEvent(component, id, 0L, 0, 1, 1, 1, false);
        for (MouseListener listener : component.getMouseListeners()) {
            // Only listeners whose class is in the plug-in's package are run, so look-and-feel
            // handlers are left out.
            if (listener.getClass().getName().startsWith("unnamed.")) {
                // Any id other than MOUSE_PRESSED is delivered as a click.
                if (id == MouseEvent.MOUSE_PRESSED) {
                    listener.mousePressed(event);
                } else {
                    listener.mouseClicked(event);
                }
            }
        }
    }
}
