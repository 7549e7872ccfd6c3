/*
 * Selects which of a VAT line's six amounts findRateAmount returns.
 */
package advance;

public enum VatAmountType {
    NetValue, GrossValue, VatValue, CurrencyNetValue, CurrencyGrossValue, CurrencyVatValue
}
