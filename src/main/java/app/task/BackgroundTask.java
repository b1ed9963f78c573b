/*
 * Two-step task type: whatever doInBackground returns, null included, is passed unchanged to
 * onPostExecute.
 */
package app.task;

/**
 * Work handed to TaskExecutor.executeAsync: doInBackground runs off the main thread, and its
 * output goes to onPostExecute on the main thread.
 */
public abstract class BackgroundTask<I, O> {

    public abstract O doInBackground(I input);

    public abstract void onPostExecute(O output);
}
