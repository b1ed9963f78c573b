/*
 * Makes the text view visible once its animation starts, so it can stay hidden until the fade
 * begins. End and repeat do nothing, so the view stays visible after the animation.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.camera.cameraeveryday.activity.CameraPayActivity;

/**
 * AnimationListener that makes a TextView visible when the fade-in animation starts.
 */
public class TextFadeInListener implements Animation.AnimationListener {

    public final TextView view;
    public final CameraPayActivity activity;

    public TextFadeInListener(CameraPayActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Showing the view at start rather than at end lets the whole fade be drawn.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }
}
