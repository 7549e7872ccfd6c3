/*
 * Base class for POSDocumentData and POSPaymentElementData. It holds the POS symbol, issue date,
 * operator and the ids of the reports an item is linked to.
 */
package com.talronor.erpxt.base.model.pos;

import com.talronor.erpxt.base.model.Entity;

import java.util.Date;

public class POSIssuable extends Entity {
    public String POSSymbol;

    public Date IssueDate;

    public Integer OperatorId;

    public String OperatorName;

    /**
     * The report ids are boxed Integers, so an item with no linked report can hold null.
     */
    public Integer XBerichtReportId;

    public Integer ZBerichtDailyReportId;

    public Integer ZBerichtWeeklyReportId;

    public Integer ZBerichtMonthlyReportId;

    public Integer KassenbuchReportId;

}
