package unnamed;

import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object read from or written to a text. Reading a missing key or a value of another type
 * throws ConfigException.
 */
public final class ConfigMap {
    private final JSONObject json;

    public ConfigMap() {
        this.json = new JSONObject();
    }

    public ConfigMap(String text) {
        try {
            this.json = new JSONObject(text);
        } catch (JSONException e) {
            throw new ConfigException(e.getMessage());
        }
    }

    private ConfigMap(JSONObject json) {
        this.json = json;
    }

    public ConfigMap getMap(String key) {
        return new ConfigMap(this.<JSONObject>read(json -> json.getJSONObject(key)));
    }

    public JsonArray getArray(String key) {
        return new JsonArray(this.read(json -> json.getJSONArray(key)).toList());
    }

    public String getString(String key) {
        return this.read(json -> json.getString(key));
    }

    public int getInt(String key) {
        return this.read(json -> json.getInt(key));
    }

    public long getLong(String key) {
        return this.read(json -> json.getLong(key));
    }

    public double getDouble(String key) {
        return this.read(json -> json.getDouble(key));
    }

    private <T> T read(Function<JSONObject, T> getter) {
        try {
            return getter.apply(this.json);
        } catch (JSONException e) {
            throw new ConfigException(e.getMessage());
        }
    }

    public void put(String key, ConfigMap value) {
        this.json.put(key, value.json);
    }

    public void put(String key, JsonArray value) {
        this.json.put(key, new JSONArray(value.values));
    }

    public void put(String key, String value) {
        this.json.put(key, value);
    }

    public void put(String key, double value) {
        this.json.put(key, value);
    }

    public void put(String key, int value) {
        this.json.put(key, value);
    }

    public void put(String key, long value) {
        this.json.put(key, value);
    }

    /** The JSON text, indented by the given number of spaces per level. */
    public String toJson(int indent) {
        return this.json.toString(indent);
    }
}
