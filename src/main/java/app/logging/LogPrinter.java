package app.logging;

/**
 * Output target with no level check, so callers filter before print.
 */
public interface LogPrinter {
    /**
     * Method to push log to desired output sink
     *
     * @param logLevel The logging priority
     * @param tag      the tag of the message, may be null
     * @param message  the message to print, must not be null
     */
    void print(int logLevel, String tag, String message);
}
