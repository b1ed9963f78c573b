// Stands in for TuSDK's text button, a plain TextView with selected/default text colours.
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class TuSdkTextButton extends TextView {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    public TuSdkTextButton(Context context) {
        super(context);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Text colour while selected; the default colour is kept. */
    public void setSelectedColor(int color) {
        setStateColors(color, getTextColors().getDefaultColor());
    }

    /** Text colour while not selected; the selected colour is kept. */
    public void setDefaultColor(int color) {
        setStateColors(getTextColors().getColorForState(SELECTED, color), color);
    }

    private void setStateColors(int selected, int normal) {
        setTextColor(new ColorStateList(new int[][]{SELECTED, {}}, new int[]{selected, normal}));
    }
}
