/*
 * Rewalks the whole tree under its target view from depth 0 on every global layout pass, so views
 * added or made visible later get wrapped as well.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class GlobalLayoutHook implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ClickListenerHook hook;
    public final View targetView;

    public GlobalLayoutHook(ClickListenerHook hook, View targetView) {
        this.hook = hook;
        this.targetView = targetView;
    }

    @Override
    public void onGlobalLayout() {
        ClickListenerHook.hookViewTree(hook, targetView, 0);
    }
}
