package com.camera.cameraeveryday.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.cameraeveryday.R;

/**
 * Inflates the buying layout and immediately runs a 60 s countdown ticking every 100 ms. The three
 * views show minutes, seconds and hundredths of a second.
 */
public class CommodityBuyView extends LinearLayout {


    public TextView mMinuteView;
    public TextView mSecondView;
    public TextView mHundredthsView;
    public BuyCountDownTimer mCountDownTimer;

    public CommodityBuyView(Context context) {
        this(context, null);
    }

    public CommodityBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_commodity_buying, this);
        mMinuteView = view.findViewById(R.id.textView20);
        mSecondView = view.findViewById(R.id.textView21);
        mHundredthsView = view.findViewById(R.id.textView24);
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "timer.ttf");
        mMinuteView.setTypeface(typeFace);
        mSecondView.setTypeface(typeFace);
        mHundredthsView.setTypeface(typeFace);
        // The timer starts at construction rather than on attach, and it runs once without
        // restarting; it is cancelled when the view is detached.
        mCountDownTimer = new BuyCountDownTimer(60 * 1000, 100);
        mCountDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCountDownTimer.cancel();
    }

    class BuyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public BuyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String minutes = null, seconds = null, hundredths = null;
            //剩余毫秒数
            long leftTime = millisUntilFinished;
            // For example, 45678 ms gives minute 0 ("00"), seconds "45" and leftTime 678. Because
            // 678 is 100 or more, the last digit is dropped and the result is "67"; 50 gives "05".
            long minute = leftTime / (1000 * 60);
            if (minute < 10) {
                minutes = "0" + minute;
            } else {
                minutes = minute + "";
            }
            leftTime = leftTime - minute * (1000 * 60);
            seconds = (leftTime / 1000) + "";
            leftTime = leftTime - Long.valueOf(seconds) * 1000;
            if (Long.valueOf(seconds) < 10) {
                seconds = "0" + seconds;
            }
            // Remainders below 100 are shown as a padded hundredth. Remainders of 100 or more are
            // cut to hundredths below.
            if (leftTime < 100) {
                hundredths = "0" + leftTime / 10;
            } else {
                hundredths = leftTime + "";
            }
            if (leftTime >= 100) {
                hundredths = hundredths.substring(0, hundredths.length() - 1);
            }
            mMinuteView.setText(minutes);
            mSecondView.setText(seconds);
            mHundredthsView.setText(hundredths);
        }

        @Override
        public void onFinish() {
            // The last tick usually leaves a non-zero value, so all fields are forced to "00"
            // here.
            mCountDownTimer.cancel();
            mMinuteView.setText("00");
            mSecondView.setText("00");
            mHundredthsView.setText("00");
        }
    }


}
