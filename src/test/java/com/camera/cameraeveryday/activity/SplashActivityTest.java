package com.camera.cameraeveryday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
}
