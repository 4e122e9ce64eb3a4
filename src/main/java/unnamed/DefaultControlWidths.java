/*
 * Supplies a fixed integer for each of the four ControlWidths getters; the class holds no state,
 * so every call returns the same number.
 */
package unnamed;

final class DefaultControlWidths extends ControlWidths {

        @Override
        public final int getLongWidth() {
            return 606;
        }

        @Override
        public final int getThisWidth() {
            
            return 463;
        }

        @Override
        public final int getSwitchWidth() {
            return 30;
        }

        @Override
        public final int getThrowsWidth() {
            return 20;
        }
    }
