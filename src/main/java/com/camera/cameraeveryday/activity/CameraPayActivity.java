/*
 * Runs a subscription paywall: a paging carousel with indicator dots, a minute:second countdown, a
 * purchase button, and a close path that offers a redeem dialog unless the user has paid or
 * arrived from a feature. onCreate builds the views through initView, reads the fromFunc extra,
 * starts a 59-second countdown and asks the billing holder for existing purchases. The countdown
 * state lives only as text in four digit TextViews, which tick decrements with a right-to-left
 * borrow. Japanese locales get a timed text guide instead of the one-time share guide dialog.
 */
package com.camera.cameraeveryday.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.BackPressedResultCallback;
import app.callbacks.MainDismissListener;
import app.callbacks.PagerSelectionListener;
import app.callbacks.PayActivityHandler;
import app.callbacks.PayCheckCallback;
import app.callbacks.PayFinishCallback;
import app.callbacks.TextFadeInListener;
import app.callbacks.TextUpdateRunnable;
import app.callbacks.TimerTaskHandler;
import app.home.PayPagerAdapter;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.camera.core.dialog.GuideShareDialog;
import app.dialog.RedeemDialog;
import app.billing.AdIdHolder;
import app.ui.util.BranchTracker;
import app.ui.util.ConfigPrefs;
import app.ui.util.LocaleUtil;
import app.ui.util.LocalPriceHelper;
import app.ui.util.ResultCallback;
import app.ui.dialog.BaseDialogFragment;
import app.logging.Logger;

import com.camera.cameraeveryday.R;

import java.util.Timer;

public class CameraPayActivity extends StatusBarActivity {
    public PayPagerAdapter carousel;
    public LinearLayout pointsLayout;
    public ViewPager viewPager;

    /**
     * The four guide lines are filled in initView before showGuide or hideGuide touch them; both
     * loops assume no slot is null.
     */
    public TextView[] tvs=new TextView[4];

    public Timer timer;
    /**
     * Built when the instance is constructed, with a reference to this activity; showGuide posts
     * its delayed runnables here.
     */
    public Handler handler=new PayActivityHandler(this);

    /**
     * These four views are the countdown's only live state: tick parses their text, so each must
     * hold a single digit.
     */
    public TextView minuteTens;
    public TextView minuteOnes;
    public TextView secondTens;
    public TextView secondOnes;
    /**
     * Digit values computed by setTime; the hour pair is stored but no hour view is written, and
     * tick never reads these ints.
     */
    public int hourTens;
    public int hourOnes;
    public int minuteTensInt;
    public int minuteOnesInt;
    public int secondTensInt;
    public int secondOnesInt;

    /**
     * Read from the launch intent; when true, back leaves the screen directly instead of offering
     * the redeem dialog.
     */
    public boolean fromFunc;
    public static boolean isVip;

    @Override
    public void onResume() {
        super.onResume();

        // Auto-scroll runs only while the screen is in the foreground; onPause stops it again.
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
        setContentView(R.layout.activity_camera_pay);

        // In Japanese locales the share guide dialog is never shown; the timed text guide started
        // in initView is used instead.
        if (LocaleUtil.isJapanese(CameraPayActivity.this)) {

            setContentView(R.layout.activity_camera_pay);
        }else {

            // isFirst defaults to true, so the share guide dialog appears on the first
            // non-Japanese launch; the flag is then written false, which sends every later launch
            // to the else branch.
            Boolean isFirst = ConfigPrefs.getBoolean(getApplicationContext(), "isFirst", true);
            Log.e("is", "is" + isFirst);
            if (isFirst) {


                GuideShareDialog guideShareDialog = new GuideShareDialog();
                guideShareDialog.showInActivityWithTag(this, "");
                ConfigPrefs.putBoolean(getApplicationContext(), "isFirst", false);
            } else {

                setContentView(R.layout.activity_camera_pay);
            }
        }
        initView();

        fromFunc=getIntent().getBooleanExtra("fromFunc",false);

        // Shows 00:59 before the timer starts; setTime writes the digit views, so it must follow
        // initView.
        setTime(0,0,59);
        startCountdown();

        // Checks existing purchases as soon as the screen opens, with isRestore false and
        // isFromFunc true.
        queryPurchase(false,true,new PayFinishCallback(this));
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


        // Writes the localized price into textView18, which is also guide line tvs[2].
        LocalPriceHelper.applyLocalPrice(findViewById(R.id.textView18));

        tvs[0]=findViewById(R.id.textView16);
        tvs[1]=findViewById(R.id.textView17);
        tvs[2]=findViewById(R.id.textView18);
        tvs[3]=findViewById(R.id.textView19);

        if(LocaleUtil.isJapanese(CameraPayActivity.this))
        {
            showGuide();
            findViewById(R.id.tv_button).setVisibility(View.GONE);
            findViewById(R.id.camera_pay).setBackgroundResource(R.mipmap.guide_button_ja_bg);
        }

        // The adapter receives the pager and this activity; the first indicator dot is selected by
        // hand before any page change, which needs pointsLayout to have at least one child.
        carousel = new PayPagerAdapter(viewPager,false, CameraPayActivity.this);

        pointsLayout.getChildAt(0).setSelected(true);
        // Keeps up to three pages alive on each side; with clipping off, page content may draw
        // outside its own bounds across the 10-pixel margin.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setClipChildren(false);

        viewPager.addOnPageChangeListener(new PagerSelectionListener(this));
    }

    public final void showGuide()
    {
        // Hides all four lines first so each can be revealed in turn; runnable i is posted i*1000
        // ms later, so the lines start at 0, 1, 2 and 3 seconds.
        hideGuide();

        for (int i=0;i<tvs.length;i++)
        {
            final TextView tv=tvs[i];

            Runnable runnable = new TextUpdateRunnable(this, tv);
            handler.postDelayed(runnable, i*1000);
        }

    }

    public final void hideGuide()
    {
        for (int i=0;i<tvs.length;i++) {
            final TextView tv = tvs[i];
            tv.setVisibility(View.INVISIBLE);
        }

    }

    public void startCountdown()
    {
        // The null check keeps repeated calls from stacking timers; the task runs with no initial
        // delay and then every 1000 ms.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new TimerTaskHandler(this),
                    0,1000);
        }
    }
    public void stopCountdown()
    {
        if(timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and the next
            // startCountdown builds a fresh one.
            timer.cancel();
            timer = null;
        }
    }



    @Override
    public void onBackPressed()
    {
        // paid is static, so a purchase recorded in any instance lets back leave normally;
        // otherwise the redeem dialog is shown and super is not called.
        if (paid || fromFunc) {
            super.onBackPressed();
        } else {
            BaseDialogFragment redeemDialog = new RedeemDialog();
            redeemDialog.addOnDismissListener(new MainDismissListener(this));
            redeemDialog.showInActivity(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Close takes the same path as back, including the redeem dialog.
        if (view.getId() == R.id.camera_close)
            onBackPressed();
        else if (view.getId() == R.id.camera_pay)
        {

            // Logs the click with the current product id, then starts the purchase flow for that
            // same id; its result goes to a callback built around this activity.
            BranchTracker.logButtonEvent("start_trail1_click", AdIdHolder.productId);
            AdIdHolder.getInstance().purchase(this, AdIdHolder.productId).addCallback(new BackPressedResultCallback(this));
        }
    }

    public static boolean paid;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels the timer so no further ticks are scheduled once the screen is gone.
        stopCountdown();
    }

    public final boolean decrementOnesDigit (TextView digit)
    {
        // Integer.valueOf throws NumberFormatException if the view does not hold a number.
        // Underflow means a borrow: "0" becomes "9" and true is returned, while "3" becomes "2"
        // and false is returned.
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
            // A tens digit of seconds or minutes wraps to 5, not 9, so after a full borrow the
            // pair reads 59.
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
        // Each part must be 0 to 59; anything else throws a RuntimeException.
        if(hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0)
        {
            throw new RuntimeException("Time format is error,please check out your code");
        }

        // Splits by integer division: for 59, tens is 59/10 = 5 and ones is 59 - 50 = 9.
        hourTens = hour / 10;
        hourOnes = hour-hourTens*10;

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
     * tick sets view text, so whatever calls this must do so on the main thread.
     */
    public static void onTick(CameraPayActivity cameraPayActivity) {
        cameraPayActivity.tick();
    }

    public static Handler getHandler(CameraPayActivity activity) {
        return activity.handler;
    }

    public static void openCameraPay() {
        Activity topActivity = AppManager.getInstance().getTopActivity();
        Logger.log("toActivity " + topActivity);
        // Does nothing when this screen is already on top, so repeated calls do not stack copies.
        if (topActivity instanceof CameraPayActivity) {
        } else {
            AppManager.getInstance().startActivityOf(CameraPayActivity.class, null);
        }
    }



    public static void fadeInView(CameraPayActivity activity, TextView view) {
        activity.fadeIn(view);
    }

    public final void fadeIn (TextView tv) {
        // Fades the view from fully transparent to opaque over one second; TextFadeInListener
        // receives the animation events for this view.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setAnimationListener(new TextFadeInListener(this, tv));

        tv.startAnimation(animation);
    }

    // 每秒递减一次，全部归零时停止倒计时
    public final void tick() {
        // The borrow cascades right to left, so 01:00 becomes 00:59. The tick after 00:00 wraps
        // all four digits; that stops the timer, as leaving the screen does, and 00:00 is written
        // back in place of 59:59.
        if(decrementOnesDigit(secondOnes)){
            // Example: at 00:10 the seconds-ones 0 wraps to 9 with a borrow, then the tens 1
            // becomes 0 with none, giving 00:09 and ending the chain.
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
        // Static so it runs without an instance; the caller's callback and both flags are wrapped
        // in one PayCheckCallback that receives the query result.
        AdIdHolder.getInstance().queryPurchases().addCallback(new PayCheckCallback(callback, isFromFunc,
                isRestore));
    }
}
