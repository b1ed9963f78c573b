package app.logging;

public final class Logger {
    /**
     * Public and reassignable; a replacement tree starts without the sinks planted in the old one.
     */
    public static LogTree tree = new LogDispatcher();
    
    /**
     * Add the a log sink to current log delegate
     *
     * @param sink the log sink that used logs output
     */
    public static void plant(LogSink sink) {
        tree.plant(LogUtils.requireNonNull(sink));
    }
    
    
    /**
     * Main method to print the message
     *
     * @param message could be anything as long as consume at delegate
     */
    public static void log(Object message) {
        tree.log(message);
    }
    
    /**
     * Print with format
     *
     * @param message the format string of the message
     * @param varArgs the format arguments
     */
    public static void logFormat(String message, Object... varArgs) {
        // With three arguments this is the Throwable overload, so these messages go out at Log.ERROR
        // even with no exception.
        tree.log(null, message, varArgs);
    }

}
