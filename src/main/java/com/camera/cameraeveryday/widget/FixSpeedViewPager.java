/*
 * A ViewPager whose page-change scroll runs for a fixed time set through setSpeed, with a
 * linear-out-slow-in curve and 600 ms from construction. setSpeed swaps a FixedSpeedScroller into
 * ViewPager's private mScroller field by reflection, and later calls only change its duration. On
 * attach, the private mFirstLayout flag is cleared by reflection. When autoLoop is on and an
 * adapter is set, the pager is also moved one page and back.
 */
package com.camera.cameraeveryday.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixSpeedViewPager extends ViewPager {

    //设置划动的速度，单位毫秒:一倍速度
    public FixedSpeedScroller mScroller;

    public boolean autoLoop = true;

    public FixSpeedViewPager(Context context) {
        this(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reflection failures here and in setSpeed are printed and otherwise ignored.
        try {
            // 使用反射来改变mFirstLayout的值
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(this, false);
            if (autoLoop && getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
                int position = getCurrentItem();
                // Moves to the next page, or to page 0 from the last page, and then back; for
                // example, with 3 pages and current item 2, this calls setCurrentItem(0) and then
                // setCurrentItem(2).
                setCurrentItem(position + 1 < getAdapter().getCount() ? position + 1 : 0);
                setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public FixSpeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpeed(600);
    }

    public void setSpeed(int speedMills) {
        //如果速度相同则不用再设置
        if (mScroller != null) {
            int scrollerDuration = mScroller.getScrollDuration();
            if (scrollerDuration == speedMills) {
                return;
            }
        }
        try {
            if (mScroller == null) {
                // The scroller is created and installed only on the first successful call, and
                // later calls just reuse it.
                Field scrollerField = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mScroller");
                mScroller = new FixedSpeedScroller(getContext(), new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
                mScroller.setScrollDuration(speedMills);
                scrollerField.setAccessible(true);
                scrollerField.set(this, mScroller);
            } else {
                mScroller.setScrollDuration(speedMills);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FixedSpeedScroller extends Scroller {
        public int duration = 600;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getScrollDuration() {
            return duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Both overloads ignore the caller's duration and pass the field instead, so scrolls
            // started through this scroller always last duration ms.
            startScroll(startX, startY, dx, dy, duration);
        }

        public void setScrollDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
