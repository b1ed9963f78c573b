package app.billing;

import java.util.List;
import java.util.Map;

import b.a.a.a.i;
import app.task.AsyncResult;

/**
 * Returns true when any list in the map holds a purchase; the lists hold only purchases that
 * passed the signature check, while a key alone may stand for rejected ones.
 */
public class HasPurchasesMapper implements AsyncResult.Mapper<Boolean, Map<String, List<i>>> {
    public final AdIdHolder adIdHolder;
    public HasPurchasesMapper(AdIdHolder adIdHolder) {

        this.adIdHolder = adIdHolder;
    }

    @Override
    public Boolean apply(Map<String, List<i>> input) {
        if (input != null) {
            for (List<i> list : input.values()) {
                if (!list.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
