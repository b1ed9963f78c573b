/*
 * Lifecycle callbacks that maintain ActivityStack's list: append on create, move to the end on
 * resume, remove on destroy, and ignore the other events. The tail is the last created or resumed
 * activity that is still alive.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityStack stack;

    public ActivityStackCallbacks(ActivityStack stack) {
        this.stack = stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getActivities(stack).addLast(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Remove-then-append moves the activity to the tail without a duplicate; for example, [A,
        // B, C] with B resumed becomes [A, C, B].
        ActivityStack.getActivities(stack).remove(activity);
        ActivityStack.getActivities(stack).addLast(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getActivities(stack).remove(activity);
    }
}
