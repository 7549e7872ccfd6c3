/*
 * Per-currency credit and debt totals, each with its nearest date. Amounts start at zero and dates
 * at null.
 */
package com.talronor.erpxt.base.model;

import java.math.BigDecimal;
import java.util.Date;

public class CurrencySettlement extends Entity {
    public String CurrencyCode = "";
    public BigDecimal CurrencyCredit = BigDecimal.ZERO;
    public BigDecimal CurrencyDebt = BigDecimal.ZERO;
    public Date NearestCurrencyDebtDate = null;
    public Date NearestCurrencyCreditDate = null;

    public CurrencySettlement() {
    }
}
