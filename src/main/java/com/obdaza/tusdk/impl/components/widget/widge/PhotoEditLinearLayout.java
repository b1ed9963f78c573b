/*
 * Linear layout that gives every TuSdkTextButton added to it a fixed grey text color (0xff8d8d8d).
 * Other children are added unchanged.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class PhotoEditLinearLayout extends LinearLayout {
    public PhotoEditLinearLayout(Context context) {
        super(context);
    }

    public PhotoEditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoEditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoEditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TuSdkTextButton){
            TuSdkTextButton textButton = (TuSdkTextButton) child;
            textButton.setTextColor(0xff8d8d8d);
        }
        super.addView(child, index, params);
    }
}
