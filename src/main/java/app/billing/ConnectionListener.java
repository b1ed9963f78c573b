/*
 * Relays client events to the manager: a(g) passes the setup result to handleSetupResponse, and
 * a() clears the connecting flag and starts a fresh attempt.
 */
package app.billing;

import b.a.a.a.e;
import b.a.a.a.g;

public class ConnectionListener implements e {
    public final BillingManager billing;

    public ConnectionListener(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void a(g billingResult) {
        BillingManager.forwardSetupResponse(billing, billingResult);
    }

    @Override
    public void a() {
        BillingManager.resetAndReconnect(billing);
    }
}
