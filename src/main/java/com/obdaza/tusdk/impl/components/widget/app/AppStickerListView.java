/*
 * Sticker grid cells use the same ad-badge scheme as the filter items, keyed by sticker instead of
 * filter. setModel ignores a null sticker, runs setupAd on demand if the badge view is missing,
 * and builds a key from category, group, id and type. The badge shows only if that key is in
 * neither the static seed map nor the "stickerPreferences" store, and the static listener does not
 * ask to hide ads. recordStickerClick saves the key, rebinds to hide the badge and passes the
 * click to the stored listener.
 */
package com.obdaza.tusdk.impl.components.widget.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.click.StickerItemClickListener;
import app.ui.hook.DisabledGate;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.impl.components.widget.sticker.StickerListGrid;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

/**
 * 自定义 贴纸列表视图
 */
public class AppStickerListView extends StickerListGrid {

    /**
     * Shared by every cell in the process. Presence of a key, not its value, decides that no badge
     * is shown.
     */
    public static HashMap<String, String> adStickerKeys;
    public SharedPreferences preferences;
    public View adView;

    public AppStickerListView(Context context) {
        super(context);
    }

    public AppStickerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppStickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View getAdView(AppStickerListView view) {
        return view.adView;
    }

    public static View.OnClickListener getClickListener(AppStickerListView view) {
        return view.clickListener;
    }

    @Override
    public void willBindModel() {
        super.willBindModel();


    }

    @Override
    public void setModel(StickerData sticker) {
        if (sticker == null) return;
        // A cell can be bound before getWrapView has run. Setting up here ensures adView and
        // preferences exist before they are read below.
        if (adView ==null)setupAd(getContext());

        super.setModel(sticker);

        String key = buildStickerKey(sticker.categoryId,sticker.groupId,sticker.stickerId,sticker.stickerType);
        if (adStickerKeys.containsKey(key)) {
            adView.setVisibility(GONE);
        }else {
            // recordStickerClick stores each key as its own value. Copying a hit into the static
            // map avoids reading preferences again on the next bind.
            String value = preferences.getString(key, null);
            if (!TextUtils.isEmpty(value)){
                adStickerKeys.put(value,value);
                adView.setVisibility(View.GONE);
            }else {
                adView.setVisibility(View.VISIBLE);
            }
        }

        // A missing listener is treated the same as a request to hide ads.
        boolean shouldHideAds = (stickerSelectListener == null || stickerSelectListener.shouldHideAds());

        if (shouldHideAds){
            adView.setVisibility(GONE);
        }

        if (shouldHideAds){
            adView.setVisibility(GONE);
        }
    }

    public final void setupAd(Context context) {
        // The badge starts hidden, and each later setModel sets its visibility again.
        adView = getViewById(R.id.lsq_ad_icon);
        adView.setVisibility(GONE);

        preferences = context.getSharedPreferences("stickerPreferences", Context.MODE_PRIVATE);

        // Seeded once per process; the nine entries never get a badge.
        if (adStickerKeys == null){
            adStickerKeys = new HashMap<>();
            adStickerKeys.put(buildStickerKey(1, 538, 3699, 1), "");
            adStickerKeys.put(buildStickerKey(1, 538, 3700, 1), "");
            adStickerKeys.put(buildStickerKey(1, 538, 3701, 1), "");

            adStickerKeys.put(buildStickerKey(2, 1198, 9220, 1), "");
            adStickerKeys.put(buildStickerKey(2, 1198, 9221, 1), "");
            adStickerKeys.put(buildStickerKey(2, 1198, 9222, 1), "");

            adStickerKeys.put(buildStickerKey(3, 972, 7160, 1), "");
            adStickerKeys.put(buildStickerKey(3, 972, 7161, 1), "");
            adStickerKeys.put(buildStickerKey(3, 972, 7162, 1), "");

        }

        if (!DisabledGate.isEnabled()){
            adView.setAlpha(0);
        }

    }

    /**
     * For example, (1, 538, 3699, 1) gives "category:1,group:538,stickerId:3699,stickerType:1";
     * setModel and recordStickerClick must use the same argument order.
     */
    public final String buildStickerKey(long category, long groupId, long stickerId, long stickerType) {
        return String.format("category:%d,group:%d,stickerId:%d,stickerType:%d", category, groupId,stickerId,stickerType);
    }

    public void recordStickerClick(StickerData model) {
        String stickerKey = buildStickerKey(model.categoryId, model.groupId, model.stickerId, model.stickerType);
        preferences.edit()
                .putString(stickerKey, stickerKey)
                .apply();
        // Updating the map before rebinding lets setModel hide the badge immediately, without
        // waiting on the asynchronous preference write.
        adStickerKeys.put(stickerKey,stickerKey);
        setModel(getModel());
        // Relies on setOnClickListener having stored a listener.
        clickListener.onClick(this);

    }

    @Override
    public RelativeLayout getWrapView() {
        RelativeLayout wrap = super.getWrapView();
        setupAd(getContext());
        return wrap;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The wrapping StickerItemClickListener becomes the real click target, and the caller's
        // listener is kept for forwarding.
        clickListener = l;
        super.setOnClickListener(new StickerItemClickListener(this));
    }

    /** 点击事件 */
    public OnClickListener clickListener;

    /**
     * 设置贴纸选择监听器
     *
     * @param l 贴纸选择监听器
     */
    public static void setOnStickerListGridSelectListener(StickerSelectListener l) {
        stickerSelectListener = l;
    }

    public static StickerSelectListener getStickerSelectListener() {
        return stickerSelectListener;
    }

    /** 贴纸选择监听器 */
    public static StickerSelectListener stickerSelectListener;

    public interface StickerSelectListener {
        public boolean onStickerSelect(AppStickerListView listView, StickerData sticker);

        boolean shouldHideAds();
    }
}
