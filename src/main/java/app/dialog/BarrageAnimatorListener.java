/*
 * Returns a finished barrage item to its layout's idle pool and removes the item's view from its
 * parent when the item's animation ends, so the item can be reused.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.camera.cameraeveryday.dialog.BarrageLayout;

public class BarrageAnimatorListener extends AnimatorListenerAdapter {
    public final BarrageLayout.BarrageItemView owner;

    public BarrageAnimatorListener(BarrageLayout.BarrageItemView itemView) {
        super();
        this.owner = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The item goes back to the pool before its view is removed; getParent must still be
        // non-null at this point, or the cast and removeView fail.
        owner.barrageLayout.idleItems.add(owner);
        ((ViewGroup) owner.itemView.getParent()).removeView(owner.itemView);
    }
}
