/*
 * Resetter that leaves each object as it is, so pooled objects keep their state between uses.
 */
package util.pool;

/**
 * 虚空的重置器
 */
public class NoOpResetter implements FactoryPools.Resetter<Object> {
    @Override
    public void reset(Object object) {
        // Do nothing.
    }
}
