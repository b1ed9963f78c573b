// Stand-in for Play Billing's SkuDetailsParams (obfuscated b.a.a.a.l).
package b.a.a.a;

import java.util.List;

/**
 * Names the sku ids and the sku type ("inapp" or "subs") to query.
 */
public class l {
    List<String> skus;
    String skuType;

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private final l params = new l();

        /**
         * Sku ids.
         */
        public a_2 a(List<String> skus) {
            params.skus = skus;
            return this;
        }

        /**
         * Sku type.
         */
        public a_2 a(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public l a() {
            return params;
        }
    }
}
