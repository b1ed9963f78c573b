/*
 * Every app test extends this base class. freshProcess wraps the app's background pool in a
 * counting executor, and endProcess puts every static singleton, cache and stub flag that the
 * tests touch back to its starting value. settle uses the counter and the pool's active threads to
 * wait until background work has finished and then runs the main looper's queue. The counter and
 * the pool are static, so they are shared by every test in the run.
 */
package com.camera.cameraeveryday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ads.AdConfig;
import app.ads.InterstitialAdManager;
import app.billing.AdIdHolder;
import app.billing.BillingManager;
import app.lifecycle.ActivityStack;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.task.TaskExecutor;
import app.logging.LogDispatcher;
import app.logging.Logger;
import app.ui.util.AppConfigPrefs;
import app.ui.util.ConfigPrefs;
import app.ui.util.LocalPriceHelper;

import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.CameraPayFeatActivity;
import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.MobileAds;
import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;
import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric keeps static fields between tests of one run: this puts the app's process-wide state
 * back to that of a fresh process around each test, and lets a test wait for posted work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The app's own background pool, and how many tasks handed to it have not finished yet. */
    private static Executor pool;
    /**
     * Goes up when a task is handed to the pool and down when the task ends. settle waits for it
     * to reach zero.
     */
    private static final AtomicInteger unfinished = new AtomicInteger();

    @Before
    public void freshProcess() {
        // The real pool is taken only once. Without this, the next test would take the wrapper and
        // put a second wrapper around it, so each task would be counted twice.
        if (pool == null) pool = TaskExecutor.getInstance().background;
        // Counted as they are handed over, so settle() never misses a task that no thread has taken yet.
        TaskExecutor.getInstance().background = new Executor() {
            @Override
            public void execute(final Runnable task) {
                unfinished.incrementAndGet();
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Decrementing in finally means a task that throws is still counted as
                        // finished. Otherwise settle would keep waiting until its full limit.
                        try {
                            task.run();
                        } finally {
                            unfinished.decrementAndGet();
                        }
                    }
                });
            }
        };
        // Points AppConfigPrefs at the app's own preferences file again before each test.
        AppConfigPrefs.prefs = CameraApplaction.getInstance().getSharedPreferences("app_config__", Context.MODE_PRIVATE);
        InterstitialAdManager.instance = new InterstitialAdManager();
    }

    @After
    public void endProcess() {
        // Replaces the eagerly held singletons with new ones and sets the lazily created ones to
        // null, so that the next getInstance builds a fresh instance.
        AppManager.instance = new AppManager();
        ActivityStack.instance = new ActivityStack();
        BillingManager.instance = null;
        AdIdHolder.instance = null;
        AdIdHolder.adId = null;
        // Empties the store stub's catalogue, its purchases and its flow purchases, so no product
        // or purchase carries over to the next test.
        b.a.a.a.c.skuDetails.clear();
        b.a.a.a.c.purchases.clear();
        b.a.a.a.c.flowPurchases.clear();
        // Resets the ad SDK stubs so that loads succeed again and no listener or ready placement
        // is left over.
        MobileAds.failLoads = false;
        UnityAds.failLoads = false;
        UnityAds.listener = null;
        UnityAds.readyPlacements.clear();
        app.ui.util.BillingManager.billingClient = null;
        app.ui.util.BillingManager.billingHelper = null;
        AppFilterItemView.adFilterKeys = null;
        AppStickerListView.adStickerKeys = null;
        Logger.tree = new LogDispatcher();
        AdConfig.listeners.clear();
        StatusBarActivity.listenerRef = null;
        ConfigPrefs.prefs = null;
        LocalPriceHelper.priceOverride = false;
        LocalPriceHelper.localPrice = null;
        CameraPayActivity.paid = false;
        CameraPayActivity.isVip = false;
        CameraPayFeatActivity.paid = false;
        CameraPayFeatActivity.isVip = false;
    }

    /** Lets background work finish and runs what it posted to the main looper (at most about 5 s). */
    public static void settle() {
        // Tests that do not extend this class run on the pool itself, uncounted.
        ThreadPoolExecutor threads = (ThreadPoolExecutor) (pool != null ? pool : TaskExecutor.getInstance().background);
        // Counts how many 10 ms rounds in a row ended with no work left.
        int quiet = 0;
        // Runs at most 500 rounds of 10 ms, about 5 s, and stops after five quiet rounds in a row.
        // If a task posts a message and that message hands over a new task, the count of
        // unfinished tasks goes above zero and quiet starts again from 0.
        for (int i = 0; i < 500 && quiet < 5; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while sleeping fails the test instead of being ignored.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Both the hand-over count and the pool's active threads must be zero. Tasks that
            // tests outside this class hand to the pool are not counted, so only the active thread
            // count covers them.
            quiet = unfinished.get() == 0 && threads.getActiveCount() == 0 ? quiet + 1 : 0;
        }
    }
}
