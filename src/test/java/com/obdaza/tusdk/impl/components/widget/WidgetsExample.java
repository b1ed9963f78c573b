/*
 * Widgets are stacked onto one MainActivity through add() and all share the ownClick listener.
 * tap() compares ownClick's counter before and after a tap to tell whether the widget's own click
 * ran. Badges are read from each widget's adView, or from the wrapper around an edit button, and
 * stored unlock keys from the named SharedPreferences file. Everything goes to stdout; nothing is
 * asserted.
 */
package com.obdaza.tusdk.impl.components.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.MainActivity;
import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;
import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;
import com.obdaza.tusdk.impl.components.widget.app.AppTuSdkBannerAd;
import com.obdaza.tusdk.impl.components.widget.app.AppTuSdkButton;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleTuUnifiedNativeAdView;
import com.obdaza.tusdk.impl.components.widget.widge.PaintTuSdkImageView;
import com.obdaza.tusdk.impl.components.widget.widge.PhotoEditLinearLayout;
import com.obdaza.tusdk.impl.components.widget.widge.StickerParamsLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.R;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the part of TuSDK's screens that host the app's widgets: puts each one in the home screen,
 * binds a model where it takes one, taps it and prints what happened.
 * Run: mvn test -Dtest=WidgetsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsExample {

    private Activity home;
    /**
     * Counts ownClick runs across all widgets; tap() and the printf after the crop and size clicks
     * read it only as a difference.
     */
    private int ownClicks;
    private final View.OnClickListener ownClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ownClicks++;
        }
    };

    @Test
    public void hostWidgets() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppFilterItemView filter = add(new AppFilterItemView(home));
        filter.getWrapView();
        filter.setOnClickListener(ownClick);
        // Same model as filterCell(9, 99) in AppFilterItemViewTest, which that test shows with its
        // badge up and stores under filterPreferences when tapped.
        GroupFilterItem item = new GroupFilterItem();
        item.filterOption = new FilterOption();
        item.filterOption.encryptType = 1;
        item.filterOption.filterType = 32;
        item.filterOption.groupId = 9;
        item.filterOption.id = 99;
        filter.setModel(item);
        tap("locked filter", filter, filter.adView, "filterPreferences");

        AppStickerListView sticker = add(new AppStickerListView(home));
        sticker.setOnClickListener(ownClick);
        // Matches stickerCell(4000) in AppFilterItemViewTest, a locked sticker whose key goes to
        // stickerPreferences.
        StickerData data = new StickerData();
        data.categoryId = 1;
        data.groupId = 538;
        data.stickerId = 4000;
        data.stickerType = 1;
        sticker.setModel(data);
        tap("locked sticker", sticker, sticker.adView, "stickerPreferences");

        GoogleAdStickerParamsLinearLayout bar = add(new GoogleAdStickerParamsLinearLayout(home));
        AppTuSdkButton blur = button(bar, "Blur");
        // Adding the button to this bar puts it inside an AdButtonWrapper, so its badge is the
        // wrapper's adIcon, and its key file is beauty_Preferences.
        tap("edit button", blur, ((GoogleAdStickerParamsLinearLayout.AdButtonWrapper) blur.getParent()).adIcon,
                "beauty_Preferences");

        AppTuSdkButton crop = button(add(new PhotoEditLinearLayout(home)), "Crop");
        AppTuSdkButton size = button(add(new StickerParamsLinearLayout(home)), "Size");
        crop.performClick();
        size.performClick();
        // The three taps above are expected to run ownClick once each, so ownClicks minus 3 counts
        // the crop and size clicks, and 2 of 2 means both ran. The colours print as eight hex
        // digits, alpha first.
        System.out.printf("PhotoEditLinearLayout: button text #%08X; StickerParamsLinearLayout: #%08X, selected #%08X;"
                        + " own clicks run: %d of 2%n", crop.getCurrentTextColor(), size.getTextColors().getDefaultColor(),
                size.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0), ownClicks - 3);

        PaintTuSdkImageView image = add(new PaintTuSdkImageView(home));
        AppTuSdkBannerAd banner = add(new AppTuSdkBannerAd(home));
        GoogleTuUnifiedNativeAdView nativeAd = add(new GoogleTuUnifiedNativeAdView(home));
        AppTestBase.settle();
        System.out.println("PaintTuSdkImageView: border " + image.getPaddingLeft() + " px (1dp)");
        System.out.println("AppTuSdkBannerAd: holds " + banner.getChildAt(0).getClass().getName());
        System.out.println("GoogleTuUnifiedNativeAdView: body \""
                + ((TextView) nativeAd.findViewById(R.id.ad_desc)).getText() + "\"");
        // getNextStartedActivity() hands out started intents one at a time, earliest first;
        // AppFilterItemViewTest expects CameraPayActivity from these unlock taps.
        System.out.println("Next screen opened by the unlocks' purchase check: "
                + shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getShortClassName());
    }

    /**
     * Adds the widget at full width and wrapped height and returns it, so building and hosting fit
     * in one expression.
     */
    private <T extends View> T add(T widget) {
        home.addContentView(widget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return widget;
    }

    /**
     * Each button is 200 by 100 px, with ownClick attached before addView, so the listener is in
     * place whatever the bar does on adding it.
     */
    private AppTuSdkButton button(ViewGroup bar, String text) {
        AppTuSdkButton button = new AppTuSdkButton(home);
        button.setText(text);
        button.setOnClickListener(ownClick);
        bar.addView(button, new LinearLayout.LayoutParams(200, 100));
        return button;
    }

    /**
     * Reads the badge and the click count before the tap, and again after settle(). The key list
     * shows every key in keyFile, and own click run is true only when exactly one ownClick run
     * came from this tap.
     */
    private void tap(String what, View widget, View badge, String keyFile) throws Exception {
        String before = visibility(badge);
        int clicks = ownClicks;
        widget.performClick();
        AppTestBase.settle();
        System.out.printf("%s (%s): badge %s before the tap, %s after; key stored: %s; own click run: %s%n",
                what, widget.getClass().getSimpleName(), before, visibility(badge),
                home.getSharedPreferences(keyFile, Context.MODE_PRIVATE).getAll().keySet(), ownClicks == clicks + 1);
    }

    /**
     * Anything other than VISIBLE, INVISIBLE included, prints as gone.
     */
    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "gone";
    }
}
