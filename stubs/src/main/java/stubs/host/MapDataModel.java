// Stand-in for what the pendant host hands in: the data model of a node, here a plain map.
package stubs.host;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.Device;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.value.simple.Torque;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Every typed value under its key; a get of a key never set answers the default given. */
public class MapDataModel implements DataModel {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T read(String key, T defaultValue) {
        // A key holding a value of another type throws ClassCastException at the typed get here,
        // for example a String read with get(key, 0), where the pendant's model answers the
        // default given.
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    private void write(String key, Object value) {
        values.put(key, value);
    }

    public void set(String key, boolean value) { write(key, value); }
    public boolean get(String key, boolean defaultValue) { return read(key, defaultValue); }
    public void set(String key, int value) { write(key, value); }
    public int get(String key, int defaultValue) { return read(key, defaultValue); }
    public void set(String key, long value) { write(key, value); }
    public long get(String key, long defaultValue) { return read(key, defaultValue); }
    public void set(String key, float value) { write(key, value); }
    public float get(String key, float defaultValue) { return read(key, defaultValue); }
    public void set(String key, double value) { write(key, value); }
    public double get(String key, double defaultValue) { return read(key, defaultValue); }
    public void set(String key, String value) { write(key, value); }
    public String get(String key, String defaultValue) { return read(key, defaultValue); }
    public void set(String key, boolean[] value) { write(key, value); }
    public boolean[] get(String key, boolean[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, int[] value) { write(key, value); }
    public int[] get(String key, int[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, long[] value) { write(key, value); }
    public long[] get(String key, long[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, float[] value) { write(key, value); }
    public float[] get(String key, float[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, double[] value) { write(key, value); }
    public double[] get(String key, double[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, String[] value) { write(key, value); }
    public String[] get(String key, String[] defaultValue) { return read(key, defaultValue); }
    public void set(String key, JointPositions value) { write(key, value); }
    public JointPositions get(String key, JointPositions defaultValue) { return read(key, defaultValue); }
    public void set(String key, Variable value) { write(key, value); }
    public Variable get(String key, Variable defaultValue) { return read(key, defaultValue); }
    public void set(String key, Pose value) { write(key, value); }
    public Pose get(String key, Pose defaultValue) { return read(key, defaultValue); }
    public void set(String key, Position value) { write(key, value); }
    public Position get(String key, Position defaultValue) { return read(key, defaultValue); }
    public void set(String key, Rotation value) { write(key, value); }
    public Rotation get(String key, Rotation defaultValue) { return read(key, defaultValue); }
    public void set(String key, TCP value) { write(key, value); }
    public TCP get(String key, TCP defaultValue) { return read(key, defaultValue); }
    public void set(String key, Feature value) { write(key, value); }
    public Feature get(String key, Feature defaultValue) { return read(key, defaultValue); }
    public void set(String key, Acceleration value) { write(key, value); }
    public Acceleration get(String key, Acceleration defaultValue) { return read(key, defaultValue); }
    public void set(String key, Angle value) { write(key, value); }
    public Angle get(String key, Angle defaultValue) { return read(key, defaultValue); }
    public void set(String key, AngularAcceleration value) { write(key, value); }
    public AngularAcceleration get(String key, AngularAcceleration defaultValue) { return read(key, defaultValue); }
    public void set(String key, AngularSpeed value) { write(key, value); }
    public AngularSpeed get(String key, AngularSpeed defaultValue) { return read(key, defaultValue); }
    public void set(String key, Current value) { write(key, value); }
    public Current get(String key, Current defaultValue) { return read(key, defaultValue); }
    public void set(String key, Force value) { write(key, value); }
    public Force get(String key, Force defaultValue) { return read(key, defaultValue); }
    public void set(String key, Length value) { write(key, value); }
    public Length get(String key, Length defaultValue) { return read(key, defaultValue); }
    public void set(String key, Pressure value) { write(key, value); }
    public Pressure get(String key, Pressure defaultValue) { return read(key, defaultValue); }
    public void set(String key, Speed value) { write(key, value); }
    public Speed get(String key, Speed defaultValue) { return read(key, defaultValue); }
    public void set(String key, Time value) { write(key, value); }
    public Time get(String key, Time defaultValue) { return read(key, defaultValue); }
    public void set(String key, Torque value) { write(key, value); }
    public Torque get(String key, Torque defaultValue) { return read(key, defaultValue); }
    public void set(String key, Voltage value) { write(key, value); }
    public Voltage get(String key, Voltage defaultValue) { return read(key, defaultValue); }
    public void set(String key, Device value) { write(key, value); }

    public Device get(String key, Device defaultValue, Class<?> deviceType) {
        final Object value = values.get(key);
        return deviceType.isInstance(value) ? (Device) value : defaultValue;
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public boolean isSet(String key) {
        return values.containsKey(key);
    }

    public boolean remove(String key) {
        return values.remove(key) != null;
    }
}
