package app.logging;

/**
 * Output target planted into a LogTree; LogDispatcher calls print only after isLoggable accepts
 * the same level and tag.
 */
public interface LogSink {
    /**
     * Check if a certain logging level is loggable
     *
     * @param logLevel log level to be checked
     * @param tag      the tag set for the current thread, may be null
     */
    boolean isLoggable(int logLevel, String tag);
    
    /**
     * Method to push log to desired output sink
     *
     * @param logLevel The logging priority
     * @param tag      the tag set for the current thread, may be null
     * @param message  the formatted message, never null or empty
     */
    void print(int logLevel, String tag, String message);
    
}
