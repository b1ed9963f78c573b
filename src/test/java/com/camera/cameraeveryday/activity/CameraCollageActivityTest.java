/*
 * Checks CameraCollageActivity from start to save. The pictures added to MediaStore fill the cells
 * of the first template. The template list switches layouts and opens the paywall for locked
 * templates, and tapping a cell opens a menu that mirrors, rotates, replaces or filters that cell.
 * Saving writes a JPEG to DCIM. start adds the pictures before building the activity and then
 * settles, so the album has loaded before any assertion. Cells are looked up again after every
 * change, because switching the layout replaces the cell views.
 */
package com.camera.cameraeveryday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.DeviceUtil;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.widget.ScaleImageView;

import org.junit.Test;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class CameraCollageActivityTest extends AppTestBase {

    /** Adds pictures to the device's MediaStore, where the album reads them. */
    static void addPictures(int count) {
        for (int n = 0; n < count; n++) {
            // Only a display name and a MIME type are given. That is enough for a row that the
            // album query returns.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + n + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private static CameraCollageActivity start(int pictures) {
        addPictures(pictures);
        // setup takes the activity up to resumed, and the settle that follows lets the album load
        // in the background and fill the cells.
        CameraCollageActivity collage = Robolectric.buildActivity(CameraCollageActivity.class).setup().get();
        settle();
        return collage;
    }

    /**
     * The same cell ids are used in every layout, so the result is always the cell of the layout
     * currently showing.
     */
    private static ScaleImageView cell(CameraCollageActivity collage, int id) {
        return collage.resultContainer.findViewById(id);
    }

    /**
     * Sends a real down and up touch pair at (5, 5), 10 ms apart, so that the cell's touch
     * handling sees a tap. performClick would not go through that handling.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void pickedPicturesFillTheFirstLayoutAndATemplateSwitchesIt() {
        CameraCollageActivity collage = start(3);
        RecyclerView templates = collage.findViewById(R.id.activity_photo_collage_recycler_view);

        // Three pictures give seven templates. The first is layout 3_1, and its cells are tagged
        // with the pictures in the order they are stored in images.
        assertEquals(7, templates.getAdapter().getItemCount());
        assertEquals(R.layout.item_image_splicing_3_1, collage.currentLayout.getLayoutResId());
        ScaleImageView first = cell(collage, R.id.item_photo_splicing_image_1);
        assertSame(collage.images.get(0), first.getTag());
        assertSame(collage.images.get(2), cell(collage, R.id.item_photo_splicing_image_3).getTag());

        // Clicking the second template switches to layout 3_2 and deselects the first item. It
        // builds new cell views that are tagged with the same pictures, and because the template
        // is not locked, it opens no paywall.
        templates.getChildAt(1).performClick();
        assertEquals(R.layout.item_image_splicing_3_2, collage.currentLayout.getLayoutResId());
        assertFalse(((CameraCollageActivity.SplicingAdapter) templates.getAdapter()).items.get(0).isSelected());
        assertNotSame(first, cell(collage, R.id.item_photo_splicing_image_1));
        assertSame(collage.images.get(0), cell(collage, R.id.item_photo_splicing_image_1).getTag());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTemplateChosenWhileACellMenuIsOpenClosesTheMenuAndFillsEveryCell() {
        CameraCollageActivity collage = start(3);
        RecyclerView templates = collage.findViewById(R.id.activity_photo_collage_recycler_view);
        // Tapping a cell opens the menu for it.
        tap(cell(collage, R.id.item_photo_splicing_image_1));
        assertEquals(View.VISIBLE, collage.menuLayout.getVisibility());

        // Switching templates hides the menu and clears its tag. Every new cell is then tagged and
        // displayed.
        templates.getChildAt(1).performClick();
        assertEquals(View.GONE, collage.menuLayout.getVisibility());
        assertNull(collage.menuLayout.getTag());
        int[] cells = {R.id.item_photo_splicing_image_1, R.id.item_photo_splicing_image_2, R.id.item_photo_splicing_image_3};
        for (int n = 0; n < cells.length; n++) {
            assertSame(collage.images.get(n), cell(collage, cells[n]).getTag());
            assertTrue(cell(collage, cells[n]).displayed);
        }
    }

    @Test
    public void aReplacedCellIsWhatTheFilterThenEdits() {
        CameraCollageActivity collage = start(2);
        ScaleImageView two = cell(collage, R.id.item_photo_splicing_image_2);
        // The extra picture is added after start, so the collage has not used it and the replace
        // action can pick it.
        addPictures(1);

        tap(two);
        // Replace puts a picture on cell two that is not in images.
        collage.findViewById(R.id.activity_photo_collage_menu_replace).performClick();
        settle();
        ImageSqlInfo picked = (ImageSqlInfo) two.getTag();
        assertFalse(collage.images.contains(picked));
        // The filter edits whatever the cell shows now. After done, the cell keeps the picture it
        // was replaced with rather than going back to its images entry.
        collage.findViewById(R.id.activity_photo_collage_menu_filter).performClick();
        collage.findViewById(org.lasque.tusdk.R.id.lsq_doneButton).performClick();
        settle();
        assertSame(picked, two.getTag());
    }

    @Test
    public void lockedTemplateOpensThePaywallForUnpaidUsersAndStillApplies() {
        CameraCollageActivity collage = start(3);
        RecyclerView templates = collage.findViewById(R.id.activity_photo_collage_recycler_view);
        // The fourth template shows the ad icon and the third does not.
        View locked = templates.getChildAt(3);
        assertEquals(View.GONE, templates.getChildAt(2).findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ad_icon).getVisibility());

        // For an unpaid user, clicking the locked template still applies layout 3_4 and also
        // starts CameraPayActivity.
        locked.performClick();
        settle();
        assertEquals(R.layout.item_image_splicing_3_4, collage.currentLayout.getLayoutResId());
        assertEquals(CameraPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACellOpensItsMenuWhoseActionsActOnThatCell() {
        CameraCollageActivity collage = start(2);
        ScaleImageView one = cell(collage, R.id.item_photo_splicing_image_1);
        ScaleImageView two = cell(collage, R.id.item_photo_splicing_image_2);

        // Gives the cell a 40×30 bitmap so that there is an image for the rotate action to turn.
        one.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        tap(one);
        assertEquals(View.VISIBLE, collage.menuLayout.getVisibility());
        assertSame(one, collage.menuLayout.getTag());
        assertTrue(one.isSelected());
        // Mirror switches rotationY between 180 and 0 each time it is pressed.
        collage.findViewById(R.id.activity_photo_collage_menu_mirror).performClick();
        assertEquals(180f, one.getRotationY(), 0f);
        collage.findViewById(R.id.activity_photo_collage_menu_mirror).performClick();
        assertEquals(0f, one.getRotationY(), 0f);
        collage.findViewById(R.id.activity_photo_collage_menu_rotate).performClick();
        Matrix quarter = new Matrix();
        // Rotate turns the image by 90 degrees about the centre of the view, using integer halves
        // of its width and height.
        quarter.setRotate(90, one.getWidth() / 2, one.getHeight() / 2);
        assertEquals(quarter, one.getImageMatrix());

        // Tapping another cell deselects the first cell and moves the menu to the new one.
        tap(two);
        assertFalse(one.isSelected());
        assertSame(two, collage.menuLayout.getTag());
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) collage.menuLayout.getLayoutParams();
        // The menu is placed so that it stays within the screen width.
        assertTrue(place.leftMargin >= 0);
        assertTrue(place.leftMargin + collage.menuLayout.getMeasuredWidth() <= DeviceUtil.getScreenWidth());
        // The filter opens on cell two, and done closes the filter screen, so its done button can
        // no longer be found. The cell keeps images.get(1).
        collage.findViewById(R.id.activity_photo_collage_menu_filter).performClick();
        collage.findViewById(org.lasque.tusdk.R.id.lsq_doneButton).performClick();
        settle();
        assertNull(collage.findViewById(org.lasque.tusdk.R.id.lsq_doneButton));
        assertSame(collage.images.get(1), two.getTag());
        // Tapping the selected cell again closes the menu and deselects the cell.
        tap(two);
        assertEquals(View.GONE, collage.menuLayout.getVisibility());
        assertNull(collage.menuLayout.getTag());
        assertFalse(two.isSelected());
    }

    @Test
    public void saveWritesTheCollageAsAJpegAfterTheInterstitialThenCloses() throws Exception {
        // DCIM is created first so that the save has a folder to write into.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        CameraCollageActivity collage = start(2);

        // Saving marks the cells as not displayed at once, before any background work runs.
        collage.findViewById(R.id.activity_photo_collage_save).performClick();
        assertFalse(cell(collage, R.id.item_photo_splicing_image_1).displayed);
        settle();

        File[] saved = dcim.listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // The file starts with the JPEG start-of-image marker 0xFFD8, and it decodes to an image
        // as wide as resultContainer.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(collage.resultContainer.getWidth(), jpeg.getWidth());
        assertEquals(collage.getString(R.string.lsq_save_saveToAlbum_succeed), ShadowToast.getTextOfLatestToast());
        // The activity finishes only once 500 ms have passed on the main looper after the success
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(collage.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteTheFileClaimsNoSuccess() {
        // No DCIM folder, so the file cannot be opened.
        CameraCollageActivity collage = start(2);
        // The failed save creates no folder and shows no toast.
        collage.findViewById(R.id.activity_photo_collage_save).performClick();
        settle();

        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM").exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerThanTwoPicturesCloseTheCollage() {
        // With no pictures, the activity stays open after setup and settle. It finishes only when
        // it is paused and then resumed.
        ActivityController<CameraCollageActivity> empty = Robolectric.buildActivity(CameraCollageActivity.class).setup();
        settle();
        assertFalse(empty.get().isFinishing());
        empty.pause().resume();
        assertTrue(empty.get().isFinishing());

        // With a single picture, the collage has finished by the time start returns.
        assertTrue(start(1).isFinishing());
    }
}
