/*
 * Exception that carries a response code next to its message, as FetchPurchasesTask does with the
 * code of a failed query.
 */
package app.billing;

/**
 * A billing call that ended with a response code other than OK.
 */
public class BillingException extends Exception {
    public final int responseCode;

    public BillingException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
