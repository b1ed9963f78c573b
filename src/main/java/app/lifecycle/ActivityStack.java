/*
 * A singleton that tracks live activities in a linked list. init stores the application and
 * registers ActivityStackCallbacks, which keep the list ordered by recency.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;

public class ActivityStack {

    public static ActivityStack instance = new ActivityStack();

    public Application application;

    public LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Requires application to be set first, which init does before calling this.
     */
    public final void registerCallbacks() {
        application.registerActivityLifecycleCallbacks(
                new ActivityStackCallbacks(this)
        );
    }

    /**
     * Each call registers another set of callbacks, so calling init twice adds every created
     * activity to the list twice.
     */
    public static void init(Application application) {
        ActivityStack.getInstance().application = application;
        ActivityStack.getInstance().registerCallbacks();
    }

    /**
     * Returns null for an empty list instead of letting getLast throw.
     */
    public Activity getTopActivity() {
        if (activities.size() > 0) {
            return activities.getLast();
        } else {
            return null;
        }
    }

    public static LinkedList getActivities(ActivityStack stack) {
        return stack.activities;
    }
}
