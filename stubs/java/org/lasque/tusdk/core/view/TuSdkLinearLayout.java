// Stands in for TuSDK's LinearLayout base, a plain LinearLayout.
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TuSdkLinearLayout extends LinearLayout {
    public TuSdkLinearLayout(Context context) {
        super(context);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
