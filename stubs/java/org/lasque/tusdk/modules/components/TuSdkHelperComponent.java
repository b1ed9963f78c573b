// Stands in for TuSDK's helper component, which shows SDK screens over an activity.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent extends TuSdkComponent {
    public TuSdkHelperComponent(Activity activity) {
        super(activity, null);
    }

    /** Shows the fragment over the activity; there is no animation. */
    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        fragment.show(activity);
    }
}
