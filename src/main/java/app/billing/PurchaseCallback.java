/*
 * Settles the PurchaseQueryTask callback from the client's reply: b() code 0 gives true, and any
 * other code gives a BillingException carrying that code and the a() message.
 */
package app.billing;

import b.a.a.a.b_2;
import b.a.a.a.g;

public class PurchaseCallback implements b_2 {

    public final PurchaseQueryTask owner;

    public PurchaseCallback(PurchaseQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(g responseCode) {

        int code = responseCode.b();
        if (code == 0) {
            owner.callback.setResult(true);
        } else {
            owner.callback.setException(new BillingException(code, responseCode.a()));
        }
    }
}
