/*
 * Each test opens MainActivity and builds cells with filterCell or stickerCell. These attach the
 * shared Clicks recorder before binding the model, so it records only the clicks that pass the
 * cell's unlock step. An unlock is checked three ways: the adView badge, the key in the cell's
 * SharedPreferences file, and the CameraPayActivity intent the tap starts. badgeRules clears the
 * cells' static key sets so that new cells read those files again.
 */
package com.obdaza.tusdk.impl.components.widget.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;
import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Filter and sticker cells as TuSDK's lists host them in the editor over the home screen. */
public class AppFilterItemViewTest extends AppTestBase {

    /**
     * Compared with List.of(cell), so it holds the views whose click ran, in order.
     */
    private final PayTestSupport.Clicks clicks = new PayTestSupport.Clicks();
    private Activity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only groupId and id vary; with encryptType 1 and filterType 32 fixed, cell 9, 99 is stored
     * as "encryptType:1,filterType:32,groupId:9,id:99".
     */
    private AppFilterItemView filterCell(int groupId, int id) {
        AppFilterItemView cell = new AppFilterItemView(home);
        cell.getWrapView();
        cell.setOnClickListener(clicks);
        home.addContentView(cell, new ViewGroup.LayoutParams(100, 100));
        GroupFilterItem item = new GroupFilterItem();
        item.filterOption = new FilterOption();
        item.filterOption.encryptType = 1;
        item.filterOption.filterType = 32;
        item.filterOption.groupId = groupId;
        item.filterOption.id = id;
        cell.setModel(item);
        return cell;
    }

    /**
     * Only stickerId varies; with category 1, group 538 and type 1, stickerCell(4000) is stored as
     * "category:1,group:538,stickerId:4000,stickerType:1".
     */
    private AppStickerListView stickerCell(long stickerId) {
        AppStickerListView cell = new AppStickerListView(home);
        cell.setOnClickListener(clicks);
        home.addContentView(cell, new ViewGroup.LayoutParams(100, 100));
        StickerData sticker = new StickerData();
        sticker.categoryId = 1;
        sticker.groupId = 538;
        sticker.stickerId = stickerId;
        sticker.stickerType = 1;
        cell.setModel(sticker);
        return cell;
    }

    private static boolean stored(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Takes the earliest started intent off the queue, so each call uses up one start.
     */
    private void assertPaywallOpened() {
        assertEquals(CameraPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedFilterTapUnlocksItAndRunsItsClick() {
        AppFilterItemView cell = filterCell(9, 99);
        assertEquals(View.VISIBLE, cell.adView.getVisibility());

        // The first tap on a locked cell hides the badge, stores the key, opens the paywall and
        // still runs the cell's click once.
        cell.performClick();
        settle();

        assertEquals(View.GONE, cell.adView.getVisibility());
        assertEquals(List.of(cell), clicks);
        assertTrue(stored("filterPreferences", "encryptType:1,filterType:32,groupId:9,id:99"));
        assertPaywallOpened();
        // unlocked now: the next tap is the cell's own click only
        cell.performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void lockedStickerTapUnlocksItAndRunsItsClick() {
        AppStickerListView cell = stickerCell(4000);
        assertEquals(View.VISIBLE, cell.adView.getVisibility());

        cell.performClick();
        settle();

        assertEquals(View.GONE, cell.adView.getVisibility());
        assertEquals(List.of(cell), clicks);
        assertTrue(stored("stickerPreferences", "category:1,group:538,stickerId:4000,stickerType:1"));
        assertPaywallOpened();
    }

    @Test
    public void badgeRules() {
        filterCell(9, 99).performClick();
        stickerCell(4000).performClick();
        settle();
        // a new process reads the unlocked keys back from the preferences
        AppFilterItemView.adFilterKeys = null;
        AppStickerListView.adStickerKeys = null;
        assertEquals(View.GONE, filterCell(9, 99).adView.getVisibility());
        assertEquals(View.GONE, stickerCell(4000).adView.getVisibility());
        // other locked ones keep their badge; the free ones never had one
        assertEquals(View.VISIBLE, filterCell(9, 98).adView.getVisibility());
        assertEquals(View.VISIBLE, stickerCell(4001).adView.getVisibility());
        // Filter 1, 11 and sticker 3699 never show a badge, unlike filter 9, 98 and sticker 4001.
        assertEquals(View.GONE, filterCell(1, 11).adView.getVisibility());
        assertEquals(View.GONE, stickerCell(3699).adView.getVisibility());
        // Rebinding to a GroupFilterItem whose filterOption is left unset here hides the badge.
        AppFilterItemView plain = filterCell(9, 96);
        plain.setModel(new GroupFilterItem());
        assertEquals(View.GONE, plain.adView.getVisibility());
    }
}
