// Stand-in for Branch's CurrencyType.
package io.branch.referral.util;

/**
 * ISO 4217 codes of the common store currencies.
 */
public enum CurrencyType {
    AED, ARS, AUD, BDT, BRL, CAD, CHF, CLP, CNY, COP, CZK, DKK, EGP, EUR, GBP, HKD, HUF, IDR, ILS, INR,
    JPY, KRW, KZT, MXN, MYR, NGN, NOK, NZD, PEN, PHP, PKR, PLN, QAR, RON, RUB, SAR, SEK, SGD, THB, TRY,
    TWD, UAH, USD, VND, ZAR;

    /**
     * The constant for the code, or null when the code is not listed.
     */
    public static CurrencyType getValue(String code) {
        for (CurrencyType type : values()) {
            if (type.name().equals(code)) return type;
        }
        return null;
    }
}
