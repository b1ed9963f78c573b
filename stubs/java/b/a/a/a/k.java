// Stand-in for Play Billing's SkuDetails (obfuscated b.a.a.a.k).
package b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sku details read from the store's JSON (productId, type, price, price_amount_micros,
 * price_currency_code).
 */
public class k {
    /**
     * Compared by identity here, where Play Billing's SkuDetails are equal when their JSON text
     * is.
     */
    private final JSONObject json;
    final String type;

    public k(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.type = json.optString("type");
    }

    /**
     * Price text.
     */
    public String a() {
        return json.optString("price");
    }

    /**
     * Price in micros.
     */
    public long b() {
        return json.optLong("price_amount_micros");
    }

    /**
     * Currency code.
     */
    public String c() {
        return json.optString("price_currency_code");
    }

    /**
     * Sku id.
     */
    public String d() {
        return json.optString("productId");
    }
}
