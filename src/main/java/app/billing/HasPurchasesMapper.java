package app.billing;

import java.util.List;
import java.util.Map;

import b.a.a.a.i;
import b.c.a.h.AsyncResult;

/**
 * Returns true when the map has any key, even if every list is empty. hasPurchases checks list
 * contents instead.
 */
public class HasPurchasesMapper implements AsyncResult.Mapper<Boolean, Map<String, List<i>>> {
    public final AdIdHolder adIdHolder;
    public HasPurchasesMapper(AdIdHolder adIdHolder) {

        this.adIdHolder = adIdHolder;
    }

    @Override
    public Boolean apply(Map<String, List<i>> input) {
        if (input != null && input.size() > 0) {
            return true;
        }
        return false;
    }
}
