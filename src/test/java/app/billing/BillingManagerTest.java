/*
 * Checks BillingManager against the store stub in b.a.a.a.c, whose catalogue, purchases and
 * flow-purchase lists each test fills. It covers the time-limited product cache, purchases that
 * are refused because their signatures fail, and the ways a purchase flow can end. Work runs on
 * the background pool, so every step that starts store work is followed by settle.
 */
package app.billing;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.task.AsyncResult;
import app.ui.dialog.ProgressDialogFragment;
import b.a.a.a.i;
import b.a.a.a.k;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BillingManagerTest extends AppTestBase {

    static BillingManager billing() {
        return BillingManager.getInstance();
    }

    @Test
    public void skuDetailsAreCachedForTenMinutes() throws Exception {
        // Puts camera_vip in the stub catalogue at the price "$1".
        PayTestSupport.inCatalogue("$1");
        AsyncResult<k> first = billing().fetchSkuDetails("camera_vip");
        settle();
        assertEquals("$1", first.getResult().a());

        // With the catalogue emptied, the same result object can only come from the cache.
        b.a.a.a.c.skuDetails.clear();
        AsyncResult<k> cached = billing().fetchSkuDetails("camera_vip");
        assertSame(first.getResult(), cached.getResult());

        // Moves the cache time back 11 minutes, past the ten-minute window. The next fetch goes to
        // the now empty store and succeeds with a null product.
        billing().cacheTime -= 11 * 60 * 1000;
        AsyncResult<k> expired = billing().fetchSkuDetails("camera_vip");
        settle();
        assertTrue(expired.isSuccess());
        assertNull(expired.getResult());
    }

    @Test
    public void refusedPurchasesInTheStoreAreNotCachedNorAcknowledgedAndMakeNoVip() throws Exception {
        // Puts purchases with forged signatures in both the inapp and subs lists, so every
        // purchase the store reports is refused.
        i forged = PayTestSupport.forged("t1");
        b.a.a.a.c.purchases.put("inapp", new ArrayList<>(Arrays.asList(forged)));
        b.a.a.a.c.purchases.put("subs", new ArrayList<>(Arrays.asList(PayTestSupport.forged("t2"))));

        // The purchase query through AdIdHolder reports that the user is not VIP.
        AsyncResult<Boolean> vip = AdIdHolder.getInstance().queryPurchases();
        settle();
        assertEquals(Boolean.FALSE, vip.getResult());
        AsyncResult<Map<String, List<i>>> cached = billing().getPurchases(false);
        // Even though every purchase was refused, the map is still cached. It keeps an entry for
        // camera_vip, and that entry holds an empty list.
        assertSame(billing().purchaseCache, cached.getResult());
        assertTrue(cached.getResult().get("camera_vip").isEmpty());
        assertFalse(forged.g());
        assertFalse(billing().hasPurchases());
        assertFalse(AdIdHolder.getInstance().isVip());
    }

    @Test
    public void purchaseFlowResults() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A product that is not in the catalogue makes the flow fail with a BillingException of
        // code 4.
        AsyncResult<List<i>> unknown = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertEquals(4, ((BillingException) unknown.getException()).getResponseCode());

        PayTestSupport.inCatalogue("$1");
        // With the product listed but no purchase returned by the flow, the result is cancelled
        // rather than failed.
        AsyncResult<List<i>> cancelled = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertTrue(cancelled.isCancelled());

        // A flow that returns a forged purchase fails with code 6. Afterwards no purchase is
        // stored, the pending callback is cleared and no progress dialog is left open.
        b.a.a.a.c.flowPurchases.add(PayTestSupport.forged("t1"));
        AsyncResult<List<i>> forged = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertEquals(6, ((BillingException) forged.getException()).getResponseCode());
        assertFalse(billing().hasPurchases());
        assertNull(billing().pendingPurchaseCallback);
        assertNull(dialog(host, ProgressDialogFragment.class));
    }

    @Test
    public void closingTheLoadingDialogCancelsThePurchase() throws Exception {
        PayTestSupport.inCatalogue("$1");
        b.a.a.a.c.flowPurchases.add(PayTestSupport.forged("t1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AsyncResult<List<i>> purchase = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        // Runs the pending fragment transactions so that the progress dialog is attached before
        // the test looks it up and closes it.
        host.getSupportFragmentManager().executePendingTransactions();
        // Closing the loading dialog cancels the purchase before the flow runs, so the flow
        // purchase is still queued afterwards.
        dialog(host, ProgressDialogFragment.class).dismiss();
        settle();

        assertTrue(purchase.isCancelled());
        assertEquals(1, b.a.a.a.c.flowPurchases.size());
        assertFalse(billing().hasPurchases());
    }
}
