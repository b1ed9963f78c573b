/*
 * Shows a toast through the TuSdk message hub, anchored to whichever activity AppManager reports
 * as currently on top.
 */
package app.ui.util;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdk;

import app.lifecycle.AppManager;

public class ToastUtil {
    public static void showToast(String text) {
        AppManager app = AppManager.getInstance();
        Activity top = app.getTopActivity();
        TuSdk.messageHub().showToast(top, text);
    }
}
