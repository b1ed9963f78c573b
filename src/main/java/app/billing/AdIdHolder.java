/*
 * Lazily created singleton that the app asks about purchases and VIP status. Its constructor
 * queues AdIdFetchTask on the background pool, and that task receives the holder so it can
 * complete result. purchase starts BillingManager's flow and hands the outcome to ProductCallback
 * through a PurchaseResultHolder. queryPurchases reads BillingManager's purchase map, lets
 * PurchaseCacheCallback see it and maps it to a Boolean. isVip combines this holder's cachedItems
 * with BillingManager.hasPurchases, so either source alone is enough.
 */
package app.billing;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import app.task.AsyncResult;
import app.task.TaskExecutor;
import b.a.a.a.i;

/**
 * App-side entry to billing: the product on sale, the VIP state and the advertising ID, which is
 * fetched off the main thread when the holder is created.
 */
public class AdIdHolder {

    public static AdIdHolder instance;

    public static String productId = "camera_vip";
    /**
     * Starts equal to productId, because the string reference is copied when the class
     * initialises; reassigning productId later does not change skuId.
     */
    public static String skuId = productId;
    public static String adId;

    /**
     * The advertising ID, once fetched.
     */
    public AsyncResult<String> result = new AsyncResult<>();
    /**
     * Purchases reported by this session's purchase flow; only verified ones get here.
     */
    public List<i> cachedItems;

    public AdIdHolder() {
        // The fetch runs on a pool thread, so callers should read result through addCallback
        // rather than assume it is settled when the constructor returns.
        TaskExecutor.getInstance().background.execute(new AdIdFetchTask(this));
    }

    /**
     * Synchronized so that two threads cannot both see null and each start an ID fetch.
     */
    public static synchronized AdIdHolder getInstance() {
        if (instance == null) {
            instance = new AdIdHolder();
        }
        return instance;
    }

    public static AsyncResult<String> getResult(AdIdHolder holder) {
        return holder.result;
    }

    public static List<i> setCachedItems(AdIdHolder holder, List<i> items) {
        holder.cachedItems = items;
        return items;
    }

    /**
     * True once a purchase that passed the signature check is known.
     */
    public boolean isVip() {
        return (cachedItems != null && !cachedItems.isEmpty()) || BillingManager.getInstance().hasPurchases();
    }

    public AsyncResult<List<i>> purchase(Activity activity, String productId) {
        AsyncResult<List<i>> callback = new AsyncResult<>();
        // The caller gets callback, not the flow's own result; ProductCallback decides how and
        // when callback settles.
        BillingManager.getInstance().launchPurchaseFlow(activity, productId, "", null, null)
                .addCallback(new ProductCallback(new PurchaseResultHolder(callback, this)));
        return callback;
    }

    /**
     * True when any product has purchase records; the records are acknowledged on the way.
     */
    public AsyncResult<Boolean> queryPurchases() {
        AsyncResult<Map<String, List<i>>> purchases = BillingManager.getInstance().getPurchases(false);
        purchases.addCallback(new PurchaseCacheCallback(this));
        return purchases.then(new AsyncResult<Boolean>(), new HasPurchasesMapper(this));
    }
}
