// Stand-in for Crashlytics Answers (custom event logging).
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Custom events are logged to logcat.
 */
public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
