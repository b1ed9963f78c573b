// Stand-in for Google Mobile Ads' banner AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner container. With no listener to tell and no creative to draw, a load leaves it empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
