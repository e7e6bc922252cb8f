package app.window;

public abstract class DebugConfig {

    /**
     * With QUIET, every debug log guarded by LEVEL == LOG is skipped.
     */
    public static final LogLevel LEVEL = LogLevel.QUIET;
}
