package app.config;

/**
 * Nothing in this class sets enabled, so isEnabled() stays false.
 */
public class LoggingConfig {
    public static LogMode mode = LogMode.MINIMUM;
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public enum LogMode {
        FULL,
        MINIMUM,
        NONE
    }
}
