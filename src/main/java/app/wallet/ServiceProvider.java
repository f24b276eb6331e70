/*
 * Lists the service providers; declaration order fixes each constant's ordinal.
 */
package app.wallet;

public enum ServiceProvider {
    AIRTEL,
    SAFARICOM,
    TELCOM,
    FAIBA_AIRTIME,
    FAIBA_BUNDLES,
    KPLC_PREPAY,
    KPLC_POST_PAY,
    GOTV,
    DSTV,
    ZUKU,
    NAIROBI_WATER,
    STARTIMES
}
