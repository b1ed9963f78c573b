/*
 * Handles the Branch SDK init result for the splash screen. On success it reads the referring
 * "~channel" value and, if it is non-empty, stores it through SaveChannelTask on the task
 * executor. Failures are only logged.
 */
package app.callbacks;

import android.text.TextUtils;
import android.util.Log;

import app.task.TaskExecutor;

import com.camera.cameraeveryday.activity.SplashActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class BranchInitCallback implements Branch.BranchReferralInitListener {

    public final SplashActivity activity;

    public BranchInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error == null) {
            Log.i("BRANCH SDK init success", referringParams.toString());
            // optString returns the "" default when the key is missing, so the empty check below
            // covers both an absent channel and a blank one.
            String channel = referringParams.optString("~channel", "");
            if (!TextUtils.isEmpty(channel)) {
                TaskExecutor.getInstance().execute(new SaveChannelTask(this, channel));
            }
        } else {
            Log.i("BRANCH SDK init fail", error.getMessage());
        }
    }
}
