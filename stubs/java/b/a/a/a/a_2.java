// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated b.a.a.a.a_2).
package b.a.a.a;

/**
 * Names the purchase to acknowledge by its token.
 */
public class a_2 {
    String purchaseToken;

    public static a_3 c() {
        return new a_3();
    }

    public static class a_3 {
        private final a_2 params = new a_2();

        /**
         * Purchase token.
         */
        public a_3 b(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * The app passes its sku type here; the store here needs none.
         */
        public a_3 a(String skuType) {
            return this;
        }

        /**
         * No check that a token was set, unlike Play Billing's builder, which throws.
         */
        public a_2 a() {
            return params;
        }
    }
}
