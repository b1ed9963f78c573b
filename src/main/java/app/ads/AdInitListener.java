/*
 * Completion callback for the MobileAds.initialize call made by AdInitThread; it keeps a reference
 * to that thread, and the status it receives is not acted on.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
  public final AdInitThread thread;

  public AdInitListener(AdInitThread thread) {
    this.thread = thread;
  }
  
  @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
  
  }
}
