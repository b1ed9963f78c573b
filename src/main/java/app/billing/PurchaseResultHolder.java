/*
 * Plain pair of final fields, built for each call of AdIdHolder.purchase from the caller's result
 * and the holder itself.
 */
package app.billing;

import java.util.List;

import app.task.AsyncResult;
import b.a.a.a.i;

/**
 * What ProductCallback needs of one purchase call: the result handed to its caller, and the
 * holder that caches the items.
 */
public class PurchaseResultHolder {
    public final AsyncResult<List<i>> callback;
    public final AdIdHolder adIdHolder;

    public PurchaseResultHolder(AsyncResult<List<i>> callback, AdIdHolder adIdHolder) {
        this.callback = callback;
        this.adIdHolder = adIdHolder;
    }
}
