/*
 * Base for the app's dialog fragments. It fixes a layout and style at construction, sizes and
 * centres the window on start, and keeps button and background settings across state saves. Button
 * clicks, cancel and dismiss are routed to one ButtonClickListener plus any number of dismiss
 * listeners. Dismiss requests made while the fragment is not resumed wait in pendingActions until
 * onResume. Subclasses adjust behaviour through overridable getters and hooks for layout, style,
 * window animation, layout params and click interception.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.AppManager;

import com.camera.cameraeveryday.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>弹窗基类</p>
 */
@SuppressLint("ValidFragment")
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 默认布局资源id
     *
     * @return 布局资源id
     */
    public int getDefaultLayoutResId() {
        // Subclasses that pass no layout to the constructor must override this, because
        // onCreateView inflates layoutResId.
        return 0;
    }

    /**
     * 默认样式资源id
     *
     * @return 样式资源id
     */
    public int getDefaultStyleResId() {
        return R.style.CameraBaseDialog;
    }

    /**
     * 窗口动画样式资源id
     *
     * @return 窗口动画样式资源id
     */
    public int getThemeResId() {
        // Used in onStart as the window animation style, not as the fragment theme.
        return R.style.MyBaseTheme_BaseCamera;
    }

    /**
     * 自定义弹窗布局参数
     *
     * @param params 布局参数
     */
    public void applyLayoutParams(WindowManager.LayoutParams params) {
    }

    /**
     * 是否显示关闭按钮
     */
    public boolean showCloseButton = false;

    /**
     * 左侧按钮背景id
     */
    public int leftButtonBgResId = 0;

    /**
     * 右侧按钮背景id
     */
    public int rightButtonBgResId = 0;

    /**
     * 中间按钮背景id
     */
    public int centerButtonBgResId = 0;

    /**
     * 单个按钮背景id
     */
    public int oneButtonBgResId = 0;

    /**
     * setupDialog calls overridable getters here, during construction, so a subclass override must
     * not depend on its own instance fields, which are not assigned yet.
     */
    public BaseDialogFragment(int dialogLayoutResId, int styleResId) {
        setupDialog(dialogLayoutResId, styleResId);
    }

    /**
     * The framework uses this no-argument form when it recreates the fragment; onCreate then
     * restores the saved layout id.
     */
    public BaseDialogFragment() {
        this(0, 0);
    }

    /**
     * Zero for either id means the default. For example, ProgressDialogFragment passes its layout
     * and 0, so it gets its own layout with the CameraBaseDialog style. Each call also makes the
     * dialog cancelable.
     */
    public void setupDialog(int dialogLayoutResId, int styleResId) {
        if (dialogLayoutResId != 0) {
            this.layoutResId = dialogLayoutResId;
        } else {
            this.layoutResId = getDefaultLayoutResId();
        }

        setCancelable(true);
        if (styleResId != 0) {
            setStyle(STYLE_NORMAL, styleResId);
        } else {
            setStyle(STYLE_NORMAL, getDefaultStyleResId());
        }
    }

    /**
     * 弹窗内容是否已绑定
     */
    public boolean contentAttached;

    /**
     * The flag stops content from being bound twice for one view; onDestroyView clears it so a
     * recreated view binds again. The base version only sets the flag.
     */
    public void attachContent(ViewGroup root) {
        if (contentAttached) {
            return;
        }
        contentAttached = true;
    }

    /**
     * Null until the first addOnDismissListener call, and onDismiss treats null as no listeners;
     * null listeners are never added.
     */
    public List<OnDismissListener> dismissListeners;

    public void addOnDismissListener(OnDismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        if (listener != null) {
            dismissListeners.add(listener);
        }
    }

    /**
     * Goes through runWhenResumed, and DismissRunnable checks again that the fragment is still
     * attached at the moment it finally runs.
     */
    public void scheduleDismiss() {
        runWhenResumed(new DismissRunnable(this));
    }

    /**
     * 默认展示布局id
     */
    public int layoutResId;

    /**
     * 按钮文本集合
     */
    public ArrayList<String> buttonTexts;

    /**
     * 按钮文本id集合
     */
    public ArrayList<Integer> buttonTextResIds;

    /**
     * 按钮id集合
     */
    public ArrayList<Integer> buttonIds;

    /**
     * 按钮集合
     */
    public List<Button> buttons;

    /**
     * A back press or outside touch reports button -1 to the callback, but its return value is
     * ignored here, so it cannot keep the dialog open.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onButtonClick(this, -1);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListeners == null) {
            return;
        }
        // A copy, since a listener may add another while the list is walked.
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(dialog);
        }
    }

    /**
     * 按钮点击回调
     */
    public interface ButtonClickListener {
        /**
         * 按钮点击事件
         *
         * @param view   弹窗
         * @param button 按钮索引，取消或关闭时为 -1
         * @return true：拦截事件，false：不拦截事件
         */
        boolean onButtonClick(BaseDialogFragment view, int button);
    }

    /**
     * 点击按钮回调
     */
    public ButtonClickListener callback;

    @Override
    public void onClick(View v) {
        // Cancel and close report index -1, and any other Button reports its position in buttons
        // (-1 if it is not listed); views that are neither are ignored. interceptButtonClick is
        // asked first, then the callback, and the dialog dismisses unless one returns true.
        // Example: with buttons [ok, retry], tapping retry calls onButtonClick(this, 1), and a
        // false return dismisses.
        int id = v.getId();
        if ((id == R.id.com_my_base_dialog_button_cancel) || (id == R.id.com_my_base_dialog_button_close)) {
            if (interceptButtonClick(-1)) {
                return;
            }
            boolean shouldDismiss = true;
            if (callback != null) {
                shouldDismiss = callback.onButtonClick(this, -1) ? false : true;
            }
            if (shouldDismiss) {
                dismissAllowingStateLoss();
            }
        } else {
            if ((v instanceof Button)) {
                if (buttons == null) {
                    return;
                }
                int index = buttons.indexOf(v);
                if (interceptButtonClick(index)) {
                    return;
                }
                boolean shouldDismiss = true;
                if (callback != null) {
                    shouldDismiss = callback.onButtonClick(this, index) ? false : true;
                }
                if (shouldDismiss) {
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Subclass hook checked before the callback; returning true consumes the click without
     * dismissing and without calling the callback.
     */
    public boolean interceptButtonClick(int index) {
        return false;
    }

    @Override
    public void onStart() {
        // Attributes are set before super.onStart, which shows the dialog, so the window appears
        // already sized to wrap content and centred.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // Runs after the defaults, so an override can replace them or add others, such as
            // ProgressDialogFragment's dimAmount.
            applyLayoutParams(params);
            window.setAttributes(params);
            window.setWindowAnimations(getThemeResId());
        }

        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys onSaveInstanceState wrote. A saved layout id of 0 keeps the value chosen
        // in the constructor, and button lists come back null if they were null when saved.
        if (savedInstanceState != null) {
            int dialogLayoutResId = savedInstanceState.getInt("dialogLayoutResId");
            if (dialogLayoutResId != 0) {
                this.layoutResId = dialogLayoutResId;
            }
            this.showCloseButton = savedInstanceState.getBoolean("isShowCloseButton");
            this.leftButtonBgResId = savedInstanceState.getInt("leftButtonBackgroundResId");
            this.rightButtonBgResId = savedInstanceState.getInt("rightButtonBackgroundResId");
            this.centerButtonBgResId = savedInstanceState.getInt("centerButtonBackgroundResId");
            this.oneButtonBgResId = savedInstanceState.getInt("oneButtonBackgroundResId");
            this.buttonTexts = savedInstanceState.getStringArrayList("buttonTextList");
            this.buttonTextResIds = savedInstanceState.getIntegerArrayList("buttonTextResIdList");
            this.buttonIds = savedInstanceState.getIntegerArrayList("buttonIds");
        }
    }

    /**
     * The callback, dismiss listeners and pendingActions are not saved, so after recreation they
     * stay empty until the caller sets them again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("dialogLayoutResId", this.layoutResId);
        outState.putBoolean("isShowCloseButton", this.showCloseButton);
        outState.putInt("leftButtonBackgroundResId", this.leftButtonBgResId);
        outState.putInt("rightButtonBackgroundResId", this.rightButtonBgResId);
        outState.putInt("centerButtonBackgroundResId", this.centerButtonBgResId);
        outState.putInt("oneButtonBackgroundResId", this.oneButtonBgResId);
        outState.putStringArrayList("buttonTextList", this.buttonTexts);
        outState.putIntegerArrayList("buttonTextResIdList", this.buttonTextResIds);
        outState.putIntegerArrayList("buttonIds", this.buttonIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            View root = container.findViewById(R.id.com_my_base_dialog_root);
            if (root != null) {
                container.removeView(root);
            }
        }
        // Inflated without attaching, so DialogFragment can place the view in the dialog.
        // attachContent receives null when the layout has no view with the dialog-root id.
        View contentView = inflater.inflate(layoutResId, container, false);
        View dialogRoot = contentView.findViewById(R.id.com_my_base_dialog_root);
        attachContent((ViewGroup) dialogRoot);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentAttached = false;
    }

    /**
     * FIFO queue filled by runWhenResumed while the fragment is not resumed and drained by
     * onResume.
     */
    public LinkedList<Runnable> pendingActions = new LinkedList<>();

    /**
     * Example: scheduleDismiss while the fragment is paused queues a DismissRunnable, which runs
     * on the next onResume.
     */
    public void runWhenResumed(Runnable r) {
        if (isResumed()) {
            r.run();
        } else {
            pendingActions.add(r);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        while (true) {
            // poll removes each action before it runs, so every queued action runs at most once.
            // An action that queues another during the drain runs it at once, because the fragment
            // is resumed by then.
            Runnable runnable = pendingActions.poll();
            if (runnable == null) {
                break;
            }
            runnable.run();
        }
    }

    public boolean showInActivity(Activity activity) {
        return showInActivityWithTag(activity, "");
    }

    /**
     * Returns true if the dialog is already visible or show did not throw. Returns false for a
     * null or non-FragmentActivity, or when show throws, for example after the activity has saved
     * its state.
     */
    public boolean showInActivityWithTag(Activity activity, String tag) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                if (!isVisible()) {
                    show(fragmentManager, tag);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean showFromApp() {
        // A null or non-FragmentActivity top activity makes this return false.
        return showInActivityWithTag(AppManager.getInstance().getTopActivity(), "");
    }
}
