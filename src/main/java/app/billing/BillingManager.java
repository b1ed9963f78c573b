/*
 * Manages one purchase client and sends all client work through a queue. Callers post Runnables
 * with postTask. PendingTaskRunner runs them one at a time on TaskExecutor while the client
 * reports ready; otherwise a ConnectTask reconnects and handleSetupResponse resumes the queue.
 * Purchases are kept in purchaseCache for 15 minutes, with a refresh scheduled 5 minutes before
 * expiry. Product details are kept in skuDetailsCache for 10 minutes. A purchase flow parks its
 * callback in pendingPurchaseCallback until the update method a(g, List) settles it.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import b.a.a.a.c;
import b.a.a.a.g;
import b.a.a.a.i;
import b.a.a.a.j;
import b.a.a.a.k;
import b.a.a.a.l;
import app.task.AsyncResult;
import app.task.TaskExecutor;
import app.ui.dialog.ProgressDialogFragment;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The constructor registers this as the client's j listener, so the client's a(g, List) calls
 * arrive here.
 */
public class BillingManager implements j {

    /**
     * Set once by createInstance; consumePurchases goes through it rather than this.
     */
    public static BillingManager instance;
    public static String logTag = "billing";

    public c client;
    /**
     * True while the attempt registered in connectIfNeeded awaits its answer; handleSetupResponse
     * and reconnect clear it.
     */
    public boolean connecting;
    public PublicKey publicKey;
    /**
     * Written only by SubsMergeCallback; stays null until the first details lookup finishes.
     */
    public Map<String, k> skuDetailsCache;

    /**
     * Keyed by each purchase's f(). getPurchases returns this map itself while cacheExpiry lies
     * ahead.
     */
    public Map<String, List<i>> purchaseCache = new ConcurrentHashMap<>();
    /**
     * Epoch millis after which cached purchases count as stale; 0 means the cache was never
     * filled.
     */
    public long cacheExpiry = 0;
    /**
     * Time of the last details fill; the initial 0 makes the first fetchSkuDetails call query the
     * client.
     */
    public long cacheTime;

    // 等待客户端连接后执行的任务
    public LinkedBlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * One reused runner, so each re-post continues the same drain loop.
     */
    public Runnable queueRunner = new PendingTaskRunner(this);
    /**
     * Also a single instance, so scheduleCacheExpiry can cancel the refresh it scheduled earlier.
     */
    public Runnable refreshRunner = new RefreshTask(this);

    // 支付请求
    public AsyncResult<List<i>> pendingPurchaseCallback;
    public String pendingSkuType;

    /**
     * A key that fails to decode throws before any client is built.
     */
    public BillingManager(Context context, String publicKeyStr) throws IOException {
        this.publicKey = SignatureVerifier.decodePublicKey(publicKeyStr);

        c.a_2 builder = c.a(context);
        builder.b();
        // Makes this object the receiver of purchase updates in a(g, List).
        builder.a(this);
        this.client = builder.a();

        // Connecting runs on the executor; work posted meanwhile waits in pendingTasks.
        startConnection();
    }

    // 供同包任务与回调使用的访问方法
    public static void forwardSetupResponse(BillingManager billing, g billingResult) {
        billing.handleSetupResponse(billingResult);
    }

    public static c getClient(BillingManager billing) {
        return billing.client;
    }

    public static boolean areSubscriptionsSupported(BillingManager billing) {
        return billing.areSubscriptionsSupported2();
    }

    public static void connectClient(BillingManager billing) {
        billing.connectIfNeeded();
    }

    public static LinkedBlockingQueue getPendingTasks(BillingManager billing) {
        return billing.pendingTasks;
    }

    public static BillingManager getInstance() {
        return instance;
    }

    public static void resetAndReconnect(BillingManager billing) {
        billing.reconnect();
    }

    public static Map setSkuDetailsCache(BillingManager billing, Map skuDetails) {
        billing.skuDetailsCache = skuDetails;
        return skuDetails;
    }

    public static void collectPurchasesFor(BillingManager billing, String skuType, List purchases, Map purchaseMap) {
        billing.collectPurchases(skuType, purchases, purchaseMap);
    }

    public static void fetchPurchasesFor(BillingManager billing, AsyncResult callback) {
        billing.fetchPurchasesAsync(callback);
    }

    public static void replacePurchaseCacheFor(BillingManager billing, Map purchaseMap) {
        billing.replacePurchaseCache(purchaseMap);
    }

    public static AsyncResult setPendingPurchaseCallback(BillingManager billing, AsyncResult callback) {
        billing.pendingPurchaseCallback = callback;
        return callback;
    }

    public static String setPendingSkuType(BillingManager billing, String skuType) {
        billing.pendingSkuType = skuType;
        return skuType;
    }

    public static String getTag() {
        return logTag;
    }

    public static void postTaskFor(BillingManager billing, Runnable task) {
        billing.postTask(task);
    }

    public static void querySkuDetailsFor(BillingManager billing, AsyncResult callback, String productId, String skuType) {
        billing.querySkuDetailsAsync(callback, productId, skuType);
    }

    public static long setCacheTimestamp(BillingManager billing, long time) {
        billing.cacheTime = time;
        return time;
    }

    /**
     * Clears the flag first, since connectIfNeeded would otherwise skip the new attempt.
     */
    public final void reconnect() {
        connecting = false;
        startConnection();
    }

    public final void startConnection() {
        // connect
        TaskExecutor.getInstance().execute(new ConnectTask(this));
    }

    /**
     * Replaces any pending refresh with one due 5 minutes before cacheExpiry. Right after a fill,
     * remaining is about 900000 ms, so the refresh runs after about 600000 ms.
     */
    public final void scheduleCacheExpiry() {
        TaskExecutor.getInstance().cancel(refreshRunner);
        long remaining = cacheExpiry - System.currentTimeMillis();

        TaskExecutor.getInstance().executeDelayed(refreshRunner, remaining - 5 * 60 * 1000);
    }

    /**
     * With cacheExpiry still 0 this is false, so the first getPurchases call always queries.
     */
    public final boolean isCacheValid() {
        return System.currentTimeMillis() < cacheExpiry;
    }

    public final void connectIfNeeded() {
        // Skips when a() already reports ready or an attempt is outstanding, so at most one
        // ConnectionListener is waiting at a time.
        if (!client.a() && !connecting) {
            connecting = true;
            client.a(new ConnectionListener(this));
        }
    }

    /**
     * Checks list contents rather than keys, since collectPurchases can leave a key with an empty
     * list.
     */
    public boolean hasPurchases() {
        for (Map.Entry<String, List<i>> entry : purchaseCache.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts consumePurchaseAsync for each purchase; PurchaseVerifyCallback only logs each
     * outcome.
     */
    public final void verifyPurchases(List<i> purchases, String skuType) {
        for (i p : purchases) {
            consumePurchaseAsync(p, skuType)
                    .addCallback(new PurchaseVerifyCallback(this, p));
        }
    }

    /**
     * 判断 sub 是否可用.
     */
    public final boolean areSubscriptionsSupported2() {
        // A b() code of 0 means supported; any other code is logged with the a() message and
        // yields false.
        g billingResult = client.a("subscriptions");
        int responseCode = billingResult.b();
        if (responseCode != 0) {
            String err = billingResult.a();
            Log.d(logTag, String.format("areSubscriptionsSupported() got an error response: " + err));
        }
        return billingResult.b() == 0;
    }

    /**
     * Returns an existing instance, so the arguments of later calls are ignored. The second check
     * inside the lock stops two racing first calls from both constructing an instance.
     */
    public static BillingManager createInstance(Context context, String publicKeyStr)
            throws IOException {

        if (instance != null) return instance;

        synchronized (BillingManager.class) {
            if (instance != null) return instance;

            instance = new BillingManager(context, publicKeyStr);
        }

        return instance;
    }

    public final void handleSetupResponse(g billingResult) {
        connecting = false;
        int result = billingResult.b();
        // Code 0 lets queued work run: postTask(null) adds no task and runs the queue when a()
        // reports ready.
        if (result == 0) {
            postTask(null);
        }
        // Code 3 runs the queue without reconnecting. Every other code, 0 included, starts another
        // attempt, which connectIfNeeded skips when a() reports ready.
        if (3 == result) {
            // give up
            enqueueTask(null, false);
        } else {
            startConnection();
        }
    }

    @Override
    public void a(g billingResult, List<i> purchases) {

        int code = billingResult.b();

        if (code == 0) {
            if (purchases != null) {
                List<i> newPurchase = new ArrayList<>(purchases.size());

                for (i purchase : purchases) {
                    // Only purchases whose b() and e() pass the check with publicKey are kept. For
                    // example, three purchases with one failing yield two wrappers and two cache
                    // entries.
                    if (SignatureVerifier.verify(publicKey, purchase.b(), purchase.e())) {

                        try {
                            // A wrapper that fails to build is left out of the result, but its
                            // purchase is still cached below.
                            newPurchase.add(new PurchaseWrapper(purchase, null));
                        } catch (Exception e) {
                        }
                        cachePurchase(purchase);
                    }
                }
                if (newPurchase.size() > 0) {
                    // Uses the type string parked by PurchaseTask.
                    verifyPurchases(newPurchase, pendingSkuType);
                    if (pendingPurchaseCallback != null) {
                        pendingPurchaseCallback.setResult(newPurchase);
                    }
                } else if (pendingPurchaseCallback != null) {
                    // A success code with nothing verified is reported as code 6.
                    pendingPurchaseCallback.setException(new BillingException(6, "not purchase data"));
                }
            } else if (pendingPurchaseCallback != null) {
                pendingPurchaseCallback.setException(new BillingException(6, "not purchase data"));
            }
        } else if (1 == code) {
            if (pendingPurchaseCallback != null) {
                pendingPurchaseCallback.setCancelled();
            }
        } else {
            if (pendingPurchaseCallback != null) {
                pendingPurchaseCallback.setException(new BillingException(code, billingResult.a()));
            }
        }
        // Cleared in every case so the next flow never sees a stale callback. Updates arriving
        // with no flow pending are still cached.
        pendingPurchaseCallback = null;
        pendingSkuType = null;
    }

    // 每次执行任务都尝试连接客户端一次，success, 执行; fail, 连接可用后执行.
    public final void postTask(Runnable r) {
        enqueueTask(r, true);
    }

    /**
     * With restart false the queue runs without checking a(). With restart true and the client not
     * ready, the task waits while a connection attempt starts; handleSetupResponse then resumes
     * the queue.
     */
    public final void enqueueTask(Runnable r, boolean restart) {
        if (r != null) {
            pendingTasks.add(r);
        }
        if (!restart || client.a()) {
            TaskExecutor.getInstance().execute(queueRunner);
        } else {
            startConnection();
        }
    }

    /**
     * Served from skuDetailsCache when it was filled under 10 minutes ago and holds productId;
     * otherwise QueryInventoryTask queries subs, then inapp.
     */
    public AsyncResult<k> fetchSkuDetails(String productId) {
        AsyncResult<k> callback = new AsyncResult<>();
        // For example, a fill 4 minutes ago gives 240000 < 600000, so the cache is used. With
        // cacheTime 0 the difference is the whole clock value, so the query runs.
        if (System.currentTimeMillis() - cacheTime < 10 * 60 * 1000) {
            // cache expiry 10 minutes
            k sku = skuDetailsCache.get(productId);
            if (sku != null) {
                callback.setResult(sku);
                return callback;
            }
        }
        postTask(new QueryInventoryTask(this, productId, callback));
        return callback;
    }

    /**
     * SkuQueryCallback turns the client's reply into a map keyed by d() on callback.
     */
    public final void querySkuDetailsAsync(AsyncResult<Map<String, k>> callback, String productId, String skuType) {

        l.a_2 params = l.c();
        params.a(Collections.singletonList(productId));
        params.a(skuType);
        client.a(params.a(), new SkuQueryCallback(this, callback));
    }

    /**
     * While the cache is valid and refresh is false, this completes immediately with the cache;
     * otherwise RefreshPurchasesTask fetches once the client is ready.
     */
    public AsyncResult<Map<String, List<i>>> getPurchases(boolean refresh) {
        AsyncResult<Map<String, List<i>>> callback = new AsyncResult<>();

        if (isCacheValid() && !refresh) {

            callback.setResult(purchaseCache);

            return callback;
        }

        postTask(new RefreshPurchasesTask(this, callback));

        return callback;
    }

    /**
     * Appends under f() and restarts both the 15-minute validity and its refresh timer.
     */
    public final void cachePurchase(i purchase) {
        List<i> userPurchases = purchaseCache.get(purchase.f());
        if (userPurchases == null) {
            userPurchases = new ArrayList<>();
            purchaseCache.put(purchase.f(), userPurchases);
        }
        userPurchases.add(purchase);

        cacheExpiry = System.currentTimeMillis() + 15 * 60 * 1000;
        scheduleCacheExpiry();
    }

    public final void replacePurchaseCache(Map<String, List<i>> purchaseMap) {

        // A null map leaves the cache and its expiry untouched; an empty map clears the cache but
        // still renews the expiry.
        if (purchaseMap == null) return;

        purchaseCache.clear();
        if (purchaseMap.size() > 0) {
            purchaseCache.putAll(purchaseMap);
        }

        cacheExpiry = System.currentTimeMillis() + 15 * 60 * 1000;
        scheduleCacheExpiry();
    }

    /**
     * Runs FetchPurchasesTask through executeAsync with a null input.
     */
    public final void fetchPurchasesAsync(AsyncResult callback) {

        TaskExecutor.getInstance().executeAsync(null, new FetchPurchasesTask(this, callback));
    }

    /**
     * Every purchase creates its f() key, but only signature-verified ones join the list.
     */
    public final void collectPurchases(String skuType, List<i> purchases, Map<String, List<i>> purchaseMap) {

        for (i p : purchases) {

            List<i> userPurchases = purchaseMap.get(p.f());
            if (userPurchases == null) {
                userPurchases = new ArrayList<>();
                purchaseMap.put(p.f(), userPurchases);
            }
            if (SignatureVerifier.verify(publicKey, p.b(), p.e())) {
                userPurchases.add(p);
            }
        }
    }

    /**
     * Shows a progress dialog while product details load, then passes them through
     * PurchaseFlowMapper to start the flow. Callers only ever see purchaseResultAsyncResult.
     */
    public AsyncResult<List<i>> launchPurchaseFlow(final Activity activity, final String sku,
                                                   final String skuType, final String developerPayload, final String payload) {
        final AsyncResult<List<i>> purchaseResultAsyncResult = new AsyncResult<>();

        final ProgressDialogFragment loadingDialog = new ProgressDialogFragment();

        final AsyncResult<k> loadingBlock = this.fetchSkuDetails(sku);

        loadingDialog.addOnDismissListener(new DismissCancelListener(this, loadingBlock));

        loadingDialog.showFromApp();

        loadingBlock.addCallback(new DismissDialogCallback(this, loadingDialog));

        // Cancelling the returned result is reported to CancelCallback.
        purchaseResultAsyncResult.addCancelCallback(new CancelCallback(this));

        // 结果通过 purchaseResultAsyncResult 向外部传达.
        loadingBlock.then(purchaseResultAsyncResult, new PurchaseFlowMapper(this, activity, skuType, developerPayload, payload))
                .chainTo(purchaseResultAsyncResult, new PurchaseFlowCallback(this));

        return purchaseResultAsyncResult;
    }

    /**
     * Skips the details lookup and dialog; the given details go straight to a queued PurchaseTask.
     */
    public AsyncResult<List<i>> launchPurchaseFlowForSku(Activity activity, k sku,
                                                         String skuType, String developerPayload, String payload) {
        final AsyncResult<List<i>> purchaseResultAsyncResult = new AsyncResult<>();

        // Arguments bind by position: developerPayload becomes PurchaseTask.productType, payload
        // its accountId, and skuType its developerPayload field, which PurchaseTask stores as
        // pendingSkuType.
        postTask(new PurchaseTask(this, sku, developerPayload, payload, activity, purchaseResultAsyncResult, skuType));

        return purchaseResultAsyncResult;
    }

    public void consumePurchases(List<i> purchases, String subsValue) {

        // A null or empty list does nothing; subsValue is passed on as the type for every request.
        if (purchases != null && purchases.size() != 0) {
            for (i p : purchases) {
                // skip purchases that are already acknowledged.
                if (p.g()) continue;
                BillingManager.getInstance().consumePurchaseAsync(p, subsValue);
            }
        }
    }

    // 消耗 / 确认订单
    public AsyncResult<Boolean> consumePurchaseAsync(i purchase, String skuType) {

        AsyncResult<Boolean> callback = new AsyncResult<>();
        // When c() is 1 and g() is true, the result is true at once with no client call. Any other
        // c() sets a code-6 exception on callback.
        if (purchase.c() == 1) {
            if (purchase.g()) {
                // no need to ack
                callback.setResult(true);
                return callback;
            }
        } else {
            callback.setException(new BillingException(6, "Purchase State is invalid"));
        }
        // 进入队列，当客户端连接完毕后执行.
        postTask(new PurchaseQueryTask(this, purchase, skuType, callback));
        return callback;
    }
}
