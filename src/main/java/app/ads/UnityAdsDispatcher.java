/*
 * The single listener handed to UnityAds by AdConfig.initUnityAds; each of the four callbacks is
 * relayed unchanged to every listener registered in AdConfig whose weak reference is still alive.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class UnityAdsDispatcher implements IUnityAdsListener {
  @Override
  public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
    // A snapshot copy is iterated so that a listener calling AdConfig.addListener during the
    // callback does not change the list mid-loop, which would throw
    // ConcurrentModificationException.
    List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(AdConfig.getListeners());
    for (WeakReference<IUnityAdsListener> it : listeners) {
      // A null result means the listener has been garbage-collected; it is skipped but stays in
      // the list.
      IUnityAdsListener listener = it.get();
      if (listener != null) listener.onUnityAdsError(unityAdsError, message);
    }
  }
  
  @Override
  public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    // Same copy-then-relay pattern as onUnityAdsError, as are the two methods below.
    List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(AdConfig.getListeners());
    for (WeakReference<IUnityAdsListener> it : listeners) {
      IUnityAdsListener listener = it.get();
      if (listener != null) listener.onUnityAdsFinish(placementId, finishState);
    }
  }
  
  @Override
  public void onUnityAdsReady(String placementId) {
    List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(AdConfig.getListeners());
    for (WeakReference<IUnityAdsListener> it : listeners) {
      IUnityAdsListener listener = it.get();
      if (listener != null) listener.onUnityAdsReady(placementId);
    }
  }
  
  @Override
  public void onUnityAdsStart(String placementId) {
    List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(AdConfig.getListeners());
    for (WeakReference<IUnityAdsListener> it : listeners) {
      IUnityAdsListener listener = it.get();
      if (listener != null) listener.onUnityAdsStart(placementId);
    }
  }
}
