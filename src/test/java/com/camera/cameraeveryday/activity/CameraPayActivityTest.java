/*
 * Drives the main paywall under Robolectric. paywall() builds and settles a fresh
 * CameraPayActivity, and each test then reads its views or taps them. The countdown is driven
 * directly through setTime and tick and read back with shown(). Prices are seeded through
 * PayTestSupport before a second paywall is built. The purchase tests tap camera_pay and look for
 * the RedeemDialog with PayTestSupport.dialog.
 */
package com.camera.cameraeveryday.activity;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.AdIdHolder;
import app.camera.core.dialog.GuideShareDialog;
import app.dialog.RedeemDialog;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;
import com.bumptech.glide.request.Request;
import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.marquee.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CameraPayActivityTest extends AppTestBase {

    /**
     * Every call creates a new activity instance, so a test that calls it twice, as the guide and
     * price tests do, compares two separate paywalls.
     */
    static CameraPayActivity paywall() {
        CameraPayActivity pay = Robolectric.buildActivity(CameraPayActivity.class).setup().get();
        settle();
        return pay;
    }

    /**
     * Joins the four digit views into mm:ss, so digits 0, 0, 5, 9 read as 00:59; the leading empty
     * string makes the CharSequence values concatenate as text.
     */
    static String shown(CameraPayActivity pay) {
        return "" + pay.minuteTens.getText() + pay.minuteOnes.getText() + ":" + pay.secondTens.getText() + pay.secondOnes.getText();
    }

    @Test
    public void countdownTicksAndStopsAtZero() {
        CameraPayActivity pay = paywall();
        // Runs settle() at most 30 times until the display leaves 00:59; the pattern then requires
        // 00:50 to 00:58, so the countdown has moved down from 00:59 but not below 00:50.
        for (int i = 0; i < 30 && shown(pay).equals("00:59"); i++) settle();
        assertTrue(shown(pay), shown(pay).matches("00:5[0-8]"));

        // From setTime(0, 1, 0), one tick shows 00:59, so the seconds wrap and take the minute.
        // From setTime(0, 0, 0), a tick stays at 00:00 and clears timer, and a later settle()
        // leaves the display there.
        pay.setTime(0, 1, 0);
        pay.tick();
        assertEquals("00:59", shown(pay));
        pay.setTime(0, 0, 0);
        pay.tick();
        assertEquals("00:00", shown(pay));
        assertNull(pay.timer);
        settle();
        assertEquals("00:00", shown(pay));
    }

    @Test
    public void firstRunGuideShowsOnce() {
        assertNotNull(dialog(paywall(), GuideShareDialog.class));
        // A second paywall skips the guide, so the first one's showing is remembered beyond its
        // own activity instance.
        assertNull(dialog(paywall(), GuideShareDialog.class));
    }

    @Test
    public void priceComesFromTheLookedUpSku() throws Exception {
        TextView unknown = paywall().findViewById(R.id.textView18);
        assertEquals("Price: $89.99", unknown.getText().toString());

        PayTestSupport.inCatalogue("€9.99");
        TextView looked = paywall().findViewById(R.id.textView18);
        assertEquals("Price: €9.99", looked.getText().toString());
        // The first paywall's price view keeps its old text, so the price is set once, when a
        // paywall is built.
        assertEquals("Price: $89.99", unknown.getText().toString());
    }

    @Test
    public void unpaidPurchaseLeadsToTheRedeemDialogWhichClosesToHome() {
        CameraPayActivity pay = paywall();
        pay.findViewById(R.id.camera_pay).performClick();
        settle();

        assertFalse(CameraPayActivity.paid);
        assertFalse(pay.isFinishing());
        RedeemDialog redeem = dialog(pay, RedeemDialog.class);
        redeem.getView().findViewById(R.id.back_close).performClick();
        settle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgedPurchaseDoesNotPay() throws Exception {
        PayTestSupport.inCatalogue("$1");
        b.a.a.a.c.flowPurchases.add(PayTestSupport.forged("t1"));
        CameraPayActivity pay = paywall();
        pay.findViewById(R.id.camera_pay).performClick();
        settle();

        assertFalse(CameraPayActivity.paid);
        assertFalse(AdIdHolder.getInstance().isVip());
        assertNotNull(dialog(pay, RedeemDialog.class));
    }
    @Test
    public void marqueeShowsItsItemsIconsAndTexts() throws InterruptedException {
        CameraPayActivity pay = paywall();
        MarqueeView marquee = pay.viewPager.getChildAt(0).findViewById(R.id.marqueeView);
        assertEquals(pay.carousel.marqueeItems.size(), marquee.getChildCount());
        for (int i = 0; i < marquee.getChildCount(); i++) {
            View row = marquee.getChildAt(i);
            assertEquals(pay.carousel.marqueeItems.get(i).getText(), ((TextView) row.findViewById(R.id.tvMarquee)).getText().toString());
            ImageView icon = row.findViewById(R.id.ivMarquee);
            // Glide keeps its request on the view under this tag. The loop idles the main looper
            // every 20 ms for up to 250 rounds, so it waits about five seconds before the
            // assertion fails.
            Request load = (Request) icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            for (int wait = 0; wait < 250 && !load.isComplete(); wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(load.isComplete());
            assertNotNull(icon.getDrawable());
        }
    }
}
