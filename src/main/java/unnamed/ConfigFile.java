/*
 * Holds the daemon's JSON settings in a fixed file handed to ConfigStore. This class fills in
 * default directory paths and two server ports through createDefaults, and checks through validate
 * that all five keys are present. The getters then read single values from the stored config.
 */
package unnamed;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFile extends ConfigStore {

	public ConfigFile() {
		super(new File("/home/ur/.vendorapp/daemon/config.json"));
	}

	@Override
	protected final JSONObject createDefaults(File configFile) {
		final File configDir = configFile.getParentFile();
		final File patternDir = new File(configDir, "patterns");
		final File qrCodeFile = new File(configDir, "qr_code.bmp");
		// The patterns directory is made to exist before its absolute path is written into the
		// defaults.
		ConfigStore.ensureDirectory(patternDir);
		final JSONObject configMap = new JSONObject();
		configMap.put("pattern_directory", patternDir.getAbsolutePath());
		configMap.put("usb_directory", "/media/");
		configMap.put("qr_code_file", qrCodeFile.getAbsolutePath());
		configMap.put("daemon_server_port", 8000);
		configMap.put("utility_server_port", 8001);
		return configMap;
	}

	@Override
	protected final boolean validate(JSONObject configMap) {
		// A missing key, or a value the getter cannot convert, raises JSONException, which is
		// caught below so the config counts as invalid.
		try {
			configMap.getString("pattern_directory");
			configMap.getString("usb_directory");
			configMap.getString("qr_code_file");
			configMap.getInt("daemon_server_port");
			configMap.getInt("utility_server_port");
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public final File getQrCodeFile() {
		final String qrCodeFilePath = super.getConfig().getString("qr_code_file");
		return new File(qrCodeFilePath);
	}

	public final int getDaemonServerPort() {
		return super.getConfig().getInt("daemon_server_port");
	}

	public final int getUtilityServerPort() {
		return super.getConfig().getInt("utility_server_port");
	}

}
