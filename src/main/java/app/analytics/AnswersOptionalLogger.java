/*
 * Chooses the shared EventLogger once, when the class loads: the Answers-backed logger if it can
 * be built, otherwise a no-op one, so getLogger never returns null.
 */
package app.analytics;

import android.util.Log;

public class AnswersOptionalLogger {
    private static final String TAG = "AnswersOptionalLogger";

    public static final EventLogger logger;

    static {
        EventLogger eventLogger;
        try {
            // A missing Answers library or a null instance falls back silently; any other failure
            // is logged first.
            eventLogger = AnswersKitEventLogger.createDefault();
        } catch (NoClassDefFoundError ignored) {
            eventLogger = null;
        } catch (IllegalStateException ignored) {
            eventLogger = null;
        } catch (Throwable t) {
            Log.w(TAG, "Unexpected error creating AnswersKitEventLogger", t);
            eventLogger = null;
        }
        logger = eventLogger == null ? NoOpEventLogger.create() : eventLogger;
    }

    public static EventLogger getLogger() {
        return logger;
    }
}
