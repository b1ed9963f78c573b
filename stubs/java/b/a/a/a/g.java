// Stand-in for Play Billing's BillingResult (obfuscated b.a.a.a.g).
package b.a.a.a;

/**
 * A response code (0 OK, 1 user cancelled, 4 item unavailable, 8 item not owned) and its debug
 * message.
 */
public class g {
    private final int responseCode;
    private final String debugMessage;

    g(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * Debug message.
     */
    public String a() {
        return debugMessage;
    }

    /**
     * Response code.
     */
    public int b() {
        return responseCode;
    }
}
