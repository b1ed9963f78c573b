/*
 * Covers the feature paywall: how home's locked edit entry reaches it through FeatDialog, and how
 * its redeem dialog ends it. Unlike CameraPayActivity, whose redeem dialog starts MainActivity,
 * here back_close finishes the paywall itself.
 */
package com.camera.cameraeveryday.activity;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dialog.FeatDialog;
import app.dialog.RedeemDialog;
import app.dialog.UnlockDialog;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class CameraPayFeatActivityTest extends AppTestBase {

    @Test
    public void lockedHomeEntryOpensTheFeatureDialogThenTheFeaturePaywall() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // textView2 is home's edit entry; with no lock_edit key stored, a tap opens FeatDialog
        // rather than the editor.
        home.findViewById(R.id.textView2).performClick();
        settle();
        FeatDialog feat = dialog(home, FeatDialog.class);
        feat.getView().findViewById(R.id.feat_btn).performClick();
        settle();

        assertEquals(CameraPayFeatActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // it closes itself two seconds later, and the locked entry then offers the ad unlock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertFalse(feat.isAdded());
        assertNotNull(dialog(home, UnlockDialog.class));
    }

    @Test
    public void unpaidPurchaseLeadsToTheRedeemDialogWhichClosesThePaywall() {
        CameraPayFeatActivity pay = Robolectric.buildActivity(CameraPayFeatActivity.class).setup().get();
        settle();
        pay.findViewById(R.id.camera_pay).performClick();
        settle();

        // paid is static, so it is read on the class, and it stays false when no purchase goes
        // through.
        assertFalse(CameraPayFeatActivity.paid);
        RedeemDialog redeem = dialog(pay, RedeemDialog.class);
        assertFalse(pay.isFinishing());
        redeem.getView().findViewById(R.id.back_close).performClick();
        settle();
        assertTrue(pay.isFinishing());
    }
}
