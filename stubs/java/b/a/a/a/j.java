// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated b.a.a.a.j).
package b.a.a.a;

import java.util.List;

public interface j {

    void a(g billingResult, List<i> purchases);
}
