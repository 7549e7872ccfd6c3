/*
 * Carries the POS symbol and date range used to request a summary report.
 */
package com.talronor.erpxt.base.model.pos;

public class CreatePOSSummaryReportParams {
    public String PosSymbol;
    public String DateFrom;
    public String DateTo;
}
