/*
 * Tests of FactoryPools: a list pool of size 1 that empties lists on release and refuses what it
 * has no room for, and an object pool whose items carry a ReleaseGuard that throws
 * IllegalStateException while the item sits in the pool.
 */
package util.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import com.camera.cameraeveryday.AppTestBase;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.util.List;

public class FactoryPoolsTest extends AppTestBase {

    /**
     * Its guard is what the pool flips on release and on acquire, as the second test checks.
     */
    static class Item implements FactoryPools.Poolable {
        final ReleaseGuard guard = ReleaseGuard.create();

        @Override
        public ReleaseGuard getPoolState() {
            return guard;
        }
    }

    @Test
    public void listPoolHandsBackEmptiedListsUpToItsSize() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool(1);
        List<String> first = pool.acquire();
        first.add("a");
        assertTrue(pool.release(first));
        assertTrue(first.isEmpty());
        assertSame(first, pool.acquire());

        // The pool is empty now, so a new list is made; with room for one, releasing first fills
        // it and releasing second is refused (false).
        List<String> second = pool.acquire();
        assertNotSame(first, second);
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
    }

    @Test
    public void releasedObjectIsGuardedUntilHandedOutAgain() {
        Pools.Pool<Item> pool = FactoryPools.createPool(2, new FactoryPools.Supplier<Item>() {
            @Override
            public Item create() {
                return new Item();
            }
        });
        Item item = pool.acquire();
        item.guard.ensureNotReleased();
        pool.release(item);
        assertThrows(IllegalStateException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                item.guard.ensureNotReleased();
            }
        });
        assertSame(item, pool.acquire());
        item.guard.ensureNotReleased();
    }
}
