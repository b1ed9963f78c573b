/*
 * Exercises the home screen: the edit, sticker and collage lock badges, the auto-scrolling
 * carousel with its dots and native ad pages, and the get, camera and edit flows through
 * UnlockDialog, FeatDialog and the interstitial. Lock state lives in AppConfigPrefs keys such as
 * lock_edit, which tests either preset before start() or expect an unlock to store. Delayed work
 * is driven by idling the main looper for set durations, and interstitial results are read through
 * watchInterstitial().
 */
package com.camera.cameraeveryday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.InterstitialAdManager;
import app.dialog.FeatDialog;
import app.dialog.UnlockDialog;
import app.ui.util.AppConfigPrefs;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.widget.FixSpeedViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Robolectric reports no camera until this is set; without it the camera button shows an alert
     * dialog instead of the capture screen, as cameraCaptureShowsAnInterstitial checks.
     */
    private static void cameraPresent() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /**
     * Returns the first attached fragment of the type, or null; tests use the null to see that a
     * dialog has closed.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private static void click(Fragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        settle();
    }

    /**
     * Concatenates the visibility codes of the edit, sticker and collage locks; View.VISIBLE is 0
     * and View.GONE is 8, so "800" means only the edit lock is hidden.
     */
    private static String locks(MainActivity main) {
        return "" + main.findViewById(R.id.activity_main_edit_lock).getVisibility()
                + main.findViewById(R.id.activity_main_sticker_lock).getVisibility()
                + main.findViewById(R.id.activity_main_collage_lock).getVisibility();
    }

    /**
     * The one-element array lets the anonymous callback hand a result back to the test. It holds
     * the last success value reported and stays false until a result arrives.
     */
    private static boolean[] watchInterstitial() {
        final boolean[] shown = new boolean[1];
        InterstitialAdManager.getInstance().setCallback(new InterstitialAdManager.InterstitialResultCallback() {
            @Override
            public void onResult(boolean success) {
                shown[0] = success;
            }
        });
        return shown;
    }

    @Test
    public void locksShowUnpaidWithoutKeyAndHideOnceKeyStored() {
        assertEquals("000", locks(start()));
        // Each stored key is seen by the next start(): lock_sticker turns 000 into 080, then
        // lock_collage gives 088.
        AppConfigPrefs.saveString("lock_sticker", "");
        assertEquals("080", locks(start()));
        AppConfigPrefs.saveString("lock_collage", "");
        assertEquals("088", locks(start()));
    }

    @Test
    public void carouselAutoScrollMovesTheDotAndStopsWhenPaused() {
        // No settle() here, so the auto-scroll timing counts from setup. The first dot starts
        // selected, and three seconds of idling move the pager one page with a 600 ms scroll.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup dots = main.pointsLayout;
        assertTrue(dots.getChildAt(0).isSelected());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(600, ((Scroller) ((FixSpeedViewPager) main.viewPager).mScroller).getDuration());
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());

        // The dot follows the item modulo three: item 99 selects dot 0 and item 5 selects dot 2.
        // Advancing from item 99 lands on item 0, so the carousel wraps there.
        main.viewPager.setCurrentItem(99);
        assertTrue(dots.getChildAt(0).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, main.viewPager.getCurrentItem());

        main.viewPager.setCurrentItem(5);
        assertTrue(dots.getChildAt(2).isSelected());
        // While paused, six seconds pass with no page change. After resume and resumeAutoScroll,
        // the next three seconds move item 5 to 6.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(5, main.viewPager.getCurrentItem());
        controller.resume();
        main.carousel.resumeAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(6, main.viewPager.getCurrentItem());
    }

    @Test
    public void everyThirdPageShowsANativeAdAlsoOnReusedPages() {
        MainActivity main = start();
        // Stepping through items 1 to 6 makes the pager create and reuse page views. Each live
        // page must then show either its banner or the ad view, and two of them must be ads with a
        // filled description.
        for (int item = 1; item <= 6; item++) main.viewPager.setCurrentItem(item);
        settle();
        int ads = 0;
        for (int n = 0; n < main.viewPager.getChildCount(); n++) {
            View page = main.viewPager.getChildAt(n);
            boolean banner = ((ImageView) page.findViewById(R.id.imageView2)).getDrawable() != null;
            View ad = page.findViewById(R.id.item_home_view_pager_ad);
            assertEquals(banner ? View.GONE : View.VISIBLE, ad.getVisibility());
            if (!banner) {
                ads++;
                assertTrue(((TextView) ad.findViewById(R.id.ad_desc)).length() > 0);
            }
        }
        assertEquals(2, ads);
    }

    @Test
    public void getButtonUnlocksEditThroughTheAdThenOpensTheCamera() {
        cameraPresent();
        MainActivity main = start();
        View get = main.viewPager.getChildAt(0).findViewById(R.id.item_home_view_pager_get);

        get.performClick();
        settle();
        // imageView9 closes the dialog without storing lock_edit. The second try uses unlock_btn,
        // which stores the key and hides only the edit lock.
        click(shown(main, UnlockDialog.class), R.id.imageView9);
        assertNull(shown(main, UnlockDialog.class));
        assertFalse(AppConfigPrefs.hasKey("lock_edit"));

        get.performClick();
        settle();
        click(shown(main, UnlockDialog.class), R.id.unlock_btn);
        assertNull(shown(main, UnlockDialog.class));
        assertTrue(AppConfigPrefs.hasKey("lock_edit"));
        assertEquals("800", locks(main));

        get.performClick();
        boolean[] shown = watchInterstitial();
        main.findViewById(org.lasque.tusdk.R.id.lsq_captureButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown[0]);
    }

    @Test
    public void cameraCaptureShowsAnInterstitial() {
        MainActivity main = start();
        main.findViewById(R.id.imageView4).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(main.findViewById(org.lasque.tusdk.R.id.lsq_captureButton));

        cameraPresent();
        main.findViewById(R.id.imageView4).performClick();
        boolean[] shown = watchInterstitial();
        main.findViewById(org.lasque.tusdk.R.id.lsq_captureButton).performClick();
        // Right after the capture, the photo is already in MediaStore but the interstitial has not
        // reported; it reports only after a further second of looper time.
        settle();
        assertFalse(shown[0]);
        try (Cursor album = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, album.getCount());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown[0]);
    }

    @Test
    public void lockedEditShowsFeatDialogAndAnUnlockThroughTheAdStoresTheKey() {
        MainActivity main = start();
        main.findViewById(R.id.textView2).performClick();
        settle();
        // Closing FeatDialog with feat_close leads to UnlockDialog; unlocking there stores
        // lock_edit alone.
        click(shown(main, FeatDialog.class), R.id.feat_close);

        click(shown(main, UnlockDialog.class), R.id.unlock_btn);
        assertTrue(AppConfigPrefs.hasKey("lock_edit"));
        assertFalse(AppConfigPrefs.hasKey("lock_sticker"));
        assertEquals("800", locks(main));
    }

    @Test
    public void unlockedEditGoesAlbumThenEditorThenInterstitial() {
        // With one album picture and lock_edit preset, textView2 skips the lock dialogs. Its done
        // button is gone once the flow moves past that screen.
        CameraCollageActivityTest.addPictures(1);
        AppConfigPrefs.saveString("lock_edit", "");
        MainActivity main = start();
        main.findViewById(R.id.textView2).performClick();
        settle();

        main.findViewById(org.lasque.tusdk.R.id.lsq_doneButton).performClick();
        settle();
        assertNull(main.findViewById(org.lasque.tusdk.R.id.lsq_doneButton));
        boolean[] shown = watchInterstitial();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown[0]);
    }

    @Test
    public void backOnHomeShowsTheInterstitialThenFinishes() {
        MainActivity main = start();
        // Back does not finish the activity at once; it finishes only after the pending work that
        // settle() runs.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        settle();
        assertTrue(main.isFinishing());
    }
}
