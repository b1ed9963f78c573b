/*
 * Home screen with an auto-scrolling carousel and indicator dots, a camera button, and three
 * feature entries for edit, sticker and collage. Each feature entry goes through runIfUnlocked,
 * which runs its task right away for VIP users or when the feature's key is already stored.
 * Otherwise it shows a feature dialog that holds the task and key until dismissal. refreshLocks
 * shows a lock icon per feature under the same rule and runs at the end of onCreate. The camera
 * button opens a TuSDK camera fragment in a modal activity, and back hands off to the interstitial
 * ad manager instead of leaving directly.
 */
package com.camera.cameraeveryday.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.CameraFragmentDelegate;
import app.callbacks.DeferredActionListener;
import app.callbacks.EditComponentDelegate;
import app.callbacks.FinishAffinityCallback;
import app.callbacks.MainPageListener;
import app.callbacks.MainRefreshTask;
import app.callbacks.MainReloadTask;
import app.callbacks.OpenCollageTask;
import app.ads.InterstitialAdManager;
import app.home.HomePagerAdapter;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.dialog.FeatDialog;
import app.billing.AdIdHolder;
import app.ui.util.AppConfigPrefs;
import app.ui.util.LocaleUtil;
import app.ui.dialog.BaseDialogFragment;
import app.logging.Logger;

import com.camera.cameraeveryday.R;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class MainActivity extends StatusBarActivity {
    public ViewPager viewPager;
    public LinearLayout pointsLayout;
   public HomePagerAdapter carousel;

    public InterstitialAdManager adManager = InterstitialAdManager.getInstance();
    /**
     * Static entry so other classes can redraw the lock icons of a given instance.
     */
    public static void refreshLocksFor(MainActivity mainActivity) {
        mainActivity.refreshLocks();
    }

    public static void openMain() {
        // Starts MainActivity only when it is not already the top activity, so it is not stacked
        // twice.
        Activity topActivity = AppManager.getInstance().getTopActivity();
        Logger.log("toActivity " + topActivity);
        if (topActivity instanceof MainActivity) {
        } else {
            AppManager.getInstance().startActivityOf(MainActivity.class, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-scroll is paused while the screen is not in the foreground.
        if (carousel != null)
            carousel.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (carousel != null)
            carousel.stopAutoScroll();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // imageView4 is both the camera button and the arrow image that is swapped for Japanese
        // below.
        findViewById(R.id.imageView4).setOnClickListener(this);

        pointsLayout = findViewById(R.id.activity_main_points);
        viewPager = findViewById(R.id.activity_main_view_pager);

        // The lock icons must be found before refreshLocks runs at the end of onCreate, which
        // dereferences all three.
        editLockIcon = findViewById(R.id.activity_main_edit_lock);
        collageLockIcon = findViewById(R.id.activity_main_collage_lock);
        stickerLockIcon = findViewById(R.id.activity_main_sticker_lock);
        findViewById(R.id.textView2).setOnClickListener(this);
        findViewById(R.id.textView3).setOnClickListener(this);
        findViewById(R.id.textView4).setOnClickListener(this);

        ImageView logoView = findViewById(R.id.imageView2);
        ImageView arrow = findViewById(R.id.imageView4);
        if(LocaleUtil.isJapanese(this))
        {
            logoView.setImageResource(R.mipmap.camera_main_logo1);


            arrow.setImageResource(R.mipmap.camera_main_camer1);
        }

        // The adapter is given the pager and this activity; the first indicator dot is selected by
        // hand, which needs pointsLayout to have a child.
        carousel = new HomePagerAdapter(viewPager,false, this);
        pointsLayout.getChildAt(0).setSelected(true);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setClipChildren(false);

        viewPager.addOnPageChangeListener(new MainPageListener(this));

        // Draws the initial lock state from the VIP flag and the stored keys.
        refreshLocks();
    }

    public void openAlbum() {
        // The album component reports to EditComponentDelegate, which also receives this helper
        // component.
        TuSdkHelperComponent tuSdkHelperComponent = new TuSdkHelperComponent(this);
        EditComponentDelegate delegate = new EditComponentDelegate(this, tuSdkHelperComponent);
        TuSdkGeeV1.albumCommponent(this, delegate).showComponent();
    }

    public void openCamera() {
        // Stops here when the camera check returns true, so no options or fragment are built.
        if (CameraHelper.showAlertIfNotSupportCamera(this)) return;

        TuCameraOption cameraOption = new TuCameraOption();

        cameraOption.setSaveToAlbum(true);

        //  是否开启滤镜支持, 若不开启将没有滤镜效果
        cameraOption.setEnableFilters(true);
        //  默认滤镜 (优先加载, 若无此项将会加载缓存中最后一次使用的滤镜)
        cameraOption.setShowFilterDefault(true);
        //  滤镜配置选项
        cameraOption.setEnableFilterConfig(true);
        //  保存最后一次使用的滤镜
        cameraOption.setSaveLastFilter(true);
        //  开启自动选择组滤镜
        cameraOption.setAutoSelectGroupDefaultFilter(true);
        //  关闭滤镜历史
        cameraOption.setEnableFiltersHistory(false);

        cameraOption.setEnableOnlineFilter(true);
        //显示滤镜副标题
        cameraOption.setDisplayFiltersSubtitles(true);
        //  开启拍照音量键事件支持
        cameraOption.setEnableCaptureWithVolumeKeys(true);


        cameraOption.setEnableLongTouchCapture(true);

        cameraOption.enableFaceDetection = true;

        cameraOption.setEnablePreview(true);


        // The fragment is created from the options configured above, with CameraFragmentDelegate
        // as its delegate, and is then presented in a modal navigation activity.
        TuCameraFragment fragment = cameraOption.fragment();
        fragment.setDelegate(new CameraFragmentDelegate(this));

        TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(this);

        componentHelper.presentModalNavigationActivity(fragment, true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called; the callback is installed before retryShow so it is
        // in place when an ad is attempted, and what follows is up to that callback.
        InterstitialAdManager.getInstance().setCallback(new FinishAffinityCallback(this));
        InterstitialAdManager.getInstance().retryShow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageView4) {
            openCamera();
        } else if (view.getId() == R.id.textView2) {
            // Each entry pairs its feature's stored key with a string resource and the task to run
            // once allowed.
            runIfUnlocked("lock_edit", R.string.main_001, new MainRefreshTask
                    (MainActivity.this));
        }else if (view.getId() == R.id.textView3) {
            runIfUnlocked("lock_sticker", R.string.main_004, new MainReloadTask
                    (MainActivity.this));
        }else if (view.getId() == R.id.textView4) {
            runIfUnlocked("lock_collage", R.string.main_002, new OpenCollageTask
                    (MainActivity.this));
        }
    }

    public final void runIfUnlocked(String page_id, int stringId, Runnable runnable) {

        // VIP users skip the check; for others, a stored key is treated like VIP, as refreshLocks
        // also does.
        if (AdIdHolder.getInstance().isVip()) {
            runnable.run();
        } else {
            if (!AppConfigPrefs.hasKey(page_id)) {


                // Without the key the task does not run now; DeferredActionListener receives the
                // task and the key and is called when the dialog is dismissed.
                BaseDialogFragment fragment = new FeatDialog();
                fragment.addOnDismissListener(new DeferredActionListener(this,
                        runnable, page_id));
                fragment.showInActivity(this);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Static, so each new MainActivity overwrites them and refreshLocksFor acts on the most recent
     * instance's views.
     */
    public static ImageView editLockIcon;
    public static ImageView collageLockIcon;
    public static ImageView stickerLockIcon;
    public final void refreshLocks() {
        boolean vip = AdIdHolder.getInstance().isVip();
        // Each icon is visible only when its key is absent and the user is not VIP; the sticker
        // line states the same rule in negated form. Example: a non-VIP user with only lock_edit
        // stored sees the edit lock hidden and the other two shown.
        editLockIcon.setVisibility( (!AppConfigPrefs.hasKey("lock_edit") && !vip) ?
                View.VISIBLE : View.GONE);
        collageLockIcon.setVisibility( (!AppConfigPrefs.hasKey("lock_collage") && !
                        vip) ?
                View.VISIBLE : View.GONE);
        stickerLockIcon.setVisibility( (AppConfigPrefs.hasKey("lock_sticker") || vip) ?
                View.GONE : View.VISIBLE);
    }
}
