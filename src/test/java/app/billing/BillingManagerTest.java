package app.billing;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.task.AsyncResult;
import app.ui.dialog.ProgressDialogFragment;
import b.a.a.a.i;
import b.a.a.a.k;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BillingManagerTest extends AppTestBase {

    static BillingManager billing() {
        return BillingManager.getInstance();
    }

    @Test
    public void signatureCheck() throws Exception {
        i purchase = PayTestSupport.signed("t1");
        PublicKey key = SignatureVerifier.decodePublicKey(
                Base64.encodeToString(billing().publicKey.getEncoded(), Base64.DEFAULT));

        assertTrue(SignatureVerifier.verify(key, purchase.b(), purchase.e()));
        assertFalse(SignatureVerifier.verify(key, purchase.b().replace("t1", "t2"), purchase.e()));
        assertFalse(SignatureVerifier.verify(key, purchase.b(), "bm90IGEgc2lnbmF0dXJl"));
        assertThrows(IOException.class, () -> SignatureVerifier.decodePublicKey("bm90IGEga2V5"));
    }

    @Test
    public void skuDetailsAreCachedForTenMinutes() throws Exception {
        PayTestSupport.inCatalogue("$1");
        AsyncResult<k> first = billing().fetchSkuDetails("camera_vip");
        settle();
        assertEquals("$1", first.getResult().a());

        b.a.a.a.c.skuDetails.clear();
        AsyncResult<k> cached = billing().fetchSkuDetails("camera_vip");
        assertSame(first.getResult(), cached.getResult());

        billing().cacheTime -= 11 * 60 * 1000;
        AsyncResult<k> expired = billing().fetchSkuDetails("camera_vip");
        settle();
        assertTrue(expired.isSuccess());
        assertNull(expired.getResult());
    }

    @Test
    public void purchaseCacheHoldsOnlyVerifiedPurchasesAndAcknowledgesThem() throws Exception {
        i genuine = PayTestSupport.signed("t1");
        i forged = PayTestSupport.forged("t2");
        b.a.a.a.c.purchases.put("inapp", new ArrayList<>(Arrays.asList(genuine, forged)));

        AsyncResult<Boolean> vip = AdIdHolder.getInstance().queryPurchases();
        settle();
        assertTrue(vip.getResult());
        AsyncResult<Map<String, List<i>>> cached = billing().getPurchases(false);
        assertSame(billing().purchaseCache, cached.getResult());
        assertEquals(1, cached.getResult().get("camera_vip").size());
        assertEquals("t1", cached.getResult().get("camera_vip").get(0).d());
        assertTrue(genuine.g());
        assertFalse(forged.g());

        b.a.a.a.c.purchases.clear();
        b.a.a.a.c.purchases.put("subs", new ArrayList<>(Arrays.asList(forged)));
        AsyncResult<Map<String, List<i>>> refreshed = billing().getPurchases(true);
        settle();
        assertTrue(refreshed.getResult().get("camera_vip").isEmpty());
        assertFalse(billing().hasPurchases());
    }

    @Test
    public void purchaseFlowResults() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AsyncResult<List<i>> unknown = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertEquals(4, ((BillingException) unknown.getException()).getResponseCode());

        PayTestSupport.inCatalogue("$1");
        AsyncResult<List<i>> cancelled = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertTrue(cancelled.isCancelled());

        b.a.a.a.c.flowPurchases.add(PayTestSupport.forged("t1"));
        AsyncResult<List<i>> forged = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertEquals(6, ((BillingException) forged.getException()).getResponseCode());
        assertFalse(billing().hasPurchases());

        b.a.a.a.c.flowPurchases.add(PayTestSupport.signed("t2"));
        AsyncResult<List<i>> bought = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        settle();
        assertEquals("t2", bought.getResult().get(0).d());
        assertTrue(billing().hasPurchases());
        assertNull(billing().pendingPurchaseCallback);
        assertNull(dialog(host, ProgressDialogFragment.class));
    }

    @Test
    public void closingTheLoadingDialogCancelsThePurchase() throws Exception {
        PayTestSupport.inCatalogue("$1");
        b.a.a.a.c.flowPurchases.add(PayTestSupport.signed("t1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AsyncResult<List<i>> purchase = billing().launchPurchaseFlow(host, "camera_vip", "", null, null);
        host.getSupportFragmentManager().executePendingTransactions();
        dialog(host, ProgressDialogFragment.class).dismiss();
        settle();

        assertTrue(purchase.isCancelled());
        assertEquals(1, b.a.a.a.c.flowPurchases.size());
        assertFalse(billing().hasPurchases());
    }
}
