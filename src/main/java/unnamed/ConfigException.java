package unnamed;

/**
 * A configuration value that is missing, of the wrong type, or a text that is not JSON.
 */
public final class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
