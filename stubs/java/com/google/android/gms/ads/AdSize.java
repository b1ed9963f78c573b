// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

/**
 * Banner size; the stand-in's banners draw nothing, so it carries no dimensions.
 */
public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize();
}
