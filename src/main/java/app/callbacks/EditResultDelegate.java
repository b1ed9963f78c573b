/*
 * Completion delegate for the editor opened by EditComponentDelegate. It logs the finish and uses
 * the owner's activity to schedule the interstitial.
 */
package app.callbacks;

import app.logging.Logger;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class EditResultDelegate implements TuSdkComponent.TuSdkComponentDelegate {

    /**
     * Read only to reach the owner's main activity.
     */
    public final EditComponentDelegate owner;

    public EditResultDelegate(EditComponentDelegate owner) {
        this.owner = owner;
    }

    /**
     * Result and error are ignored; any finish schedules the interstitial after 1000 ms.
     */
    @Override
    public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
    {
        Logger.log("编辑图片完成");
        owner.activity.adManager.scheduleShow(1000L);
    }
}
