/*
 * Runs the unpaid VIP checks of both paywall activities and records what their result callback is
 * told through PayTestSupport.Reports. No purchase exists in any test, so every check is unpaid
 * and the only report is "error -1". The tests show how the two flag arguments of queryPurchase
 * choose between reporting straight away, opening the paywall again and handing over to the redeem
 * dialog.
 */
package app.callbacks;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.billing.AdIdHolder;
import app.dialog.RedeemDialog;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;
import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The VIP check's routing: PayCheckCallback (paywall), PayResultHandler (feature paywall). */
public class PayCheckCallbackTest extends AppTestBase {

    /**
     * Collects each callback as a string, in the order the callbacks arrive.
     */
    final PayTestSupport.Reports reports = new PayTestSupport.Reports();

    /**
     * Takes the next started activity off Robolectric's queue and returns its class name, or null
     * if nothing was started, so each call sees only activities started since the last call.
     */
    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void unpaidPaywallCheckReportsAndReopensWhenAsked() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // With false and true, the unpaid check reports its error and starts no activity.
        CameraPayActivity.queryPurchase(false, true, reports);
        settle();
        assertEquals(List.of("error -1"), reports);
        assertNull(started());

        // With true as the first argument, the same check also opens CameraPayActivity again.
        CameraPayActivity.queryPurchase(true, true, reports);
        settle();
        assertEquals(List.of("error -1", "error -1"), reports);
        assertEquals(CameraPayActivity.class.getName(), started());
        assertFalse(CameraPayActivity.isVip);
    }

    @Test
    public void unpaidFeatureCheckReportsReopensOrLeavesItToTheRedeemDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraPayFeatActivity.queryPurchase(false, false, reports);
        settle();
        assertEquals(List.of("error -1"), reports);

        CameraPayFeatActivity.queryPurchase(true, true, reports);
        settle();
        assertEquals(List.of("error -1", "error -1"), reports);
        assertEquals(CameraPayFeatActivity.class.getName(), started());

        reports.clear();
        // With true and false, the feature check shows a RedeemDialog instead of reporting.
        CameraPayFeatActivity.queryPurchase(true, false, reports);
        settle();
        RedeemDialog redeem = dialog(host, RedeemDialog.class);
        // The first close of the redeem dialog reports nothing. Only the second close, after the
        // dialog is shown again, reports the error, and it reports it once.
        redeem.dismiss();
        settle();
        assertTrue(reports.isEmpty());
        redeem.showInActivity(host);
        settle();
        redeem.dismiss();
        settle();
        assertEquals(List.of("error -1"), reports);
        assertFalse(CameraPayFeatActivity.isVip || AdIdHolder.getInstance().isVip());
    }
}
