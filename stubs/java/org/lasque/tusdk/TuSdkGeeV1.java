// Stands in for TuSDK's component factory (album, multi-editor).
package org.lasque.tusdk;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuSdkGeeV1 {

    /** One-picture album. */
    public static TuSdkComponent albumCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuAlbumMultipleComponent(activity, delegate, 1);
    }

    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate, int maxCount) {
        return new TuAlbumMultipleComponent(activity, delegate, maxCount);
    }

    public static TuEditMultipleComponent editMultipleCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(activity, delegate);
    }

    /** Opens the editor over the activity the fragment is shown in. */
    public static TuEditMultipleComponent editMultipleCommponent(TuFragment fragment, TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(fragment.getActivity(), delegate);
    }
}
