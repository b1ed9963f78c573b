/*
 * Resetter for list pools. It clears each list so that pooled lists are stored empty.
 */
package util.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(Object object) {
        clearList((List) object);
    }

    public void clearList(List object) {
        object.clear();
    }
}
