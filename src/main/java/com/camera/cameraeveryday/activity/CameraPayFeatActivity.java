/*
 * Shows a second paywall variant with the same carousel, 59-second countdown, purchase button and
 * redeem-on-back rule, but without the first-launch share guide and the timed text guide. onCreate
 * sets the pay layout once, wires views in initView, reads fromFunc, starts the countdown and
 * queries existing purchases. The countdown lives in four digit TextViews that tick decrements
 * with a right-to-left borrow, and onDestroy cancels the timer.
 */
package com.camera.cameraeveryday.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.ActivityFinishListener;
import app.callbacks.DelayedHandlerTask;
import app.callbacks.FeatFinishCallback;
import app.callbacks.FeatHandler;
import app.callbacks.PayFeatPageListener;
import app.callbacks.PayFeatResultCallback;
import app.callbacks.PayResultHandler;
import app.home.PayPagerAdapter;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.dialog.RedeemDialog;
import app.billing.AdIdHolder;
import app.ui.util.BranchTracker;
import app.ui.util.LocaleUtil;
import app.ui.util.LocalPriceHelper;
import app.ui.util.ResultCallback;
import app.ui.dialog.BaseDialogFragment;
import app.logging.Logger;

import com.camera.cameraeveryday.R;

import java.util.Timer;

public class CameraPayFeatActivity extends StatusBarActivity {
    public PayPagerAdapter carousel;
    public LinearLayout pointsLayout;
    public ViewPager viewPager;


    public Timer timer;
    /**
     * FeatHandler is built with this activity when the instance is constructed.
     */
    public Handler handler=new FeatHandler(this);

    /**
     * tick reads back these views' text, so each must show a single digit.
     */
    public TextView minuteTens;
    public TextView minuteOnes;
    public TextView secondTens;
    public TextView secondOnes;
    /**
     * Set by setTime; tick works from the views, not from these ints.
     */
    public int hourTens;
    public int hourOnes;
    public int minuteTensInt;
    public int minuteOnesInt;
    public int secondTensInt;
    public int secondOnesInt;

    /**
     * When the launch intent sets this true, back skips the redeem dialog.
     */
    public boolean fromFunc;
    public static boolean isVip;

    @Override
    public void onResume() {
        super.onResume();

        // Carousel auto-scroll is tied to the foreground: it is resumed here and stopped in
        // onPause.
        if (carousel != null)
            carousel.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (carousel != null)
            carousel.stopAutoScroll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Unlike CameraPayActivity, the layout is set once and no guide dialog is shown.
        setContentView(R.layout.activity_camera_pay);
        initView();

        fromFunc=getIntent().getBooleanExtra("fromFunc",false);

        // Needs initView first because setTime writes to the digit views; the display starts at
        // 00:59.
        setTime(0,0,59);
        startCountdown();

        // Looks up existing purchases on every create, with isRestore false and isFromFunc true.
        queryPurchase(false,true,new FeatFinishCallback(this));
    }

    public final void initView()
    {
        pointsLayout = findViewById(R.id.activity_main_points);
        viewPager = findViewById(R.id.activity_main_view_pager);

        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_pay).setOnClickListener(this);

        minuteTens= findViewById(R.id.textView9);
        minuteOnes= findViewById(R.id.textView10);
        secondTens= findViewById(R.id.textView12);
        secondOnes= findViewById(R.id.textView);


        // Writes the local price into textView18; Japanese screens also get the Japanese pay
        // button art.
        LocalPriceHelper.applyLocalPrice(findViewById(R.id.textView18));
        if(LocaleUtil.isJapanese(CameraPayFeatActivity.this))
        {

            findViewById(R.id.camera_pay).setBackgroundResource(R.mipmap.guide_button_ja_bg);
        }

        carousel = new PayPagerAdapter(viewPager,false, CameraPayFeatActivity.this);

        // Selecting the first indicator dot assumes pointsLayout has at least one child.
        pointsLayout.getChildAt(0).setSelected(true);
        // Three pages are kept on each side, and with clipping off, page content may draw beyond
        // its bounds.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setClipChildren(false);

        viewPager.addOnPageChangeListener(new PayFeatPageListener(CameraPayFeatActivity.this));

    }




    public void startCountdown()
    {
        // Guarded so a second call keeps the existing timer; DelayedHandlerTask runs at once and
        // then each second.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new DelayedHandlerTask(this),
                    0,1000);
        }
    }
    public void stopCountdown()
    {
        if(timer != null) {
            // Clearing the field matters because a cancelled Timer cannot take new tasks.
            timer.cancel();
            timer = null;
        }
    }



    @Override
    public void onBackPressed()
    {
        // paid is shared by all instances; without it or fromFunc, back shows the redeem dialog
        // and stays on this screen.
        if (paid || fromFunc) {
            super.onBackPressed();
        } else {
            BaseDialogFragment redeemDialog = new RedeemDialog();
            redeemDialog.addOnDismissListener(new ActivityFinishListener(this));
            redeemDialog.showInActivity(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.camera_close)
            onBackPressed();
        else if (view.getId() == R.id.camera_pay)
        {

            // The click is logged under a different event name from the other pay screen, together
            // with the current product id.
            BranchTracker.logButtonEvent("start_trail2_click", AdIdHolder.productId);
            AdIdHolder.getInstance().purchase(this, AdIdHolder.productId).addCallback(new PayFeatResultCallback(this));
        }
    }

    public static boolean paid;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopCountdown();
    }

    public final boolean decrementOnesDigit (TextView digit)
    {
        // Parses the view's text, and non-numeric text throws NumberFormatException. Going below
        // zero writes 9 and returns true as a borrow, e.g. "0" becomes "9".
        int s = Integer.valueOf(digit.getText().toString());

        if(--s < 0)
        {
            digit.setText(9+"");
            return true;
        }

        digit.setText(s+"");
        return false;
    }

    public final boolean decrementTensDigit (TextView first)
    {
        int m = Integer.valueOf(first.getText().toString());
        if(--m < 0)
        {
            // Tens of seconds or minutes run 0 to 5, so the wrap is to 5, which gives 59 together
            // with a ones wrap to 9.
            first.setText(5+"");
            return true;
        }

        first.setText(m+"");
        return false;
    }
    /**
     * 设置倒计时的总时间，格式：00:00:00
     */
    public void setTime(int hour, int minute, int second)
    {
        // Rejects any part outside 0 to 59 with a RuntimeException.
        if(hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0)
        {
            throw new RuntimeException("Time format is error,please check out your code");
        }

        hourTens = hour / 10;
        hourOnes = hour-hourTens*10;

        // Example: minute 7 gives tens 0 and ones 7; only minutes and seconds reach the views.
        minuteTensInt = minute / 10;
        minuteOnesInt = minute-minuteTensInt*10;

        secondTensInt = second / 10;
        secondOnesInt = second-secondTensInt*10;

        minuteTens.setText(minuteTensInt+"");
        minuteOnes.setText(minuteOnesInt+"");
        secondTens.setText(secondTensInt+"");
        secondOnes.setText(secondOnesInt+"");

    }

    /**
     * tick updates views, so this must be reached on the main thread.
     */
    public static void onTick(CameraPayFeatActivity activity) {
        activity.tick();
    }

    public static Handler getHandler(CameraPayFeatActivity activity) {
        return activity.handler;
    }

    public static void openCameraPay() {
        Activity topActivity = AppManager.getInstance().getTopActivity();
        Logger.log("toActivity " + topActivity);
        // No new screen is started if this one is already on top.
        if (topActivity instanceof CameraPayFeatActivity) {
        } else {
            AppManager.getInstance().startActivityOf(CameraPayFeatActivity.class, null);
        }
    }



    // 每秒递减一次，全部归零时停止倒计时
    public final void tick() {
        // Each level runs only on a borrow from the one to its right: 01:00 becomes 00:59. After
        // 00:00 every digit wraps, so the timer stops and the views are reset to 00:00 rather than
        // 59:59.
        if(decrementOnesDigit(secondOnes)){
            if ( decrementTensDigit(secondTens)) {
                if (decrementOnesDigit(minuteOnes)) {
                    if (decrementTensDigit(minuteTens)) {
                        stopCountdown();
                        minuteTens.setText("0");
                        minuteOnes.setText("0");
                        secondTens.setText("0");
                        secondOnes.setText("0");
                    }
                }
            }
        }
    }

    public static void queryPurchase(boolean isRestore, boolean isFromFunc, ResultCallback<Void> callback)
    {
        // The caller's callback and both flags travel together in PayResultHandler, which receives
        // the purchase query result.
        AdIdHolder.getInstance().queryPurchases().addCallback(new PayResultHandler(callback, isFromFunc,
                isRestore));
    }
}
