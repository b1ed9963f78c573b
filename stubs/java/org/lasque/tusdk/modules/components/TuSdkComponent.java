// Stands in for TuSDK's base component.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

/**
 * Keeps the activity, delegate and auto-dismiss flag; its showComponent body is empty and shows
 * nothing.
 */
public class TuSdkComponent {
    protected final Activity activity;
    protected final TuSdkComponentDelegate delegate;
    protected boolean autoDismissWhenCompleted;

    protected TuSdkComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public Activity activity() {
        return activity;
    }

    /** Whether the component's screen closes once it hands back its result. */
    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        autoDismissWhenCompleted = autoDismiss;
        return this;
    }

    public void showComponent() {
    }

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }
}
