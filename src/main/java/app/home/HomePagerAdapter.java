/*
 * Drives the home screen ViewPager as a looping carousel: 100 virtual pages map onto a short list
 * of banner images, page views are reused from a recycle queue, and an optional auto-scroll
 * advances the pager through HomeAutoScrollTask. Each page's get button goes through
 * UnlockClickListener, which either opens the TuSdk camera via launchCamera or shows an unlock
 * dialog whose dismissal refreshes the lock icons on MainActivity. When showAds is false, the last
 * image slot also shows a native ad loaded into that page through AdLoader.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfig;
import app.ads.InterstitialAdManager;
import app.billing.AdIdHolder;
import app.ui.util.AppConfigPrefs;
import app.ui.util.LocaleUtil;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class HomePagerAdapter extends PagerAdapter {
  /**
   * Shared interstitial manager; CameraCaptureDelegate uses it to show an ad after each capture.
   */
  public InterstitialAdManager adManager;
  public ViewPager viewPager;
  /**
   * Views removed by destroyItem wait here and are reused by instantiateItem before any new one is
   * inflated.
   */
  public LinkedList<ViewGroup> recycledViews = new LinkedList<>();
  /**
   * Starts true so the first resumeAutoScroll call actually schedules the task.
   */
  public boolean paused = true;
  /**
   * Created without a Looper argument, so it posts to the Looper of the thread that constructs the
   * adapter.
   */
  public Handler handler = new Handler();
  public List<Integer> imageResIds = new ArrayList<>();
  public boolean showAds;
  public Runnable autoScrollTask;
  
  /**
   * The image list holds one banner when showAds is true and three entries otherwise; the last of
   * the three is the slot where the native ad frame is shown.
   */
  public HomePagerAdapter(ViewPager vp, boolean showAds, Context context) {
    this.adManager = InterstitialAdManager.getInstance();
    this.viewPager = vp;
    this.viewPager.setAdapter(this);
    this.showAds = showAds;
    if (LocaleUtil.isJapanese(context)) {
      if (this.showAds) {
        this.imageResIds.add(R.mipmap.camera_main_ja_banner);
      } else {
        this.imageResIds.add(R.mipmap.camera_main_ja_banner);
        this.imageResIds.add(R.mipmap.camera_main_ja_banner3);
        this.imageResIds.add(0);
      }
    }else{
      if (this.showAds) {
        this.imageResIds.add(R.mipmap.camera_main_banner);
      } else {
        this.imageResIds.add(R.mipmap.camera_main_banner);
        this.imageResIds.add(R.mipmap.camera_main_banner3);
        this.imageResIds.add(0);
      }
    }
  
   
  }
  
  @Override
  public int getCount() {
    // A fixed count of 100 lets the user swipe through the images repeatedly; instantiateItem maps
    // each page to an image with a modulo.
    return 100;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
  
  public void resumeAutoScroll() {
    // The paused check prevents posting a second task while one is already running.
    if (this.paused) {
      this.paused = false;
      this.scheduleAutoScroll();
    }
  }
  
  public void stopAutoScroll() {
    this.paused = true;
    // Clearing the task means the next resumeAutoScroll creates a fresh HomeAutoScrollTask.
    this.handler.removeCallbacks(this.autoScrollTask);
    this.autoScrollTask = null;
  }
  
  public final void scheduleAutoScroll() {
    if (this.autoScrollTask == null) {
      this.autoScrollTask = new HomeAutoScrollTask(this);
    }
    // The first step comes 3 seconds after scheduling; the task then re-posts itself.
    handler.postDelayed(this.autoScrollTask, 3000);
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    recycledViews.add((ViewGroup) object);
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup view;
    view = recycledViews.poll();
    // Example: with three images, page 7 becomes 7 % 3 = 1, the second image; with showAds true
    // every page maps to index 0. This reduced position is also what UnlockClickListener receives.
    position %= imageResIds.size();
    if (view == null) {
      view = (ViewGroup) View.inflate(container.getContext(), R.layout.item_camera_home_view_pager, null);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    FrameLayout adView = view.findViewById(R.id.item_home_view_pager_ad);
    
    ImageView imageView2 = view.findViewById(R.id.imageView2);
    // Image, click listener and ad visibility are set on every call because a recycled view still
    // carries the previous page's state.
    imageView2.setImageResource(imageResIds.get(position));
    
    ImageView getButton = view.findViewById(R.id.item_home_view_pager_get);
    if (LocaleUtil.isJapanese(container.getContext())) {
      getButton.setImageResource(R.mipmap.main_to_get);
    }
    if (!this.showAds) {
      AppConfigPrefs.isFeatureEnabled();
    }
    
    view.findViewById(R.id.item_home_view_pager_get).setOnClickListener(new UnlockClickListener(this, container, position));
    
    // The native ad frame appears only on the last image slot and only when showAds is false; with
    // three entries, pages 2, 5, 8 and so on each load an ad.
    if (position == imageResIds.size() - 1 && !showAds) {
      adView.setVisibility(View.VISIBLE);
      loadNativeAd(view);
    } else {
      // Hiding is needed here too, since a recycled view may have shown an ad before.
      adView.setVisibility(View.GONE);
    }
    container.addView(view);
    return view;
  }
  
  public static void updateLockViews(HomePagerAdapter holder) {
    holder.updateLockViews();
  }
  
  /**
   * Each lock icon is hidden when the user is VIP or when its key exists in AppConfigPrefs; only
   * the key's presence is checked, so the empty string saved by LockDismissListener is enough to
   * unlock.
   */
  public final void updateLockViews() {
    boolean unUnlocked = AdIdHolder.getInstance().isVip();
    MainActivity.editLockIcon.setVisibility(!AppConfigPrefs.hasKey("lock_edit") && !unUnlocked ? View.VISIBLE : View.GONE);
    MainActivity.collageLockIcon.setVisibility(!AppConfigPrefs.hasKey("lock_collage") && !unUnlocked ? View.VISIBLE : View.GONE);
    MainActivity.stickerLockIcon.setVisibility(!AppConfigPrefs.hasKey("lock_sticker") && !unUnlocked ? View.VISIBLE : View.GONE);
  }
  
  public static void launchCamera(HomePagerAdapter holder, ViewGroup container) {
    holder.launchCamera(container);
  }
  
  /**
   * Returns early when CameraHelper reports the camera as unsupported. The container's context
   * must be an Activity, since it is cast for TuSdkHelperComponent.
   */
  public final void launchCamera(ViewGroup container) {
    if (CameraHelper.showAlertIfNotSupportCamera(container.getContext())) {
      return;
    }
    final TuCameraOption option = new TuCameraOption();
    option.setSaveToAlbum(true);
    option.setEnableFilters(true);
    option.setShowFilterDefault(true);
    option.setEnableFilterConfig(true);
    option.setSaveLastFilter(true);
    option.setAutoSelectGroupDefaultFilter(true);
    option.setEnableFiltersHistory(false);
    option.setEnableOnlineFilter(true);
    option.setDisplayFiltersSubtitles(true);
    // 是否启用音量键拍摄
    option.setEnableCaptureWithVolumeKeys(true);
    // 是否启用长按拍摄
    option.setEnableLongTouchCapture(true);
    option.enableFaceDetection = true;
    option.setEnablePreview(true);
    
    final TuCameraFragment fragment = option.fragment();
    // The delegate reacts to a finished capture by scheduling an interstitial.
    fragment.setDelegate(new CameraCaptureDelegate(this));
    new TuSdkHelperComponent(((Activity)container.getContext())).presentModalNavigationActivity(fragment, true);
  }
  
  /**
   * 加载原生广告
   */
  public final void loadNativeAd(View view) {
    // Builds the loader on the application context rather than the activity, binds the result into
    // this page view through NativeAdLoadedListener, and requests a single ad. A new request is
    // made each time the ad slot page is instantiated.
    AdLoader adLoader = new AdLoader.Builder(CameraApplaction.getInstance(), AdConfig.getNativeAdUnitId())
      .forUnifiedNativeAd(new NativeAdLoadedListener(this, view))
      .withAdListener(new HomeAdListener(this))
      .withNativeAdOptions(new NativeAdOptions.Builder().build())
      .build();
    
    adLoader.loadAds(new AdRequest.Builder().build(), 1);
  }
}
