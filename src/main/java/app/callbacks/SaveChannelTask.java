/*
 * Stores the Branch channel under the "adChannel" key in the app's default shared preferences.
 * apply() updates the in-memory preferences at once and writes to disk asynchronously.
 */
package app.callbacks;

import android.preference.PreferenceManager;

import com.camera.cameraeveryday.app.CameraApplaction;

public class SaveChannelTask implements Runnable {

    public final BranchInitCallback owner;
    public final String channel;

    public SaveChannelTask(BranchInitCallback owner, String channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(CameraApplaction.getInstance()).edit().putString("adChannel", channel).apply();
    }
}
