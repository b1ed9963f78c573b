/*
 * Receives TuSdk camera fragment events for the camera opened by HomePagerAdapter.launchCamera; a
 * finished capture asks the adapter's InterstitialAdManager to show an interstitial after a delay,
 * while the error, album and async-capture callbacks take no action.
 */
package app.home;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

import app.logging.Logger;

public class CameraCaptureDelegate implements TuCameraFragment.TuCameraFragmentDelegate {
  public final HomePagerAdapter adapter;
  
  public CameraCaptureDelegate(HomePagerAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override public void onComponentError(TuFragment fragment, TuSdkResult result,
                                          Error error) {
  }
  
  @Override
  public void onTuAlbumDemand(TuCameraFragment fragment) {}
  
  @Override
  public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment,
                                                 final TuSdkResult result) { return false;}
  
  @Override
  public void onTuCameraFragmentCaptured(TuCameraFragment fragment, final TuSdkResult result) {
    Logger.log("拍照完成");
    //启动插屏广告
    this.adapter.adManager.scheduleShow(1000L);
  }
}
