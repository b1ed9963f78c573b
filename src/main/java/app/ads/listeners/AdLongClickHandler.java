/*
 * Intercepts clicks on an ad button. While a select handler exists and the ad icon is visible, the
 * click is swallowed and handed to that handler wrapped in an AdClickRunnable. Otherwise the
 * listener proceeds normally.
 */
package app.ads.listeners;

import android.view.View;

import app.ui.hook.ViewClickHook.ClickInterceptor;
import app.ui.hook.ViewClickHook.ClickInterceptor.InterceptingClickListener;

import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout.AdButtonWrapper;

public class AdLongClickHandler implements ClickInterceptor {
    public final AdButtonWrapper owner;

    public AdLongClickHandler(AdButtonWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptClick(InterceptingClickListener holder, View view) {

        // Returning false lets the click through unchanged when no select handler is registered.
        if (GoogleAdStickerParamsLinearLayout.getSelectHandler() == null)
            return false;

        // while the ad icon is shown, the click is handled later by the select handler
        if (AdButtonWrapper.getAdIcon(owner).getVisibility() == View.VISIBLE) {
            GoogleAdStickerParamsLinearLayout.getSelectHandler().handleSelection(new AdClickRunnable(this, holder, view));
            return true;
        }

        return false;
    }
}
