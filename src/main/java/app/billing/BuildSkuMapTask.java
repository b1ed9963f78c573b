/*
 * Turns the list that SkuQueryCallback receives into a map keyed by each item's d(), building it
 * in doInBackground and handing it to that callback in onPostExecute.
 */
package app.billing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import b.a.a.a.k;
import app.task.BackgroundTask;

public class BuildSkuMapTask extends BackgroundTask<Void, Map<String, k>> {
    public final SkuQueryCallback parent;
    public final List skus;

    public BuildSkuMapTask(SkuQueryCallback parent, List skus) {
        this.parent = parent;
        this.skus = skus;
    }

    @Override
    public Map<String, k> doInBackground(Void input) {
        Map<String, k> map = new HashMap<>();
        for (k sku : (List<k>)skus) {
            // When items share a d(), the one later in the list wins.
            map.put(sku.d(), sku);
        }
        return map;
    }

    @Override
    public void onPostExecute(Map<String, k> result) {
        parent.callback.setResult(result);
    }
}
