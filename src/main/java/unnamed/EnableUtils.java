package unnamed;

import java.awt.Component;
import java.awt.Container;

/**
 * Enables or disables a component together with everything inside it.
 */
public final class EnableUtils {
    private EnableUtils() {
    }

    /**
     * Recursion walks every nested container depth first. A null enabled throws on unboxing,
     * before any component changes.
     */
    public static void setEnabled(Component component, Boolean enabled) {
        component.setEnabled(enabled.booleanValue());
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setEnabled(child, enabled);
            }
        }
    }
}
