/*
 * FrameLayout that moves its XML children into a queue after inflation and adds them back one at a
 * time for a sliding animation. Attaching sets running and posts a BarrageRunnable; detaching only
 * clears running. The static accessors expose the flag, the interval and launch to code outside
 * the class.
 */
package com.camera.cameraeveryday.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.BarrageAnimatorListener;
import app.dialog.BarrageRunnable;
import app.task.TaskExecutor;

import java.util.LinkedList;

/**
 * Sends its items across from the right edge to the left, one every intervalMillis while it is
 * attached. The children declared in XML are the items; each waits in idleItems until launched.
 */
public class BarrageLayout extends FrameLayout {

    public LinkedList<BarrageItemView> idleItems = new LinkedList<>();
    public boolean running;
    public long intervalMillis = 1000;

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isRunning(BarrageLayout layout) {
        return layout.running;
    }

    public static long getIntervalMillis(BarrageLayout layout) {
        return layout.intervalMillis;
    }

    public static void launchBarrage(BarrageLayout layout) {
        layout.launch();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            // Always index 0: each removeViewAt(0) shifts the next child down, so the loop empties
            // the layout in XML order.
            idleItems.add(new BarrageItemView(this, getChildAt(0)));
            removeViewAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Each attach posts a new runnable; running is what tells posted work that the layout has
        // since been detached.
        TaskExecutor.getInstance().execute(new BarrageRunnable(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    /**
     * Takes the oldest idle item, if any, and moves it across at a random height over 5000 ms;
     * BarrageAnimatorListener returns it to idleItems at the end.
     */
    public final void launch() {
        BarrageItemView item = idleItems.poll();
        if (item == null) {
            return;
        }
        // onFinishInflate took the item out of this layout, so it is added back before it is
        // moved.
        addView(item.itemView);
        // The random top offset keeps the item inside the layout: with a height of 600 and an item
        // height of 100 it lands in [0, 500); an item taller than the layout gets 0 from the max.
        item.itemView.setTranslationY((float) (Math.random() * Math.max(0, getHeight() - item.itemView.getHeight())));
        // Starts one layout width to the right and ends one width to the left, so an item no wider
        // than the layout both enters and leaves fully outside the visible area.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item.itemView, View.TRANSLATION_X, getWidth(), -getWidth());
        animator.setDuration(5000);
        animator.addListener(new BarrageAnimatorListener(item));
        animator.start();
    }

    public static class BarrageItemView {
        public final BarrageLayout barrageLayout;
        public final View itemView;

        public BarrageItemView(BarrageLayout barrageLayout, View itemView) {
            this.barrageLayout = barrageLayout;
            this.itemView = itemView;
        }
    }
}
