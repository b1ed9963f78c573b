// Stand-in for Play Billing's BillingFlowParams (obfuscated b.a.a.a.f).
package b.a.a.a;

/**
 * Names the sku details a billing flow sells.
 */
public class f {
    k skuDetails;

    public static a_2 j() {
        return new a_2();
    }

    public static class a_2 {
        private final f params = new f();

        /**
         * Sku details.
         */
        public a_2 a(k skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * The app passes its sku type to a and its account id to b; the store here needs neither.
         */
        public a_2 a(String skuType) {
            return this;
        }

        public a_2 b(String accountId) {
            return this;
        }

        public f a() {
            return params;
        }
    }
}
