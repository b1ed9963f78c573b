// Stand-in for Play Billing's BillingClient (obfuscated b.a.a.a.c).
package b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store with no account behind it: it connects and answers from the three lists below, which
 * start empty (unpaid, empty catalogue) and which only a test's own code fills. Answers to
 * listeners come on the main looper.
 */
public class c {
    /**
     * Test hook: the store's catalogue.
     */
    public static final List<k> skuDetails = new ArrayList<>();
    /**
     * Test hook: purchases the account owns, by sku type ("inapp" or "subs").
     */
    public static final Map<String, List<i>> purchases = new HashMap<>();
    /**
     * Test hook: purchases the next billing flow for a catalogue sku delivers; they become owned.
     */
    public static final List<i> flowPurchases = new ArrayList<>();

    private final j listener;
    private boolean ready;

    private c(j listener) {
        this.listener = listener;
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    /**
     * Is ready.
     */
    public boolean a() {
        return ready;
    }

    /**
     * Starts the connection.
     */
    public void a(e stateListener) {
        // Always reports success and never calls the disconnect callback, whatever the device
        // offers.
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.a(new g(0, ""));
            }
        });
    }

    /**
     * Is the feature supported: only subscriptions are.
     */
    public g a(String feature) {
        return "subscriptions".equals(feature) ? new g(0, "") : new g(-2, "Feature not supported");
    }

    /**
     * Queries the catalogue for the given type and ids.
     */
    public void a(l params, m skuListener) {
        List<k> found = new ArrayList<>();
        for (k sku : skuDetails) {
            if (sku.type.equals(params.skuType) && params.skus.contains(sku.d())) {
                found.add(sku);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                skuListener.a(new g(0, ""), found);
            }
        });
    }

    /**
     * Acknowledges the owned purchase with the given token.
     */
    public void a(b.a.a.a.a_2 params, b_2 ackListener) {
        i purchase = owned(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                ackListener.a(purchase != null ? new g(0, "") : new g(8, "Item not owned"));
            }
        });
    }

    /**
     * Launches a billing flow. A sku outside the catalogue is unavailable (4). Otherwise the flow
     * starts (0) and ends with the queued flowPurchases, or, with none queued, the user backs out
     * (1); the end goes to the purchases-updated listener.
     */
    public g a(Activity activity, f params) {
        if (params.skuDetails == null || !skuDetails.contains(params.skuDetails)) {
            g unavailable = new g(4, "Item unavailable");
            post(new Runnable() {
                @Override
                public void run() {
                    listener.a(unavailable, null);
                }
            });
            return unavailable;
        }
        List<i> bought = new ArrayList<>(flowPurchases);
        flowPurchases.clear();
        if (!purchases.containsKey(params.skuDetails.type)) {
            purchases.put(params.skuDetails.type, new ArrayList<i>());
        }
        purchases.get(params.skuDetails.type).addAll(bought);
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(bought.isEmpty() ? new g(1, "User canceled") : new g(0, ""),
                        bought.isEmpty() ? null : bought);
            }
        });
        return new g(0, "");
    }

    /**
     * Queries the owned purchases of the given sku type.
     */
    public i.a_2 b(String skuType) {
        // Answers even before the connection is ready, where Play Billing reports the service
        // disconnected (-1).
        return new i.a_2(0, new ArrayList<>(purchases.getOrDefault(skuType, Collections.emptyList())));
    }

    private static i owned(String purchaseToken) {
        for (List<i> list : purchases.values()) {
            for (i purchase : list) {
                if (purchase.d().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Client builder.
     */
    public static class a_2 {
        private j listener;

        /**
         * Allows pending purchases; the store here makes none.
         */
        public a_2 b() {
            return this;
        }

        /**
         * Purchases-updated listener.
         */
        public a_2 a(j listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No checks here; Play Billing's builder throws without a listener or without pending
         * purchases enabled.
         */
        public c a() {
            return new c(listener);
        }
    }
}
