/*
 * Header metadata for a trajectory, covering name, type, format version, output mask, servo
 * parameters, version strings and a timestamp. toConfig writes every field under fixed JSON keys,
 * fromConfig reads them back for version 1, and reset restores the initial defaults.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrajectoryHeader {
	public String name = "";
	public String type = "";
	public int version = 1;
	/**
	 * 2^18 − 1 = 262143, so the low 18 bits are set; reset restores the same value.
	 */
	public int permittedOutputsMask = (int) Math.pow(2.0, 18) - 1;
	public int servoGain = 1100;
	public double servoLookaheadTime = 0.05;
	public double servoT = 0.008;
	public String robotVersion = "";
	public String mimicVersion = "";
	public long timeStamp = 0;

	public TrajectoryHeader() {
	}

	public final void reset() {
		this.name = "";
		this.type = "";
		this.version = 1;
		this.permittedOutputsMask = (int) Math.pow(2.0, 18) - 1;
		this.servoGain = 1100;
		this.servoLookaheadTime = 0.05;
		this.servoT = 0.008;
		this.robotVersion = "";
		this.timeStamp = 0;
		this.mimicVersion = "";
	}

	public final boolean fromConfig(JSONObject config) {
		// Version is read outside the try, so a missing or non-integer value throws out of the
		// method; any version other than 1 changes only this field.
		this.version = config.getInt("Version");
		switch (this.version) {
			case 1:
				// Fields are read in order, and a failed read ends the block. Fields before it
				// take their new values while the rest keep their current ones, and the exception
				// is discarded.
				try {
					this.name = config.getString("Name");
					this.type = config.getString("Type");
					this.permittedOutputsMask = config.getInt("PermittedOutputsMask");
					this.servoGain = config.getInt("ServoGain");
					this.servoLookaheadTime = config.getDouble("ServoLookaheadTime");
					this.servoT = config.getDouble("ServoT");
					this.robotVersion = config.getString("RobotVersion");
					this.timeStamp = config.getLong("TimeStamp");
					this.mimicVersion = config.getString("MimicVersion");
				} catch (JSONException e) {
				}

				break;
		}
		// Returns true in every case, including partial reads.
		return true;
	}

	public final JSONObject toConfig() {
		JSONObject config = new JSONObject();
		config.put("Version", this.version);
		config.put("Name", this.name);
		config.put("Type", this.type);
		config.put("PermittedOutputsMask", this.permittedOutputsMask);
		config.put("ServoGain", this.servoGain);
		config.put("ServoLookaheadTime", this.servoLookaheadTime);
		config.put("ServoT", this.servoT);
		config.put("RobotVersion", this.robotVersion);
		config.put("TimeStamp", this.timeStamp);
		config.put("MimicVersion", this.mimicVersion);
		return config;
	}
}
