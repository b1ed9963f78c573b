// Stand-in for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.reward;

/**
 * The reward a watched video earns.
 */
public class RewardItem {
}
