/*
 * Describes a generated summary report for one POS over a date range, with its number, creator and
 * file.
 */
package com.talronor.erpxt.base.model.pos;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import java.util.Date;

public class POSSummaryReport extends AuditableAggregateRoot {
    public Date DateFrom;
    public Date DateTo;
    public String PosSymbol;
    public String CreatorName;
    public Integer Number;
    public String File;

    /**
     * Formats DateFrom and DateTo with DateFormatter and joins them with "-". Both dates should be
     * set before calling it.
     */
    public String prepareFileName() {
        return new DateFormatter().format(DateFrom) + "-" + new DateFormatter().format(DateTo);
    }
}
