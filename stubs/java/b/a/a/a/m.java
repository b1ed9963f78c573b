// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated b.a.a.a.m).
package b.a.a.a;

import java.util.List;

public interface m {

    void a(g billingResult, List<k> skuDetailsList);
}
