/*
 * Robolectric tests of the editor's option bars, each added over a freshly started home activity.
 * bar() attaches a bar, and button() fills it with AppTuSdkButtons whose clicks all go to one
 * shared Clicks recorder. In the Google-ad bar each button is expected to sit inside an
 * AdButtonWrapper with an adIcon badge. A first tap must hide the badge, store the button's text
 * and open the pay screen, and the unlock must carry over to bars made later.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;
import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.MainActivity;
import com.obdaza.tusdk.impl.components.widget.app.AppTuSdkButton;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout.AdButtonWrapper;

import org.junit.Before;
import org.junit.Test;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The editor's option bars as TuSDK hosts them over the home screen. */
public class GoogleAdStickerParamsLinearLayoutTest extends AppTestBase {

    /**
     * One listener shared by every button in a test; it is compared with a List and counted, so it
     * is read as the clicked buttons in tap order.
     */
    private final PayTestSupport.Clicks clicks = new PayTestSupport.Clicks();
    private Activity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends ViewGroup> T bar(T bar) {
        // Full width and 100 px tall; returning the bar lets calls nest as button(bar(...), text).
        home.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        return bar;
    }

    private TuSdkTextButton button(ViewGroup bar, String text) {
        TuSdkTextButton button = new AppTuSdkButton(home);
        button.setText(text);
        button.setOnClickListener(clicks);
        bar.addView(button, new LinearLayout.LayoutParams(100, 100));
        return button;
    }

    /**
     * The cast throws ClassCastException if the bar left the button as its own direct child.
     */
    private static AdButtonWrapper wrapperOf(View button) {
        return (AdButtonWrapper) button.getParent();
    }

    @Test
    public void lockedEditButtonTapUnlocksItAndRunsItsClick() {
        TuSdkTextButton blur = button(bar(new GoogleAdStickerParamsLinearLayout(home)), "Blur");
        ImageView badge = wrapperOf(blur).adIcon;
        assertEquals(View.VISIBLE, badge.getVisibility());

        blur.performClick();
        settle();

        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(List.of(blur), clicks);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("beauty_Preferences", Context.MODE_PRIVATE)
                .contains("type:button.text:Blur"));
        // Unlocking also opens the pay screen, read as the next activity the application started.
        assertEquals(CameraPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No settle() here: an unlocked button passes the tap straight to its listener, so the
        // count is 2 at once.
        blur.performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void editButtonBadgeRules() {
        button(bar(new GoogleAdStickerParamsLinearLayout(home)), "Blur").performClick();
        settle();
        // the next editor: the unlocked text has no badge, another one has
        GoogleAdStickerParamsLinearLayout next = bar(new GoogleAdStickerParamsLinearLayout(home));
        // null rather than a hidden view: no badge is made for a text unlocked in the earlier bar.
        assertNull(wrapperOf(button(next, "Blur")).adIcon);
        assertEquals(View.VISIBLE, wrapperOf(button(next, "Sharpen")).adIcon.getVisibility());
    }

    @Test
    public void optionBarsColourTheirButtons() {
        int grey = 0xff8d8d8d;
        int highlight = home.getColor(com.camera.cameraeveryday.R.color.lsq_filter_config_highlight);
        int[] selected = {android.R.attr.state_selected};
        TuSdkTextButton edit = button(bar(new PhotoEditLinearLayout(home)), "Crop");
        // Photo-edit buttons get one plain colour, read as the current text colour; the two
        // parameter bars get a colour list instead.
        assertEquals(grey, edit.getCurrentTextColor());
        for (ViewGroup bar : new ViewGroup[]{new StickerParamsLinearLayout(home), new GoogleAdStickerParamsLinearLayout(home)}) {
            TuSdkTextButton option = button(bar(bar), "Size");
            assertEquals(grey, option.getTextColors().getDefaultColor());
            // A list holding only the grey default would answer grey for the selected state too,
            // so this check proves a selected entry exists.
            assertEquals(highlight, option.getTextColors().getColorForState(selected, 0));
        }
    }
}
