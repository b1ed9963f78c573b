/*
 * Moves the selected page-indicator dot on the main screen whenever the ViewPager changes page.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.camera.cameraeveryday.activity.MainActivity;

public class MainPageListener implements ViewPager.OnPageChangeListener{

    public final MainActivity activity;
    /**
     * The dot that is currently marked selected. It starts as the first child of pointsLayout.
     */
    public View selectedView;

    public MainPageListener(MainActivity activity) {
        this.activity = activity;
        selectedView = activity.pointsLayout.getChildAt(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectedView.setSelected(false);
        // position % 3 maps pages onto three dots, so the pager can run past three pages. For
        // example, page 4 selects dot 1.
        selectedView = activity.pointsLayout.getChildAt(position % 3);
        selectedView.setSelected(true);
    }
}
