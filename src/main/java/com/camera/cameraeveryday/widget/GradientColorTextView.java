/*
 * Paints a TextView's glyphs with a linear gradient set as the text paint's shader, white to a
 * dark blue by default. setColors and onSizeChanged rebuild the gradient from the current colors
 * and positions. The gradient spans the view's diagonal from top-left to bottom-right, and each
 * rebuild schedules a redraw. The default colors are applied in init during construction.
 */
package com.camera.cameraeveryday.widget;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

public class GradientColorTextView extends AppCompatTextView {

    // 绘画渐变
    public Paint paint;
    // 颜色组和坐标组
    public int[] colors;
    public float[] positions;
    public int viewWidth = 0;
    // 渐变
    public LinearGradient gradient;

    // 渐变矩阵
    public Matrix gradientMatrix;
    // 移动偏移距离
    public int scrollOffset = 0;

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // positions {0, 1} pins the first color to the start and the second color to the end, so
        // setColors with a different color count also needs positions of the same length.
        positions = new float[]{0, 1};
        int[] defaultColor = {0xffffffff, 0xff40448d};
        setColors(defaultColor);
    }

    public GradientColorTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void updateGradient() {
        paint = getPaint();
        // The coordinates come from the current size, so a call before layout uses a zero size
        // until onSizeChanged rebuilds the gradient; CLAMP extends the end colors beyond the
        // diagonal.
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        gradientMatrix = new Matrix();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradientMatrix != null) {
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // Rebuilds only for a positive width, and only once colors and positions exist.
        if (w > 0) {
            if (colors != null && positions != null) {
                updateGradient();
                postInvalidate();
            }
        }
    }

    /**
     * Sets text color with gradient colors.
     *
     * @param colors the colors of the gradient
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        updateGradient();
        postInvalidate();
    }
}
