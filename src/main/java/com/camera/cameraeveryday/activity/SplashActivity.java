/*
 * Launch screen that starts Branch link handling, initializes the ad SDKs, then routes to the home
 * screen for VIP users or to the paywall otherwise, finishing itself in every case.
 */
package com.camera.cameraeveryday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.callbacks.BranchInitCallback;
import app.ads.AdConfig;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.billing.AdIdHolder;

import com.camera.cameraeveryday.app.CameraApplaction;

import io.branch.referral.Branch;

/**
 * 应用启动界面
 *
 */
public class SplashActivity extends StatusBarActivity{

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start with the current intent's data, which onNewIntent keeps up to date
        // through setIntent.
        Branch.getInstance().initSession(new BranchInitCallback(SplashActivity.this),this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdConfig.initAds(this);
        AdConfig.initUnityAds(this);


        // Routes onward only when AppManager tracks exactly one activity; otherwise it just
        // finishes.
        if (AppManager.getInstance().getActivities().size()==1){
          openNextScreen();
           finish();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    public final void openNextScreen(){
        if (AdIdHolder.getInstance().isVip()) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {

            CameraPayActivity.openCameraPay();
            // Logs the milliseconds elapsed since CameraApplaction.launchTimeMillis.
            Log.e("CameraApplaction", "ss : " + (System.currentTimeMillis() - CameraApplaction.launchTimeMillis));
        }

    }
}
