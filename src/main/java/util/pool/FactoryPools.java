/*
 * Builds object pools on top of androidx Pools that always return an object. A FactoryPool wraps a
 * capacity-limited pool, creates a new object through a Supplier when the pool has none stored,
 * and runs a Resetter on each object before putting it back. Objects that implement Poolable have
 * their ReleaseGuard set to not released on acquire and to released on release. List pools pair
 * ArrayListSupplier with ListResetter, so lists come back out of the pool empty.
 */
package util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * 用于创建对象池
 */
public final class FactoryPools {

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Supplier<T> {
        T create();
    }

    public interface Poolable {
        ReleaseGuard getPoolState();
    }

    /**
     * A single shared instance. getNoOpResetter casts it to any element type, which works because
     * it never reads or changes the object.
     */
    public static final Resetter<Object> noOpResetter = new NoOpResetter();

    /**
     * 创建指定容量的对象池
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(
            int max, Supplier<T> supplier) {
        // The capacity only limits how many idle objects are stored; acquire can still create more
        // objects than max.
        return createPool(new Pools.SynchronizedPool<T>(max), supplier);
    }

    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Default list pools keep up to 20 idle lists.
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int max) {
        return createPool(
                new Pools.SynchronizedPool<List<T>>(max),
                new ArrayListSupplier(),
                new ListResetter());
    }

    public static <T extends Poolable> Pools.Pool<T> createPool(
            Pools.Pool<T> pool, Supplier<T> supplier) {
        return createPool(pool, supplier, FactoryPools.<T>getNoOpResetter());
    }

    /**
     * 创建指定行为的对象池
     * @param pool 底层的pool容器
     * @param callback 重置操作回调
     */
    public static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool,
                                            Supplier<T> supplier, Resetter<T> callback) {
        return new FactoryPool<>(pool, supplier, callback);
    }

    public static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    private static final class FactoryPool<T> implements Pools.Pool<T>{

        public final Pools.Pool<T> pool;
        public final Supplier<T> supplier;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Supplier<T> supplier, Resetter<T> resetter) {
            this.pool = pool;
            this.supplier = supplier;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when no idle object is stored, and that triggers
            // creation below.
            T result = pool.acquire();

            if (null == result) {
                // 如果从Pool中获取不到，自行create一个
                result = supplier.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Checked at runtime because pooled types, such as the lists, need not implement
            // Poolable.
            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) result).getPoolState().setReleased(false);
            }

            return result;
        }

        @Override
        public boolean release(T resource) {
            if (resource instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) resource).getPoolState().setReleased(true);
            }
            // The object is reset before it is handed to the inner pool, even if that pool is full
            // and refuses it. The return value is the inner pool's answer.
            resetter.reset(resource);
            return pool.release(resource);
        }
    }
}
