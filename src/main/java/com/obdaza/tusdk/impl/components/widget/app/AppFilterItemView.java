/*
 * Marks filter list items with an ad badge until the filter has been clicked once, and remembers
 * those clicks across restarts. getWrapView runs setupAd, which finds the badge view, hides it,
 * opens the "filterPreferences" store and fills a static key map once per process. setModel turns
 * the item's filter option into a key and shows the badge only if the key is neither in that map
 * nor in the preferences, and the static listener does not ask to hide ads. recordFilterClick
 * saves the key, rebinds so the badge disappears, then forwards the click to the listener kept by
 * setOnClickListener. setModel reads adView and preferences, so getWrapView must run first.
 */
package com.obdaza.tusdk.impl.components.widget.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.click.FilterItemClickListener;
import app.ui.hook.DisabledGate;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.impl.components.widget.filter.GroupFilterItemView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

/**
 * 自定义 滤镜列表项视图
 */
public class AppFilterItemView extends GroupFilterItemView {
    /**
     * Opened in setupAd; it holds one entry per clicked filter, with the key stored as its own
     * value.
     */
    public SharedPreferences preferences;
    public View adView;

    /**
     * Static, so it is shared by every item in the process. Any key found here suppresses the
     * badge, whatever its value, because only containsKey is tested.
     */
    public static HashMap<String, String> adFilterKeys;

    public AppFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppFilterItemView(Context context) {
        super(context);
    }

    public static View getAdView(AppFilterItemView view) {
        return view.adView;
    }

    public static View.OnClickListener getClickListener(AppFilterItemView view) {
        return view.clickListener;
    }

    @Override
    public RelativeLayout getWrapView() {
        RelativeLayout wrap = super.getWrapView();
        // Runs on every call, so each wrap lookup fetches the badge view again and resets it to
        // GONE; setModel later decides whether it shows.
        setupAd(getContext());
        return wrap;
    }

    public final void setupAd(Context context) {
        // Filled only on the first call in the process. Seeded entries map to "", which still
        // counts as present because setModel only checks for the key.
        if (adFilterKeys == null){
            adFilterKeys = new HashMap<>();
            adFilterKeys.put(buildFilterKey(1, 32, 1, 11), "");
            adFilterKeys.put(buildFilterKey(1, 32, 1, 12), "");
            adFilterKeys.put(buildFilterKey(1, 16, 1, 13), "");

            adFilterKeys.put(buildFilterKey(1, 16, 2, 21), "");
            adFilterKeys.put(buildFilterKey(1, 16, 2, 22), "");
            adFilterKeys.put(buildFilterKey(1, 16, 2, 23), "");

            adFilterKeys.put(buildFilterKey(1, 32, 3, 31), "");
            adFilterKeys.put(buildFilterKey(1, 32, 3, 32), "");
            adFilterKeys.put(buildFilterKey(1, 32, 3, 33), "");

            adFilterKeys.put(buildFilterKey(1, 16, 4, 41), "");
            adFilterKeys.put(buildFilterKey(1, 16, 4, 42), "");
            adFilterKeys.put(buildFilterKey(1, 16, 4, 43), "");

            adFilterKeys.put(buildFilterKey(1, 64, 5, 51), "");
            adFilterKeys.put(buildFilterKey(1, 64, 5, 52), "");
            adFilterKeys.put(buildFilterKey(1, 64, 5, 53), "");

            adFilterKeys.put(buildFilterKey(1, 97, 6, 61), "");
            adFilterKeys.put(buildFilterKey(1, 97, 6, 62), "");
            adFilterKeys.put(buildFilterKey(1, 97, 6, 63), "");

            adFilterKeys.put(buildFilterKey(1, 98, 7, 71), "");
            adFilterKeys.put(buildFilterKey(1, 98, 7, 72), "");
            adFilterKeys.put(buildFilterKey(1, 98, 7, 73), "");

            adFilterKeys.put(buildFilterKey(1, 66, 253, 1257), "");
            adFilterKeys.put(buildFilterKey(1, 66, 253, 1258), "");
            adFilterKeys.put(buildFilterKey(1, 66, 253, 1259), "");

        }

        preferences = context.getSharedPreferences("filterPreferences", Context.MODE_PRIVATE);

        adView = findViewById(R.id.lsq_item_ad);
        // Hidden until setModel has a model to judge by.
        adView.setVisibility(GONE);

        // When the gate is not enabled, the badge keeps its visibility state but draws fully
        // transparent.
        if (!DisabledGate.isEnabled()){
            adView.setAlpha(0);
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The caller's listener is kept here rather than installed. The view's real listener is a
        // FilterItemClickListener wrapping this item, and that listener is expected to reach
        // clickListener, for example through recordFilterClick.
        clickListener = l;
        super.setOnClickListener(new FilterItemClickListener(this));
    }

    /** 点击事件 */
    public OnClickListener clickListener;

    @Override
    public void setModel(GroupFilterItem model) {
        super.setModel(model);


            FilterOption option = model.filterOption;

            // A model with no filter option never shows the badge.
            if (option != null){

                String key = buildFilterKey(option.encryptType,option.filterType, option.groupId, option.id);
                if (adFilterKeys.containsKey(key)) {
                    adView.setVisibility(GONE);
                }else {
                    // A hit means the filter was clicked in an earlier session. recordFilterClick
                    // stores the key as its own value, so value equals key here, and caching it in
                    // the static map lets later binds skip this lookup.
                    String value = preferences.getString(key, null);
                    if (!TextUtils.isEmpty(value)){
                        adFilterKeys.put(value,value);
                        adView.setVisibility(View.GONE);
                    }else {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                adView.setVisibility(GONE);
            }


        // Applied last so it overrides the decisions above. A missing listener counts as a request
        // to hide ads.
        boolean shouldHideAds = (filterSelectListener == null || filterSelectListener.shouldHideAds());
        if (shouldHideAds){
            adView.setVisibility(GONE);
        }
    }

    public void recordFilterClick(GroupFilterItem model) {
        FilterOption option = model.filterOption;

        // Must produce the same key as setModel so the saved click matches on the next bind.
        String key = buildFilterKey(option.encryptType,option.filterType, option.groupId, option.id);
        preferences.edit()
                .putString(key, key)
                .apply();
        // Updates the in-memory map as well as the preferences, so the setModel call below sees
        // the click without reading from disk.
        adFilterKeys.put(key, key);
        setModel(getModel());
        // clickListener is only set by setOnClickListener, so that must have been called before a
        // click is recorded.
        clickListener.onClick(this);
    }

    /**
     * Fixed field order gives one string per option. For example, (1, 32, 1, 11) gives
     * "encryptType:1,filterType:32,groupId:1,id:11".
     */
    public static String buildFilterKey(int encryptType,int filterType, long groupId, long id) {
        return String.format("encryptType:%d,filterType:%d,groupId:%d,id:%d", encryptType,filterType,groupId,id);
    }

    /**
     * 设置滤镜选择监听器
     * @param listener 滤镜选择监听器
     */
    public static void setOnFilterItemSelectListener(FilterItemSelectListener listener){
        // Static, so one listener serves every filter item, and setting it replaces any earlier
        // one.
        filterSelectListener = listener;
    }

    public static FilterItemSelectListener getFilterItemSelectListener() {
        return filterSelectListener;
    }

    /** 滤镜选择监听器 */
    public static FilterItemSelectListener filterSelectListener;

    public interface FilterItemSelectListener {

        /**
         * @param appFilterItemView 滤镜View
         * @param groupFilterItem 滤镜分组项数据
         * 点击滤镜事件监听
         */
        boolean onFilterItemSelect(AppFilterItemView appFilterItemView, GroupFilterItem groupFilterItem);

        /**
         * 是否隐藏广告
         */
        boolean shouldHideAds();
    }
}
