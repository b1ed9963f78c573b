/*
 * Linear layout that restyles each TuSdkTextButton added to it: grey by default, with the
 * "lsq_filter_config_highlight" color when the button is selected. Unlike the ad variant, it adds
 * buttons directly, with no wrapper or badge.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkLinearLayout;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class StickerParamsLinearLayout extends TuSdkLinearLayout {
    public StickerParamsLinearLayout(Context context) {
        super(context);
    }

    public StickerParamsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerParamsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final ColorStateList createTextColorStateList(int defaultColor, int selectedColor) {
        int[] colors = new int[]{selectedColor, defaultColor};
        // The selected state is listed first, because ColorStateList takes the first match and the
        // empty set matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Colors are applied after the child is attached, so they replace any text color the
        // button had when it was added.
        super.addView(child, index, params);
        if (child instanceof TuSdkTextButton) {
            TuSdkTextButton textButton = (TuSdkTextButton) child;

            ColorStateList colorStateList = createTextColorStateList(0xff8d8d8d, TuSdkContext.getColor("lsq_filter_config_highlight"));
            textButton.setTextColor(colorStateList);
            // Keeps the button's own default color in step with the grey in the state list.
            textButton.setDefaultColor(0xff8d8d8d);
        }
    }


}
