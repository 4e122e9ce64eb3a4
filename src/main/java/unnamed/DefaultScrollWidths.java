package unnamed;

/**
 * Constant scroll widths; nothing states them, so they are the controls' long and this widths, 606 and 463.
 */
final class DefaultScrollWidths extends ScrollWidths {

        @Override
        public final int getLongWidth() {
            // Always 606, whatever the style.
            return 606;
        }

        @Override
        public final int getThisWidth() {
            // Always 463, whatever the style.
            return 463;
        }
    }
