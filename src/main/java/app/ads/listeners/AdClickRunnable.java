/*
 * Runs a click that AdLongClickHandler deferred: hides the ad icon, stores an empty preference
 * under a key built from the button's text, then replays the click on the held listener.
 */
package app.ads.listeners;

import android.view.View;

import app.ui.hook.ViewClickHook.ClickInterceptor.InterceptingClickListener;

import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout.AdButtonWrapper;

public class AdClickRunnable implements Runnable {

    public final AdLongClickHandler handler;
    public final InterceptingClickListener holder;
    public final View view;

    public AdClickRunnable(AdLongClickHandler handler, InterceptingClickListener holder, View view) {
        this.handler = handler;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // hide the ad icon
            AdButtonWrapper.getAdIcon(handler.owner).setVisibility(View.GONE);

            handler.owner.layout.putPreference(handler.owner.layout.buildButtonKey(AdButtonWrapper.getButton(handler.owner).getText().toString()), "");

            // The click is forwarded last, so if an earlier step throws, the exception is only
            // printed and the click is dropped.
            this.holder.onClick(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
