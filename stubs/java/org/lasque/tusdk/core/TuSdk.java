// Stands in for TuSDK's core facade: only its message hub, which shows toasts.
package org.lasque.tusdk.core;

import android.content.Context;
import android.widget.Toast;

public class TuSdk {
    private static final MessageHub HUB = new MessageHub();

    public static MessageHub messageHub() {
        return HUB;
    }

    public static class MessageHub {
        public void showToast(Context context, String text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        public void showSuccess(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
