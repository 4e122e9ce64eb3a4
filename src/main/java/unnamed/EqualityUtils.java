package unnamed;

/**
 * Equality where either side may be null: two nulls are equal, a null equals nothing else.
 */
public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
