/*
 * Promise-like holder that later steps chain onto. Producers call setResult, setException or
 * setCancelled, which all go through settle; consumers register Callbacks or derive new results
 * with then and chainTo. State and the callback list are guarded by the object's monitor, but
 * callbacks run outside it. follow copies one result's state, value and exception onto another,
 * and this is how then, chainTo and FollowCallback pass outcomes along.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * One-shot result: it settles once, as a success, a failure or a cancel; later settles are
 * ignored. Callbacks run on the settling thread, in the order added, or at once when added after.
 */
public class AsyncResult<T> {

    public interface Callback<T> {
        void onResult(AsyncResult<T> result);
    }

    public interface Mapper<R, T> {
        R apply(T input);
    }

    /**
     * follow copies these int values from one result to another, so they must mean the same in
     * every AsyncResult.
     */
    public static final int PENDING = 0, SUCCESS = 1, FAILURE = 2, CANCELLED = 3;

    public int state = PENDING;
    public T result;
    public Throwable exception;
    public List<Callback<T>> callbacks = new ArrayList<>();

    public boolean isSuccess() {
        return state == SUCCESS;
    }

    public boolean isFailure() {
        return state == FAILURE;
    }

    public boolean isCancelled() {
        return state == CANCELLED;
    }

    public T getResult() {
        return result;
    }

    public Throwable getException() {
        return exception;
    }

    public void setResult(T value) {
        settle(SUCCESS, value, null);
    }

    public void setException(Throwable e) {
        settle(FAILURE, null, e);
    }

    public void setCancelled() {
        settle(CANCELLED, null, null);
    }

    public final void settle(int newState, T value, Throwable e) {
        List<Callback<T>> pending;
        synchronized (this) {
            // The first settle wins: a late cancel, timeout or second success returns here without
            // touching the stored outcome.
            if (state != PENDING) return;
            state = newState;
            result = value;
            exception = e;
            pending = callbacks;
            // The list is swapped while the lock is held and run after it is released, so a
            // callback may add callbacks or settle other results without holding this monitor.
            callbacks = new ArrayList<>();
        }
        for (Callback<T> callback : pending) {
            callback.onResult(this);
        }
    }

    public void addCallback(Callback<T> callback) {
        synchronized (this) {
            if (state == PENDING) {
                callbacks.add(callback);
                return;
            }
        }
        // Already settled: the callback runs at once on the caller's thread, not on the thread
        // that settled the result.
        callback.onResult(this);
    }

    public void addCancelCallback(final Runnable callback) {
        addCallback(new Callback<T>() {
            @Override
            public void onResult(AsyncResult<T> r) {
                if (r.isCancelled()) callback.run();
            }
        });
    }

    /**
     * Fails with a TimeoutException if still unsettled after ms.
     */
    public void setTimeout(long ms) {
        TaskExecutor.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs on the main looper even when the result settled earlier; in that case
                // settle ignores the late failure.
                setException(new TimeoutException());
            }
        }, ms);
    }

    /**
     * Settles target with this outcome, a success mapped first; a mapped value that is itself an
     * AsyncResult is followed to its own outcome. Returns target.
     */
    public <R> AsyncResult<R> then(final AsyncResult<R> target, final Mapper<?, T> mapper) {
        addCallback(new Callback<T>() {
            @Override
            public void onResult(AsyncResult<T> r) {
                if (!r.isSuccess()) {
                    // Failures and cancels skip the mapper and pass through unchanged, exception
                    // included.
                    target.follow(r);
                    return;
                }
                Object mapped = mapper.apply(r.result);
                if (mapped instanceof AsyncResult) {
                    ((AsyncResult<Object>) mapped).addCallback(new FollowCallback<Object>(target));
                } else {
                    // Example: a mapper that turns a Map into a Boolean returns a plain value, so
                    // target succeeds with that Boolean directly.
                    target.settle(SUCCESS, (R) mapped, null);
                }
            }
        });
        return target;
    }

    /**
     * Once this settles, target takes the same outcome and then runs callback.
     */
    public void chainTo(AsyncResult<T> target, Callback<T> callback) {
        addCallback(new FollowCallback<T>(target));
        // Added after the FollowCallback, so if this result is already settled, target is settled
        // first and callback then runs at once with that outcome.
        target.addCallback(callback);
    }

    /**
     * Settles target with the outcome of the result it is added to.
     */
    public static class FollowCallback<S> implements Callback<S> {
        public final AsyncResult<?> target;

        public FollowCallback(AsyncResult<?> target) {
            this.target = target;
        }

        @Override
        public void onResult(AsyncResult<S> source) {
            target.follow(source);
        }
    }

    public final void follow(AsyncResult<?> source) {
        // The value cast is unchecked, so callers of then must make sure the mapped result's type
        // matches target.
        settle(source.state, (T) source.result, source.exception);
    }
}
