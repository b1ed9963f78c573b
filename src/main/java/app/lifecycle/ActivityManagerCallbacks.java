/*
 * Lifecycle callbacks that install AppManager's click hook on each new activity and keep
 * AppManager's activity list in order of recency. A created activity is appended, a resumed one
 * moves to the end, and a destroyed one is removed. The last element is therefore the most
 * recently created or resumed activity that has not yet been destroyed.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityManagerCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppManager manager;

    public ActivityManagerCallbacks(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // clickHook is created in registerCallbacks before this callback is registered, so
        // it is set here.
        AppManager.getClickHook(manager).hookActivity(activity);
        AppManager.getActivityList(manager).addLast(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // remove drops the first matching entry before addLast, so a resume moves the activity
        // instead of duplicating it; for example, [A, B] with A resumed becomes [B, A].
        AppManager.getActivityList(manager).remove(activity);
        AppManager.getActivityList(manager).addLast(activity);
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
        // Removing the activity on destroy keeps finished activities out of getTopActivity.
        AppManager.getActivityList(manager).remove(activity);
    }
}
