/*
 * A singleton that records live activities and installs selection gates across the app. init
 * stores the application and calls registerCallbacks. That creates the click hook, registers
 * ActivityManagerCallbacks to keep the activity list ordered by recency, and sets static listeners
 * on filter items, sticker lists, ad sticker layouts and HookGate that read purchase state.
 * startActivityOf launches from the top activity, or from the application context with a new-task
 * flag when no activity is recorded.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import app.ui.hook.HookGate;
import app.ui.util.ClickListenerHook;

import com.camera.cameraeveryday.app.CameraApplaction;
import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;
import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout;

import java.util.LinkedList;

public class AppManager {

    public static AppManager instance = new AppManager();

    public Application application;

    public LinkedList<Activity> activities = new LinkedList<>();

    public ClickListenerHook clickHook;

    public static AppManager getInstance() {
        return instance;
    }

    public final void registerCallbacks() {
        // clickHook must exist before the lifecycle callbacks are registered, because
        // onActivityCreated calls hookActivity on it.
        clickHook = new ClickListenerHook();
        application.registerActivityLifecycleCallbacks(
                new ActivityManagerCallbacks(this)
        );
        AppFilterItemView.setOnFilterItemSelectListener(
                new FilterItemListener(this)
        );
        AppStickerListView.setOnStickerListGridSelectListener(
                new StickerListListener(this)
        );
        GoogleAdStickerParamsLinearLayout.setOnSelectListener(
                new AdStickerListener(this)
        );
        HookGate.setCondition(new PayStateListener(this));
    }

    public static void init(Application application) {
        AppManager.getInstance().application = application;
        AppManager.getInstance().registerCallbacks();
    }

    public Activity getTopActivity() {
        // getLast throws NoSuchElementException on an empty list; startActivityOf checks isEmpty
        // before calling this.
        return activities.getLast();
    }

    public void startActivityOf(Class<? extends Activity> clazz, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Activity and the application both extend ContextWrapper, so one variable can hold
        // either.
        ContextWrapper context = activities.isEmpty() ? null : getTopActivity();
        if (context == null) {
            context = CameraApplaction.getInstance();
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    public LinkedList<Activity> getActivities() {
        return activities;
    }

    public static LinkedList getActivityList(AppManager manager) {
        return manager.getActivities();
    }

    public static ClickListenerHook getClickHook(AppManager manager) {
        return manager.clickHook;
    }
}
