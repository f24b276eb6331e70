/*
 * Lists the service categories; declaration order fixes each constant's ordinal.
 */
package app.wallet;

public enum ServiceCategory {
    AIRTIME,
    SCRATCH_CARDS,
    KENYA_POWER,
    FAIBA,
    PAY_BILLS,
    INSURANCE,
    CRB,
    LOANS,
    HOW_TO_USE,
    JAZA_STOCK,
    CHALLENGE
}
