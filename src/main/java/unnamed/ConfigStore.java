package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * A JSON settings file: read on first use when it exists and its subclass accepts it, else written
 * anew from the subclass's defaults.
 */
public abstract class ConfigStore {
    private final File file;
    private ConfigMap config;

    protected ConfigStore(File file) {
        this.file = file;
    }

    protected abstract ConfigMap createDefaults(File file);

    protected abstract boolean validate(ConfigMap config);

    public static void ensureDirectory(File directory) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new ConfigException("Cannot create directory " + directory);
        }
    }

    public final synchronized ConfigMap getConfig() {
        if (this.config == null) {
            this.config = this.read();
        }
        return this.config;
    }

    private ConfigMap read() {
        try {
            if (this.file.isFile()) {
                try {
                    ConfigMap stored = new ConfigMap(FileUtils.readFileToString(this.file, StandardCharsets.UTF_8));
                    if (this.validate(stored)) {
                        return stored;
                    }
                } catch (ConfigException e) {
                    // Not JSON: replaced by the defaults below.
                }
            }
            ConfigMap defaults = this.createDefaults(this.file);
            ensureDirectory(this.file.getAbsoluteFile().getParentFile());
            FileUtils.writeStringToFile(this.file, defaults.toJson(2), StandardCharsets.UTF_8);
            return defaults;
        } catch (IOException e) {
            throw new ConfigException("Cannot read or write " + this.file + ": " + e.getMessage());
        }
    }
}
