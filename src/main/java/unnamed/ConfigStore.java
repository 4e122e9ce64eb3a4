/*
 * getConfig caches one JSONObject, built by read on the first call. read parses the file only if
 * it is a regular file, and keeps the result when the subclass's validate accepts it. Otherwise
 * createDefaults supplies an object, and it is written to the file, creating parent directories
 * first.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON settings file: read on first use when it exists and its subclass accepts it, else written
 * anew from the subclass's defaults.
 */
public abstract class ConfigStore {
    private final File file;
    private JSONObject config;

    protected ConfigStore(File file) {
        this.file = file;
    }

    protected abstract JSONObject createDefaults(File file);

    protected abstract boolean validate(JSONObject config);

    public static void ensureDirectory(File directory) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new UncheckedIOException(new IOException("Cannot create directory " + directory));
        }
    }

    public final synchronized JSONObject getConfig() {
        // Synchronized, so concurrent first calls read the file once. Later edits to the file are
        // not seen after caching.
        if (this.config == null) {
            this.config = this.read();
        }
        return this.config;
    }

    private JSONObject read() {
        try {
            if (this.file.isFile()) {
                try {
                    JSONObject stored = new JSONObject(FileUtils.readFileToString(this.file, StandardCharsets.UTF_8));
                    // A parsed object that validate rejects falls through and is overwritten by
                    // the defaults, just like unparsable text.
                    if (this.validate(stored)) {
                        return stored;
                    }
                } catch (JSONException e) {
                    // Not JSON: replaced by the defaults below.
                }
            }
            JSONObject defaults = this.createDefaults(this.file);
            ensureDirectory(this.file.getAbsoluteFile().getParentFile());
            FileUtils.writeStringToFile(this.file, defaults.toString(2), StandardCharsets.UTF_8);
            return defaults;
        } catch (IOException e) {
            // The failure leaves config null, so the next getConfig call tries again.
            throw new UncheckedIOException("Cannot read or write " + this.file + ": " + e.getMessage(), e);
        }
    }
}
