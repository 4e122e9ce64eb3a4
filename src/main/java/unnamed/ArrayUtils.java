package unnamed;

import java.util.Arrays;

/**
 * Helpers for arrays; each returns a new array and leaves the given one as it was.
 */
public class ArrayUtils {
    /**
     * Protected: only subclasses can construct it.
     */
    protected ArrayUtils() {
    }

    public static boolean contains(String[] array, String value) {
        return Arrays.asList(array).contains(value);
    }

    public static String[] append(String[] array, String value) {
        return ToolUtils.append(array, value, array.length);
    }

    /**
     * index must be 0 to length-1, or arraycopy throws. For example, {4, 5, 6} at 1 gives {4, 6}.
     */
    public static int[] removeAt(int[] array, int index) {
        int[] result = new int[array.length - 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }
}
