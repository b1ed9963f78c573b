/*
 * Fills the home pager page captured at load time with a loaded unified native ad: the ad frame is
 * registered as the UnifiedNativeAdView, and the icon, first image and body text are copied into
 * its child views.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.cameraeveryday.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final HomePagerAdapter adapter;
  public final View view;
  
  public NativeAdLoadedListener(HomePagerAdapter adapter, View view) {
    this.adapter = adapter;
    this.view = view;
  }
  
  @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    // The same view id is looked up as a FrameLayout in HomePagerAdapter, so the layout must
    // declare it as a UnifiedNativeAdView.
    UnifiedNativeAdView adView = view.findViewById(R.id.item_home_view_pager_ad);
    adView.setNativeAd(unifiedNativeAd);
    
    ImageView adImage = view.findViewById(R.id.ad_image);
    TextView ad_desc = view.findViewById(R.id.ad_desc);
    ImageView ad_icon = view.findViewById(R.id.ad_icon);
    
    // Icon and images may be absent from an ad, so each is set only when present; an empty image
    // list leaves the previous drawable in place.
    if (unifiedNativeAd.getIcon() != null) {
      ad_icon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
      Log.e("CameraAdapter", "text:" + unifiedNativeAd.getIcon().getDrawable());
    }
    if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
      NativeAd.Image image = unifiedNativeAd.getImages().get(0);
      adImage.setImageDrawable(image.getDrawable());
      Log.e("CameraAdapter", "text:" + image);

    }
    ad_desc.setText(unifiedNativeAd.getBody());
    Log.e("CameraAdapter", "text:" + unifiedNativeAd.getBody());
    // Makes the large image the clickable call-to-action for the ad.
    adView.setCallToActionView(adImage);
    
    
  }
}
