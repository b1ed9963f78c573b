/*
 * A two-outcome callback: onSuccess with a result, or onError with a code and an optional cause.
 */
package app.ui.util;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(int errorCode, Throwable throwable);
}
