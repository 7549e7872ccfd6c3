/*
 * Base class for POSKassenbuchReport and POSXBerichtReport. It holds the report period, POS
 * symbol, company, operator, cash withdrawal and register difference.
 */
package com.talronor.erpxt.base.model.pos;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import java.math.BigDecimal;
import java.util.Date;

public class POSReport extends AuditableAggregateRoot {
    public BigDecimal RegisterDifference;

    public Date DateFrom;

    public Date DateTo;

    public String POSSymbol;

    public Integer CompanyInfo;

    public BigDecimal CashWithdrawal;

    public String OperatorName;
}
