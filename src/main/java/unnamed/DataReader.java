package unnamed;

import java.io.DataInputStream;

/**
 * The stream readers of PluginUtils under the names some codecs use; errors give the same
 * defaults.
 */
final class DataReader {

    static boolean readBoolean(DataInputStream in) {
        return PluginUtils.readBooleanSafe(in);
    }

    static int readInt(DataInputStream in) {
        return PluginUtils.readInt(in);
    }

    static double readDouble(DataInputStream in) {
        return PluginUtils.readDouble(in);
    }

    // Three doubles.
    static void readArray(DataInputStream in, double[] values) {
        PluginUtils.readRawArray(in, values);
    }

    // Six doubles.
    static void fillArray(DataInputStream in, double[] values) {
        PluginUtils.readDoubles(in, values);
    }
}
