package util.pool;

/**
 * No-op logging hooks.
 */
public final class Logger {

    /**
     * Every overload discards its arguments; callers pay only for evaluating them.
     */
    public static void log(String s) {
        // Nothing
    }

    public static void log(String s, Object arg) {
        // Nothing
    }

    public static void log(String s, Object arg1, Object arg2, Object arg3) {
        // Nothing
    }

    public static void log() {
        // Nothing
    }
}
