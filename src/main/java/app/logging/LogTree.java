package app.logging;

/**
 * Front end used by Logger; LogDispatcher logs the Throwable overload at error level and the
 * Object overload at debug.
 */
public interface LogTree {
    
    /**
     * Main method to print the exception
     *
     * @param e           The exception thrown and expect to log
     * @param message     custom message to be logged, used as format string
     * @param messageArgs format arguments
     */
    void log(Throwable e, String message, Object... messageArgs);
    
    /**
     * Main method to print the message
     *
     * @param message could be anything as long as consume at delegate
     */
    void log(Object message);
    
    /**
     * Add the a log sink to current log delegate
     *
     * @param sink the log sink that used logs output
     */
    void plant(LogSink sink);
}
