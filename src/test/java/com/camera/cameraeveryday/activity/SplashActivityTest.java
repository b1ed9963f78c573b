/*
 * Checks where the splash screen leads on launch: to CameraPayActivity when unpaid and no other
 * activity has been created, and to nothing when one already has. In both cases the splash
 * finishes. A view link's referral channel is also stored.
 */
package com.camera.cameraeveryday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.camera.cameraeveryday.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void unpaidFirstLaunchOpensThePaywallAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraPayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchOnlyClosesTheSplash() {
        // A plain Activity built before the splash means the splash is not the first activity
        // created, and then it starts nothing.
        Robolectric.buildActivity(Activity.class).setup();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void referralChannelOfTheLinkIsSaved() {
        // The ~channel query value, x, is what ends up in the default SharedPreferences under
        // adChannel.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/open?~channel=x&other=1"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        settle();

        assertEquals("x", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("adChannel", null));
    }
}
