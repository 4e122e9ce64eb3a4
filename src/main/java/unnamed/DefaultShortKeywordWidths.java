/*
 * All four ShortKeywordWidths getters return the same constant, 15; the class holds no fields, so
 * the values never change between calls.
 */
package unnamed;

final class DefaultShortKeywordWidths extends ShortKeywordWidths {

        @Override
        public final int getReturnWidth() {
            return 15;
        }

        @Override
        public final int getVoidWidth() {
            return 15;
        }

        @Override
        public final int getStaticWidth() {
            return 15;
        }

        @Override
        public final int getBreakWidth() {
            return 15;
        }
    }
