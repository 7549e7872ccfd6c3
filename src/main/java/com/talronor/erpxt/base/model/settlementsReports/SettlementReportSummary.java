/*
 * Listing view of a settlement report, holding its number as a string with the same period,
 * approval, signature and gross total fields.
 */
package com.talronor.erpxt.base.model.settlementsReports;

import com.talronor.erpxt.base.model.Entity;

import java.math.BigDecimal;
import java.util.Date;

public class SettlementReportSummary extends Entity {
    public Date StartDate;
    public Date EndDate;
    public String NumeratorNumber;
    public Boolean Cancelled;
    public Boolean Approved;
    public Date ApproveDate;
    public String Signature;
    public BigDecimal GrossContinous;
    public BigDecimal GrossTotal;
    public BigDecimal GrossAtNS;
    public BigDecimal GrossAtE;
    public BigDecimal GrossAtD;
    public BigDecimal GrossAtC;
    public BigDecimal GrossAtB;
    public BigDecimal GrossAtA;

    public SettlementReportSummary() {
        super();
    }

    public boolean isCancelled() {
        return (Cancelled == null) ? false : Cancelled;
    }

    /**
     * An item stays unlocked until approved; a null Approved counts as unlocked, as isCancelled
     * treats a null Cancelled as not cancelled.
     */
    public boolean itemIsUnLocked() {
        if (Approved == null) {
            return true;
        }
        return !Approved;
    }
}
