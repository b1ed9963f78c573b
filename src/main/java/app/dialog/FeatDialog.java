/*
 * A full-screen, dimmed dialog fragment that presents a feature offer, with a layout and gradient
 * text that depend on the locale. Tapping the offer button logs an event with AdIdHolder.productId
 * and opens the paid camera flow. If CameraPayFeatActivity.paid is then true, the main screen
 * opens; otherwise a DismissCountDownTimer closes the dialog after two seconds. The close button
 * dismisses at once. The base class inflates R.layout.camera_feat_dialog, and onCreateView wires
 * the views and listeners.
 */
package app.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.AdIdHolder;
import app.ui.dialog.BaseDialogFragment;
import app.ui.util.BranchTracker;
import app.ui.util.LocaleUtil;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.activity.CameraPayFeatActivity;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.widget.GradientColorTextView;

public class FeatDialog extends BaseDialogFragment
{

    public FeatDialog() {
        super(R.layout.camera_feat_dialog, 0);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); 0.7 strongly darkens whatever is
        // behind the full-screen window.
        params.dimAmount = 0.7f;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feat_btn) {
            BranchTracker.logButtonEvent("function_try_click", AdIdHolder.productId);
            CameraPayFeatActivity.openCameraPay();
            // paid is read right after openCameraPay returns, so this branch depends on the flag's
            // value at that moment.
            if (CameraPayFeatActivity.paid) {
                MainActivity.openMain();
            } else {
                // Only onFinish acts, about 2000 ms after start; the 1000 ms ticks do nothing.
                new DismissCountDownTimer(FeatDialog.this, 2000, 1000)
                        .start();
            }
        } else if (view.getId() == R.id.feat_close) {
            scheduleDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ConstraintLayout guideFeat = view.findViewById(R.id.guide);
        ConstraintLayout guideFeat1 = view.findViewById(R.id.guide1);
        GradientColorTextView colorTextView = view.findViewById(R.id.textView33);
        colorTextView.setColors(new int[]{0xffff9366, 0xffff3869});
        // A Japanese locale shows guide1 and gives the button its own background; every other
        // locale shows guide and hides guide1.
        if (LocaleUtil.isJapanese(getContext())) {
            guideFeat1.setVisibility(View.VISIBLE);
            guideFeat.setVisibility(View.GONE);
            view.findViewById(R.id.feat_btn).setBackgroundResource(R.mipmap.guide_button_ja_bg);
        } else {
            guideFeat.setVisibility(View.VISIBLE);
            guideFeat1.setVisibility(View.GONE);
        }
        view.findViewById(R.id.feat_close).setOnClickListener(this);
        view.findViewById(R.id.feat_btn).setOnClickListener(this);
        GradientColorTextView priceView = view.findViewById(R.id.textView31);
        GradientColorTextView priceView1 = view.findViewById(R.id.textView29);
        priceView.setColors(new int[]{0xffffe74b, 0xffffc06b});
        priceView1.setColors(new int[]{0xffff9366, 0xffff3869});
        // createFromAsset throws a runtime exception if text.ttf is missing from assets. Only
        // priceView gets this typeface; priceView1 keeps its default.
        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(),"text.ttf");
        priceView.setTypeface(mTypeface);
        return view;
    }
}
