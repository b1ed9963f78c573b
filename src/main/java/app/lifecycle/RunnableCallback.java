/*
 * A billing result callback that runs the held runnable only when the query succeeds; on error
 * nothing runs. AdStickerListener uses it to hold back the selection action.
 */
package app.lifecycle;

import app.ui.util.ResultCallback;

public class RunnableCallback implements ResultCallback<Void> {

    public final AdStickerListener listener;

    public final Runnable runnable;

    public RunnableCallback(AdStickerListener listener, Runnable runnable) {
        this.listener = listener;
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(Void result) {
        runnable.run();
    }

    @Override
    public void onError(int code, Throwable error) {

    }
}
