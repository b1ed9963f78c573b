/*
 * Writes each message to Android logcat, using "NO_TAG" for a null tag and rejecting null
 * messages.
 */
package app.logging;

import android.util.Log;

public class LogcatPrinter implements LogPrinter {
    
    @Override
    public void print(int priority, String tag, String message) {
        LogUtils.requireNonNull(message);
        Log.println(priority, tag != null ? tag : "NO_TAG", message);
    }
}
