/*
 * Holds a cash-book style POS report with revenue, expenditure, balances and card or transfer
 * totals.
 */
package com.talronor.erpxt.base.model.pos;

import java.math.BigDecimal;

public class POSKassenbuchReport extends POSReport {
    public BigDecimal RevenueAmount;
    public BigDecimal ExpenditureAmount;
    public BigDecimal RevenueOpeningBalance;
    public BigDecimal RevenueEndingBalance;
    public BigDecimal ExpenditureOpeningBalance;
    public BigDecimal ExpenditureEndingBalance;
    public BigDecimal Balance;
    public BigDecimal TransferGrossValue;
    public BigDecimal CardGrossValue;

    /**
     * Calling normalizeDate here sets every amount to zero at construction, so the arithmetic in
     * getCashSalesAmount works on a fresh instance.
     */
    public POSKassenbuchReport() {
        normalizeDate();
    }


    /**
     * Returns revenue minus expenditure. For example, 100.00 revenue and 30.00 expenditure give
     * 70.00. Both fields must be non-null, so if either is later set to null, call normalizeDate
     * first.
     */
    public BigDecimal getCashSalesAmount() {
        return RevenueAmount.subtract(ExpenditureAmount);
    }

    /**
     * Replaces only null amounts with BigDecimal.ZERO and leaves any value already set unchanged.
     * Calling it again is therefore harmless.
     */
    public void normalizeDate() {

        if (this.RevenueAmount == null) {
            this.RevenueAmount = BigDecimal.ZERO;
        }
        if (this.ExpenditureAmount == null) {
            this.ExpenditureAmount = BigDecimal.ZERO;
        }
        if (this.RevenueOpeningBalance == null) {
            this.RevenueOpeningBalance = BigDecimal.ZERO;
        }
        if (this.RevenueEndingBalance == null) {
            this.RevenueEndingBalance = BigDecimal.ZERO;
        }
        if (this.ExpenditureOpeningBalance == null) {
            this.ExpenditureOpeningBalance = BigDecimal.ZERO;
        }
        if (this.ExpenditureEndingBalance == null) {
            this.ExpenditureEndingBalance = BigDecimal.ZERO;
        }
        if (this.Balance == null) {
            this.Balance = BigDecimal.ZERO;
        }
        if (this.TransferGrossValue == null) {
            this.TransferGrossValue = BigDecimal.ZERO;
        }
        if (this.CardGrossValue == null) {
            this.CardGrossValue = BigDecimal.ZERO;
        }
    }

}
