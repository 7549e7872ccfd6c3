/*
 * Extends POSReport with revenue balances, gross totals, a report number, a document count and a
 * per-rate VAT breakdown.
 */
package com.talronor.erpxt.base.model.pos;

import java.math.BigDecimal;
import java.util.ArrayList;

public class POSXBerichtReport extends POSReport {
    public BigDecimal RevenueOpeningBalance;

    public BigDecimal RevenueEndingBalance;

    public BigDecimal GrossValue;
    public BigDecimal CashGrossValue;

    public Integer Number;
    public Integer DocumentsCount;

    public ArrayList<POSVatTable> VatTables;
}
