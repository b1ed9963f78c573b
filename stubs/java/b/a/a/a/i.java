// Stand-in for Play Billing's Purchase (obfuscated b.a.a.a.i).
package b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase read from the store's JSON (orderId, purchaseState, purchaseToken, productId,
 * acknowledged) with the store's signature of that JSON.
 */
public class i {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    protected boolean acknowledged;

    public i(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
        // A missing field reads false here, where Play Billing's Purchase reads it as true.
        this.acknowledged = json.optBoolean("acknowledged");
    }

    /**
     * Order id.
     */
    public String a() {
        return json.optString("orderId");
    }

    /**
     * Original JSON.
     */
    public String b() {
        return originalJson;
    }

    /**
     * Purchase state as the JSON gives it; the app takes 1 as purchased.
     */
    public int c() {
        // Raw JSON value, 0 when absent; Play Billing gives 2 for JSON 4 and 1 for anything else,
        // absence included.
        return json.optInt("purchaseState");
    }

    /**
     * Purchase token.
     */
    public String d() {
        return json.optString("purchaseToken");
    }

    /**
     * Signature.
     */
    public String e() {
        return signature;
    }

    /**
     * Sku id.
     */
    public String f() {
        return json.optString("productId");
    }

    /**
     * Is acknowledged.
     */
    public boolean g() {
        return acknowledged;
    }

    /**
     * Result of a purchases query: response code and purchases.
     */
    public static class a_2 {
        private final int responseCode;
        private final List<i> purchases;

        a_2(int responseCode, List<i> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        /**
         * Purchases.
         */
        public List<i> a() {
            return purchases;
        }

        /**
         * Response code.
         */
        public int b() {
            return responseCode;
        }
    }
}
