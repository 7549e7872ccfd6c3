/*
 * Flat-rate book entry whose lines each hold a rate and a value. onSave rebuilds Total from the
 * lines and copies each line's type from its rate before persisting. The static helpers fix the
 * earliest income date that is accepted.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class FlatRateBook extends AuditableAggregateRoot {

    public FlatRateType Type;
    public FRSourceDocumentType SourceDocumentType = FRSourceDocumentType.None;
    public Date Date;
    public String Number = "";
    public Boolean Approved = false;
    public Boolean Cancelled = false;
    public Date IncomeDate;
    public BigDecimal Total;
    public String Comments = "";
    public Integer Ordinal;
    public Integer CompanyInfo;
    public ArrayList<FlatRateBookLine> Items;


    /**
     * Null yields false; otherwise true only when the date is on or after the start date, so the
     * start date itself passes.
     */
    public static boolean isValidFlatRateDate(Date incomeDate) {
        if (incomeDate == null) return false;
        Date startDate = startFlatRateDate();
        return (new DateFormatter()).isOnOrAfter(incomeDate, startDate);
    }

    /**
     * Builds a new Date through DateFormatter on every call.
     */
    public static Date startFlatRateDate() {
        return (new DateFormatter()).createDate(2022, 1, 1);
    }

    @Override
    public void onSave() {
        // Runs the parent save hook before the total is rebuilt.
        super.onSave();
        BigDecimal newTotal = BigDecimal.ZERO;
        if (Items != null) {
            for (FlatRateBookLine line : Items) {
                // A null line value is set to zero in place, so it adds cleanly and is also stored
                // as zero.
                if (line.Value == null) line.Value = BigDecimal.ZERO;
                newTotal = newTotal.add(line.Value);
                // Each line needs a Rate; a null Rate throws NullPointerException here.
                line.Type = line.Rate.Type;
            }
        }

        // With no Items the total becomes zero; lines of 100 and null give 100.
        this.Total = newTotal;
        if (this.Type == FlatRateType.AgriculturalProducts) {
            // For agricultural products the book date is overwritten by the income date, even when
            // that date is null.
            Date = IncomeDate;
        }
    }
}
