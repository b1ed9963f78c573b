/*
 * Ad listener bound to one native ad view; load failures and clicks are received but ignored, so
 * the view is left as it is.
 */
package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleTuUnifiedNativeAdView;

public class NativeAdListener extends AdListener {
    public final GoogleTuUnifiedNativeAdView adView;

    public NativeAdListener(GoogleTuUnifiedNativeAdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClicked() {
    }
}
