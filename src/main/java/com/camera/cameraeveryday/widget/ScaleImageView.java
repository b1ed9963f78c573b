/*
 * An ImageView drawn with a matrix scale type, so its image can be rotated through the image
 * matrix and mirrored through the view's Y rotation. After setIsDisplay(true), onDraw adds a scale
 * icon in the top-right corner. While the view is also selected, it draws an accent-colored
 * outline around the view's bounds.
 */
package com.camera.cameraeveryday.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.util.DensityUtil;

import com.camera.cameraeveryday.R;

@SuppressLint("AppCompatCustomView")
public class ScaleImageView extends ImageView {

    public Drawable scaleIcon;

    public Matrix matrix;

    public Paint paint;

    public boolean displayed;

    public final void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleIcon = getResources().getDrawable(R.mipmap.icon_collage_scale);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(2, context));
        paint.setColor(getResources().getColor(R.color.colorAccent));
        matrix = new Matrix();
        // Starts from the image matrix present at construction; rotate90 re-reads the current
        // matrix before each rotation.
        matrix.set(getImageMatrix());

    }

    public void flipY() {
        // Toggles between 0 and 180 degrees: 0 becomes 180, and 180 becomes 360 % 360 = 0.
        setRotationY((getRotationY() + 180f) % 360);
    }

    public ScaleImageView(Context context) {
        super(context);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void rotate90() {
        matrix.set(getImageMatrix());
        // Rotates about the view center using integer halves, adding to whatever transform the
        // image already has; for example, a 201 x 100 view gives a pivot of (100, 50).
        matrix.postRotate(90, getWidth() / 2, getHeight() / 2);
        setImageMatrix(matrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (displayed) {
            if (isSelected()) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
            int padding = DensityUtil.dpToPx(5, getContext());
            // Places the icon at its intrinsic size, inset from the top and right edges by
            // padding; for example, width 300, a 48 x 48 icon and 15 px padding give bounds (237,
            // 15, 285, 63).
            scaleIcon.setBounds(getWidth() - scaleIcon.getIntrinsicWidth() - padding, padding, getWidth() - padding, scaleIcon.getIntrinsicHeight() + padding);
            scaleIcon.draw(canvas);
        }
    }


    public void setIsDisplay(boolean isDisplay) {
        this.displayed = isDisplay;
        invalidate();
    }


}
