/*
 * Process-wide singleton created when the class loads. Its Handler is bound to the main looper, so
 * execute, executeDelayed and the second half of executeAsync always run on the main thread. The
 * cached pool adds threads for concurrent background jobs and reuses idle ones.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shared executor: execute and executeDelayed post to the main looper; background work goes to a
 * thread pool.
 */
public class TaskExecutor {

    public static TaskExecutor instance = new TaskExecutor();

    public Handler handler = new Handler(Looper.getMainLooper());

    public Executor background = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Daemon threads, so an idle pool does not hold the process open.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable r) {
        // Always posts, even when called from the main thread, so r runs after the current message
        // rather than inline.
        handler.post(r);
    }

    public void executeDelayed(Runnable r, long ms) {
        handler.postDelayed(r, ms);
    }

    /**
     * Drops r's pending runs.
     */
    public void cancel(Runnable r) {
        // Matches by instance, so only pending posts of this same Runnable object are removed.
        handler.removeCallbacks(r);
    }

    public <I, O> void executeAsync(final I input, final BackgroundTask<I, O> task) {
        background.execute(new Runnable() {
            @Override
            public void run() {
                final O output = task.doInBackground(input);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(output);
                    }
                });
            }
        });
    }
}
