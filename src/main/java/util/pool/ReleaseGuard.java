/*
 * Flag that an object carries to mark whether it is back in a pool. ensureNotReleased throws
 * IllegalStateException while the released flag is set.
 */
package util.pool;

/**
 * 对象是否销毁的标记
 */
public abstract class ReleaseGuard {
    public abstract void setReleased(boolean released);
    public abstract void ensureNotReleased();

    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    private static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * Declared volatile so that a release on one thread is seen by checks on another thread.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void ensureNotReleased() {
            if(released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
