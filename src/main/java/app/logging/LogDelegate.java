/*
 * Log sink that forwards both the loggable check and printing unchanged to another sink, which the
 * constructor requires to be non-null.
 */
package app.logging;

public class LogDelegate implements LogSink {
    
    public final LogSink delegate;
    
    public LogDelegate(LogSink delegate) {
        this.delegate = LogUtils.requireNonNull(delegate);
    }
    
    @Override
    public void print(int priority, String tag, String message) {
        this.delegate.print(priority, tag, message);
    }
    
    @Override
    public boolean isLoggable(int priority, String tag) {
        return delegate.isLoggable(priority, tag);
    }
    
    
}
