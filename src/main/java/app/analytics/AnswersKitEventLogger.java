/*
 * Sends analytics events to Answers as custom events. The static factories refuse a null Answers
 * instance by throwing IllegalStateException, and AnswersOptionalLogger relies on that. logEvent
 * catches every Throwable from building or sending, so a failing event only produces a warning
 * log.
 */
package app.analytics;

import android.util.Log;

import com.crashlytics.android.answers.Answers;

public class AnswersKitEventLogger implements EventLogger {
    private static final String TAG = "AnswersKitEventLogger";

    public final Answers answers;

    public AnswersKitEventLogger(Answers answers) {
        this.answers = answers;
    }

    public static AnswersKitEventLogger createDefault() {
        return create(Answers.getInstance());
    }

    public static AnswersKitEventLogger create(Answers answers) {
        if (answers == null) {
            throw new IllegalStateException("Answers must be initialized before logging kit events");
        }
        return new AnswersKitEventLogger(answers);
    }

    @Override
    public void logEvent(EventBuilder event) {
        try {
            answers.logCustom(event.build());
        } catch (Throwable e) {
            Log.w(TAG, "Unexpected error sending Answers event", e);
        }
    }
}
