/*
 * Handles the sku-details fetch started by LocalPriceHelper. On a successful, non-null result it
 * makes the string returned by the details the shared override price. It then saves that price
 * under "localPrice" in default preferences and reformats the view with the format captured when
 * the fetch began.
 */
package app.ui.util;

import android.preference.PreferenceManager;
import android.widget.TextView;

import app.task.AsyncResult;
import b.a.a.a.k;

public final class PriceTextUpdater implements AsyncResult.Callback<k> {
    public final TextView priceView;
    public final String priceFormat;

    public PriceTextUpdater(TextView priceView, String priceFormat) {
        this.priceView = priceView;
        this.priceFormat = priceFormat;
    }

    @Override
    public void onResult(AsyncResult<k> result) {
        // A failed or empty result leaves the view, the flag and the stored price unchanged.
        if (!result.isSuccess() || result.getResult() == null) {
            return;
        }

        // Set before the write and format, so later applyLocalPrice calls use this price even if
        // those steps throw.
        LocalPriceHelper.setOverride(true);
        LocalPriceHelper.setLocalPrice(result.getResult().a());
        try {
            PreferenceManager
                    .getDefaultSharedPreferences(priceView.getContext())
                    .edit()
                    .putString("localPrice", LocalPriceHelper.getLocalPrice())
                    .apply();
            // Uses the format saved at request time, because the view's text already holds a
            // formatted price by now.
            String text = String.format(this.priceFormat, LocalPriceHelper.getLocalPrice());
            priceView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
