package unnamed;

import java.util.Vector;

/**
 * A registered input recipe: its serializers, in the order of the recipe's fields, and the size of
 * its payload in bytes.
 */
final class RecipeEntry {
    private final Vector serializers;
    private final Integer size;

    private RecipeEntry(Vector serializers, Integer size) {
        this.serializers = serializers;
        this.size = size;
    }

    /**
     * The size is boxed to Integer. Both getters return Object, so callers have to cast back to
     * Vector and Integer.
     */
    static RecipeEntry of(Vector serializers, int size) {
        return new RecipeEntry(serializers, size);
    }

    Object serializers() {
        return serializers;
    }

    Object payloadSize() {
        return size;
    }
}
