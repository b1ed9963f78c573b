/*
 * A full-screen, dimmed offer dialog with a localized price, a counter that ticks up, and a buy
 * button. onCreateView binds the views, stores the counter view and calls startCounter last.
 * startCounter seeds counter by locale and starts CounterRunnable, which adds 1 or 2 every three
 * seconds while the fragment is added. The buy button logs an event and starts a purchase of
 * AdIdHolder.productId from AppManager's top activity; ListDataCallback then sets loaded and
 * dismisses. The close button dismisses directly.
 */
package app.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.AdIdHolder;
import app.lifecycle.AppManager;
import app.task.TaskExecutor;
import app.ui.dialog.BaseDialogFragment;
import app.ui.util.BranchTracker;
import app.ui.util.LocaleUtil;
import app.ui.util.LocalPriceHelper;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.widget.GradientColorTextView;

public class RedeemDialog extends BaseDialogFragment
{
    /**
     * Written by ListDataCallback: true when the purchase result succeeded, false otherwise. It
     * stays false until a result arrives.
     */
    public boolean loaded;

    /**
     * Shared with CounterRunnable, which increments it and shows it on each tick.
     */
    public int counter;

    /**
     * Assigned in onCreateView before startCounter runs, and read by CounterRunnable through
     * getCounterView.
     */
    public GradientColorTextView counterView;

    public RedeemDialog() {
        super(R.layout.camera_back_dialog, 0);
    }

    public static GradientColorTextView getCounterView(RedeemDialog dialog) {
        return dialog.counterView;
    }

    /**
     * Seeds the start value by locale, then hands off to the runnable. Calling it again resets
     * counter and starts a second loop, and both loops add to the same field.
     */
    public final void startCounter() {
        if (LocaleUtil.isJapanese(getContext())) {
            counter = 3884;
        } else {
            counter = 367197;
        }
        TaskExecutor.getInstance()
                .execute(
                        new CounterRunnable(this)
                );
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_back_button) {
            BranchTracker.logButtonEvent("redeed_click", AdIdHolder.productId);
            // The purchase starts from AppManager's top activity; getTopActivity calls
            // LinkedList.getLast, which throws NoSuchElementException if no activity has been
            // recorded.
            AdIdHolder.getInstance()
                    .purchase(AppManager.getInstance().getTopActivity(), AdIdHolder.productId)
                    .addCallback(
                            new ListDataCallback(RedeemDialog.this)
                    );
        } else if (view.getId() == R.id.back_close) {
            scheduleDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.imageView8);
        ImageView imageView6 = view.findViewById(R.id.imageView14);
        // The Japanese locale swaps the button background and main image, hides tv_button and
        // commodityBuyView, and shows imageView14. Other locales only hide imageView14 and show
        // commodityBuyView.
        if (LocaleUtil.isJapanese(getContext())) {
            view.findViewById(R.id.camera_back_button).setBackgroundResource(R.mipmap.guide_button_ja_bg);
            imageView.setImageResource(R.mipmap.feat_ja_bg);
            view.findViewById(R.id.tv_button).setVisibility(View.GONE);
            imageView6.setVisibility(View.VISIBLE);
            view.findViewById(R.id.commodityBuyView).setVisibility(View.GONE);
        } else {
            imageView6.setVisibility(View.GONE);
            view.findViewById(R.id.commodityBuyView).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.camera_back_button).setOnClickListener(this);
        LocalPriceHelper.applyLocalPrice((TextView) view.findViewById(R.id.textView26));
        counterView = view.findViewById(R.id.textView27);
        counterView.setColors(new int[]{0xffff9366, 0xffff3869});
        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(),"number.ttf");
        counterView.setTypeface(mTypeface);
        view.findViewById(R.id.back_close).setOnClickListener(this);
        // Runs last, once counterView has been assigned and styled.
        startCounter();
        return view;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.7f;
    }
}
