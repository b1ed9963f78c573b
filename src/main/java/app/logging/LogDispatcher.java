/*
 * Routes log calls to every planted sink that accepts their level and tag, after formatting the
 * message and taking the current thread's pending tag. Object messages go out at DEBUG and
 * Throwable calls at ERROR. popTag clears the per-thread tag when it reads it, so a tag applies to
 * one message only. plant and dispatch are synchronized on the instance, so plant cannot add a
 * sink while the sinks are being iterated.
 */
package app.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The logging core
 */
public class LogDispatcher implements LogTree {
    
    public final ThreadLocal<String>
            tags = new ThreadLocal<>();
    
    public final List<LogSink> sinks = new ArrayList<>();
    
    @Override
    public void log(Object object) {
        logMessage(Log.DEBUG, null, LogUtils.formatObject(object), new Object[0]);
    }
    
    
    @Override
    public void log(Throwable e, String formattingMessage, Object... messageArgs) {
        logMessage(Log.ERROR, e, formattingMessage, messageArgs);
    }
    
    
    
    public synchronized void dispatch(int logLevel, String tag, String message, Throwable t) {
        if (t != null && message != null)
            message += " : " + LogUtils.stackTraceOf(t);
        
        if (t != null && message == null)
            message = LogUtils.stackTraceOf(t);
        
        // Sinks never get a null or empty message from here; such a message is replaced with
        // placeholder text.
        if (LogUtils.isNullOrEmpty(message))
            message = "Empty/NULL log message";
        
        
        for (LogSink sink : sinks) {
            if (sink.isLoggable(logLevel, tag))
                sink.print(logLevel, tag, message);
        }
    }
    
    @Override
    public synchronized void plant(LogSink logSink) {
        sinks.add(LogUtils.requireNonNull(logSink));
    }
    
    public final synchronized void logMessage(int logLevel, Throwable t, String formattingMessage, Object... messageArgs) {
        dispatch(logLevel, popTag(), formatMessage(LogUtils.requireNonNull(formattingMessage), messageArgs), t);
    }
    
    public final String popTag() {
        String tag = tags.get();
        if (tag != null) {
            tags.remove();
            return tag;
        }
        
        return null;
    }
    
    
    public final String formatMessage(String format, Object... args) {
        if (args != null && args.length != 0)
            format = String.format(format, args);
        
        return format;
    }
    
    
    
    
}
