/*
 * A HookGate condition that reads CameraPayActivity.isVip on each check, so a change to the flag
 * takes effect on the next check.
 */
package app.lifecycle;

import app.ui.hook.HookGate;

import com.camera.cameraeveryday.activity.CameraPayActivity;

public class PayStateListener implements HookGate.GateCondition {
    public final AppManager manager;

    public PayStateListener(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean check() {
        return CameraPayActivity.isVip;
    }

}
