/*
 * Row of parameter buttons in which each text button is given selected and default colors and
 * placed inside its own frame, so an ad badge can sit on its top-end corner. A badge is added only
 * when a static select handler is set, HookGate is not enabled, and the "beauty_Preferences" store
 * has no entry for the button's text. When a badge is added, a ViewClickHook with a long-click
 * handler is attached to the button. The stored entries are read with hasPreference and written
 * with putPreference, keyed by buildButtonKey.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.listeners.AdLongClickHandler;
import app.ui.hook.DisabledGate;
import app.ui.hook.HookGate;
import app.ui.hook.ViewClickHook;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkLinearLayout;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class GoogleAdStickerParamsLinearLayout extends TuSdkLinearLayout {
    public SharedPreferences preferences;

    public GoogleAdStickerParamsLinearLayout(Context context) {
        super(context);
        initPreferences(context);
    }

    public final void initPreferences(Context context) {
        preferences = context.getSharedPreferences("beauty_Preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TuSdkTextButton) {
            TuSdkTextButton textButton = (TuSdkTextButton) child;

            // Selected buttons get the highlight color; all other states get the default title
            // color.
            ColorStateList colorStateList = createTextColorStateList(TuSdkContext.getColor("lsq_edit_photo_control_icon_title_default"), TuSdkContext.getColor("lsq_filter_config_highlight"));
            textButton.setTextColor(colorStateList);
            textButton.setDefaultColor(TuSdkContext.getColor("lsq_edit_photo_control_icon_title_default"));

            AdButtonWrapper wrapper = new AdButtonWrapper(getContext());
            // The wrapper takes the size the button asked for, and the button then fills the
            // wrapper, so the row's layout stays as if the bare button had been added. params must
            // be non-null; ViewGroup's shorter addView overloads supply default params before
            // reaching this method.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params.width, params.height);
            wrapper.setLayoutParams(layoutParams);

            child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The button must be the wrapper's first child, because addAdBadge finds it with
            // getChildAt(0).
            wrapper.addView(child);

            // The key is built from the visible text, for example "Smooth" gives
            // "type:button.text:Smooth", so two buttons with the same text share one entry. A
            // button's text must also be set before the button is added.
            if (selectHandler != null && !HookGate.isEnabled() && !hasPreference(buildButtonKey(textButton.getText().toString()))) {
                AdButtonWrapper.initAdBadge(wrapper);
            }

            // The wrapper, not the button, becomes the row's child, so code that walks this row's
            // children sees AdButtonWrapper frames.
            super.addView(wrapper, index, layoutParams);

        } else {
            super.addView(child, index, params);
        }
    }

    public String buildButtonKey(String text) {
        return String.format("type:button.text:%s", text);
    }

    public void putPreference(String key, String value) {
        preferences.edit()
                .putString(key, value)
                .apply();
    }

    public boolean hasPreference(String key) {
        // Uses contains, so a key stored with any value, even an empty one, counts as present.
        return preferences.contains(key);
    }

    /**
     * Frame pairing one text button with an optional badge icon. It is an inner class, so each
     * wrapper is tied to the layout that made it, exposed through the layout field.
     */
    public class AdButtonWrapper extends FrameLayout {
        public TuSdkTextButton button;
        public ImageView adIcon;
        public ViewClickHook adBadgeHelper;
        public final GoogleAdStickerParamsLinearLayout layout = GoogleAdStickerParamsLinearLayout.this;

        public AdButtonWrapper(Context context) {
            super(context);
        }

        public static void initAdBadge(AdButtonWrapper adButtonWrapper) {
            adButtonWrapper.addAdBadge();
        }

        public static ImageView getAdIcon(AdButtonWrapper adButtonWrapper) {
            return adButtonWrapper.adIcon;
        }

        public static TuSdkTextButton getButton(AdButtonWrapper adButtonWrapper) {
            return adButtonWrapper.button;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
        }

        /**
         * Called only after the button has been added, since it reads child 0 as the button. The
         * icon is added after the button, so it draws on top of it.
         */
        public final void addAdBadge() {
            button = (TuSdkTextButton) getChildAt(0);
            adIcon = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.rightMargin = dpToPx(10, getContext());

            adIcon.setImageResource(R.drawable.icon_ad);
            adIcon.setLayoutParams(layoutParams);

            addView(adIcon);
            // This sets the alpha to zero when the gate is enabled; the item views in the app
            // package do so when their gate is not enabled.
            if (DisabledGate.isEnabled()){
                adIcon.setAlpha(0);
            }
            adBadgeHelper = new ViewClickHook();
            adBadgeHelper.setCallback(new AdLongClickHandler(this));
            // The long-click handler receives this wrapper, so it can reach the button, the icon
            // and the owning layout.
            adBadgeHelper.hookViews(button,0);

        }
        public int dpToPx(float dp, Context context) {
            // The added 0.5 rounds to the nearest pixel. At density 2.625, 10 dp gives 26.25 + 0.5
            // = 26.75, which truncates to 26.
            return (int) (dp * getDensity(context) + 0.5f);
        }

        public float getDensity(Context context) {
            return context.getResources().getDisplayMetrics().density;
        }
    }

    public GoogleAdStickerParamsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreferences(context);
    }

    public final ColorStateList createTextColorStateList(int defaultColor, int selectedColor) {
        // Order matters: ColorStateList uses the first matching state set, and the empty set
        // matches every state, so it must come after state_selected or the selected color would
        // never apply.
        int[] colors = new int[]{selectedColor, defaultColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }


    public GoogleAdStickerParamsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPreferences(context);

    }

    public static SelectHandler getSelectHandler() {
        return selectHandler;
    }

    /**
     * Static and shared by every instance. A null handler means no badge is ever added.
     */
    public static SelectHandler selectHandler;

    public static void setOnSelectListener(SelectHandler listener) {
        selectHandler = listener;
    }

    public interface SelectHandler{

        boolean handleSelection(Runnable adSelectRunnable);
    }
}
