/*
 * Runs MobileAds.initialize off the caller's thread, using the Context given at construction and
 * an AdInitListener pointing back at this thread.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class AdInitThread extends Thread {
  public final Context context;
  
  
  public AdInitThread(Context context) {
    this.context = context;
  
  }
  
  @Override
  public void run() {
    MobileAds.initialize(this.context, new AdInitListener(this));
  }
}
