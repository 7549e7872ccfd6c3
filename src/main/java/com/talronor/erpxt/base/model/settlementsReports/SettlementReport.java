/*
 * Models a settlement report: its type, period, approval and cancellation flags, gross totals and
 * the numerator that numbers it. The constructor defaults to the current month, the Accounting
 * type, unapproved and uncancelled, with zero totals. afterSet, given the MonthAndYear property
 * name, resets StartDate and EndDate to span that month, and onLoad derives MonthAndYear back from
 * StartDate for Monthly reports. initNumerator needs Numerator to be non-null and then applies the
 * first active matching numerator configuration from AppState.
 */
package com.talronor.erpxt.base.model.settlementsReports;

import app.session.AppState;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.AggregateRoot;
import com.talronor.erpxt.base.model.configuration.ConfigurationData;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.numerator.NumeratorConfig;
import com.talronor.erpxt.base.model.numerator.NumeratorOption;
import com.talronor.erpxt.base.model.numerator.Numerators;

import java.math.BigDecimal;
import java.util.Date;

public class SettlementReport extends AggregateRoot {
    public Boolean Approved;
    public Date ApproveDate;
    public String Signature;
    public String PrecedingSignature;
    public Boolean Cancelled;
    public Date StartDate;
    public Date EndDate;
    public SettlementReportType Type;
    public NumeratorA Numerator;

    public BigDecimal GrossContinous;
    public BigDecimal GrossTotal;
    public BigDecimal GrossAtNS;
    public BigDecimal GrossAtE;
    public BigDecimal GrossAtD;
    public BigDecimal GrossAtC;
    public BigDecimal GrossAtB;
    public BigDecimal GrossAtA;
    /**
     * Marked transient, so it is left out of serialization; onLoad rebuilds it from StartDate.
     */
    public transient Date MonthAndYear;

    public SettlementReport() {
        super();
        this.StartDate = new DateFormatter().startOfMonth(new DateFormatter().now());
        this.EndDate = new DateFormatter().endOfMonth(new DateFormatter().now());
        this.Type = SettlementReportType.Accounting;
        this.Approved = false;
        GrossContinous = BigDecimal.ZERO;
        GrossTotal = BigDecimal.ZERO;
        GrossAtNS = BigDecimal.ZERO;
        GrossAtE = BigDecimal.ZERO;
        GrossAtD = BigDecimal.ZERO;
        GrossAtC = BigDecimal.ZERO;
        GrossAtB = BigDecimal.ZERO;
        GrossAtA = BigDecimal.ZERO;
        Cancelled = false;
    }

    /**
     * Returns the short code that matches the kind from getNumeratorType; a null or unlisted Type
     * gives an empty string.
     */
    private String getNumeratorName() {
        if (Type == SettlementReportType.Accounting) {
            return "SRC";
        } else if (Type == SettlementReportType.Monthly) {
            return "SRM";
        } else if (Type == SettlementReportType.Other) {
            return "SRA";
        }
        return "";
    }

    /**
     * Spans the whole month of the new value: for a month with 30 days, StartDate becomes day 1
     * and EndDate day 30 of that month and year.
     */
    private void onMonthAndYearChanged(Object newValue) {
        int newYear, month, lastDay;
        Date newDate = null;
        if (newValue == null) {
            newDate = null;
        } else {
            newDate = (Date) newValue;
        }
        newYear = new DateFormatter().getYear(newDate);
        month = new DateFormatter().getMonth(newDate);
        lastDay = new DateFormatter().getDayOfMonth(new DateFormatter().endOfMonth(newDate));
        // the month is zero-based, the created date takes it one-based
        this.StartDate = new DateFormatter().createDate(newYear, month + 1, 1);
        this.EndDate = new DateFormatter().createDate(newYear, month + 1, lastDay);
    }

    @Override
    public void afterSet(String propertyName, Object oldValue, Object newValue) {
        // Only unchanged non-null values stop early; if either value is null the change is
        // handled, so setting null over null still recomputes the dates.
        if (oldValue != null && newValue != null) {
            if (oldValue.equals(newValue)) {
                return;
            }
        }
        if (propertyName.equals("MonthAndYear")) {
            onMonthAndYearChanged(newValue);
        }
    }

    /**
     * A report can be cancelled only once approved; a null Approved counts as not approved.
     */
    public boolean canCancel() {
        return isConfirmed();
    }

    /**
     * Only Monthly reports carry a MonthAndYear, taken as the first day of StartDate's month;
     * every other type gets null.
     */
    public void computeMonthAndYear() {
        if (Type == SettlementReportType.Monthly) {
            MonthAndYear = new DateFormatter().startOfMonth(StartDate);
        } else
            MonthAndYear = null;
    }

    /**
     * The numerator formats the number using StartDate, so changing the period can change the
     * displayed number.
     */
    public String getFullNumber() {
        if (Numerator == null) {
            return "";
        }
        return Numerator.fullDisplayNumber(StartDate);
    }

    /**
     * A null or unlisted Type gives null.
     */
    public Numerators getNumeratorType() {
        if (Type == SettlementReportType.Accounting) {
            return Numerators.SRC;
        } else if (Type == SettlementReportType.Monthly) {
            return Numerators.SRM;
        } else if (Type == SettlementReportType.Other) {
            return Numerators.SRA;
        }
        return null;
    }

    /**
     * Throws NullPointerException when Type is null.
     */
    public int getReportNameResId() {
        return Type.getDisplayNameResource();
    }

    /**
     * The numerator is first initialised with the kind and code; then, if configuration and
     * document settings exist, a matching active NumeratorConfig supplies id, pattern and buffer
     * prefix, and the numerator moves to max-plus-one in High mode. Without a match the basic
     * initialisation stands.
     */
    public void initNumerator() {
        Numerators numeratorType = getNumeratorType();
        Numerator.initNumerator(getNumeratorType(), getNumeratorName());
        ConfigurationData config = AppState.configurationData;
        if (config == null) return;
        if (config.DocumentSettings == null) return;
        for (int i = 0; i < AppState.configurationData.DocumentSettings.Numerators.size(); i++) {
            final NumeratorConfig ncfg = AppState.configurationData.DocumentSettings.Numerators.get(i);
            if ((ncfg.Active) && ncfg.Numerator == numeratorType) {
                Numerator.NumeratorId = ncfg.Id;
                Numerator.Pattern = ncfg.Pattern;
                Numerator.setMaxPlusOne();
                Numerator.NumeratorMode = NumeratorOption.toInteger(NumeratorOption.High);
                Numerator.BufferPrefix = ncfg.BufferPrefix;
                Numerator.NumeratorName = getNumeratorName();
                // Stops at the first match, so later active configurations for the same kind are
                // ignored.
                return;
            }
        }
    }

    public boolean isCancelled() {
        return Cancelled == null ? false : Cancelled;
    }

    public boolean isConfirmed() {
        return Approved == null ? false : Approved;
    }

    /**
     * Editable only while neither approved nor cancelled, with null flags counting as false.
     */
    @Override
    public boolean isEditable() {
        return (!isConfirmed() && !isCancelled());
    }

    @Override
    public void onLoad() {
        computeMonthAndYear();
    }

    /**
     * Sets only the flag; ApproveDate is left as it was.
     */
    public void setApproved(boolean approved) {
        Approved = approved;
    }
}
