/*
 * Implements all sixteen TokenWidths getters with fixed integers and holds no fields, so any code
 * reading them sees constants. Because of this, the inherited getRemainingWidth also yields a
 * constant. DefaultTheme creates one instance and returns it from getTokenWidths.
 */
package unnamed;

final class DefaultTokenWidths extends TokenWidths {

        @Override
        public final int getLongWidth() {
            return 615;
        }

        /**
         * This is the base of the inherited getRemainingWidth, which subtracts the catch and class
         * widths below from it.
         */
        @Override
        public final int getThisWidth() {
            return 501;
        }

        @Override
        public final int getVoidWidth() {
            return 20;
        }

        @Override
        public final int getBreakWidth() {
            return 20;
        }

        @Override
        public final int getCatchWidth() {
            return 50;
        }

        @Override
        public final int getClassWidth() {
            return 30;
        }

        @Override
        public final int getConstWidth() {
            return 30;
        }

        @Override
        public final int getFinalWidth() {
            return 120;
        }

        @Override
        public final int getShortWidth() {
            return 40;
        }

        @Override
        public final int getSuperWidth() {
            return 25;
        }

        @Override
        public final int getThrowWidth() {
            return 150;
        }

        @Override
        public final int getWhileWidth() {
            return 30;
        }

        @Override
        public final int getDoubleWidth() {
            return 330;
        }

        @Override
        public final int getImportWidth() {
            return 128;
        }

        @Override
        public final int getNativeWidth() {
            return 140;
        }

        @Override
        public final int getPublicWidth() {
            return 60;
        }
    }
