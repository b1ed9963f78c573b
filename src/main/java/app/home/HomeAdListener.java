/*
 * Ad event listener attached to the native ad loader in HomePagerAdapter; click and load-failure
 * events are received without further action.
 */
package app.home;

import com.google.android.gms.ads.AdListener;

public class HomeAdListener extends AdListener {
  public final HomePagerAdapter adapter;
  
  public HomeAdListener(HomePagerAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override public void onAdClicked() {}
  
  @Override
  public void onAdFailedToLoad(int errorCode) {}
}
