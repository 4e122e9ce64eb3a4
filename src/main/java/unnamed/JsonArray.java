package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array: its values in order, as strings and numbers.
 */
public final class JsonArray {
    public final List values;

    public JsonArray() {
        this.values = new ArrayList();
    }

    JsonArray(List values) {
        this.values = values;
    }

    public void add(String value) {
        this.values.add(value);
    }

    public void add(int value) {
        this.values.add(value);
    }

    public void add(long value) {
        this.values.add(value);
    }

    public Object get(int index) {
        return this.values.get(index);
    }

    public int getInt(int index) {
        Object value = this.values.get(index);
        if (!(value instanceof Number)) {
            throw wrongTypeException(index, "int", value);
        }
        return ((Number) value).intValue();
    }

    public long getLong(int index) {
        Object value = this.values.get(index);
        if (!(value instanceof Number)) {
            throw wrongTypeException(index, "long", value);
        }
        return ((Number) value).longValue();
    }

    public static ConfigException wrongTypeException(int index, String type, Object value) {
        return new ConfigException("JSON array value [" + index + "] is not a " + type + (value == null ? "" : ": " + value));
    }
}
