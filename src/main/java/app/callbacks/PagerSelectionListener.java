/*
 * Moves the selected state between indicator dots in pointsLayout as the ViewPager changes page,
 * unselecting the previous dot before selecting the new one.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.camera.cameraeveryday.activity.CameraPayActivity;

/**
 * Listener that updates the page indicator when the ViewPager page changes.
 */
public class PagerSelectionListener implements ViewPager.OnPageChangeListener {
   public final CameraPayActivity activity;
   public View currentView;  // View keeping the selected indicator

   public PagerSelectionListener(CameraPayActivity activity) {
      this.activity = activity;
      // Child 0 starts as the current dot, so pointsLayout must have a child before this listener
      // is built; that dot's selected state is left as the layout set it.
      this.currentView = this.activity.pointsLayout.getChildAt(0);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // no-op
   }

   @Override
   public void onPageSelected(int position) {
      this.currentView.setSelected(false);
      // Pages cycle over three dots: page 4 gives 4 % 3 = 1, the second dot, so pointsLayout needs
      // at least three children.
      this.currentView = this.activity.pointsLayout.getChildAt(position % 3);
      this.currentView.setSelected(true);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // no-op
   }
}
