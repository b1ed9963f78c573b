// Stand-in for Play Billing's BillingClientStateListener (obfuscated b.a.a.a.e).
package b.a.a.a;

public interface e {

    /**
     * Setup finished.
     */
    void a(g billingResult);

    /**
     * Service disconnected.
     */
    void a();
}
