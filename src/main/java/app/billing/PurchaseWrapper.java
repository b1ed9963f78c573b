/*
 * Subclass of i built from another i's b() and e() values; setAcknowledged writes the acknowledged
 * field it inherits.
 */
package app.billing;

import org.json.JSONException;

import b.a.a.a.i;

/**
 * A copy of a verified purchase that can be marked acknowledged once the store confirms it.
 */
public class PurchaseWrapper extends i {

    /**
     * The second argument is unused; callers pass null.
     */
    public PurchaseWrapper(i purchase, Object unused) throws JSONException {
        // A JSONException from the superclass constructor is passed on to the caller.
        super(purchase.b(), purchase.e());
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
}
