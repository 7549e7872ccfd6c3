/*
 * Revenue and cost totals for one month of one year. Both amount getters return zero in place of
 * null, so callers never get null. costDocumentsExists reports whether the cost total is above
 * zero.
 */
package com.talronor.erpxt.base.model;

import app.support.DecimalUtils;

import java.math.BigDecimal;

public class MbrMonthlyStats {
    private int Year;
    private int MonthOfYear;
    private BigDecimal Revenue;
    private BigDecimal Costs;

    public boolean costDocumentsExists() {
        // Goes through getCosts, so an unset cost total counts as zero and gives false.
        return DecimalUtils.isPositive(getCosts());
    }

    public BigDecimal getCosts() {
        return ((Costs == null) ? BigDecimal.ZERO : Costs);
    }

    public int getMonthOfYear() {
        return MonthOfYear;
    }

    public BigDecimal getRevenue() {
        return ((Revenue == null) ? BigDecimal.ZERO : Revenue);
    }

    public int getYear() {
        return Year;
    }

    public void setCosts(BigDecimal costs) {
        Costs = costs;
    }

    public void setMonthOfYear(int monthOfYear) {
        MonthOfYear = monthOfYear;
    }

    public void setRevenue(BigDecimal revenue) {
        Revenue = revenue;
    }

    public void setYear(int year) {
        Year = year;
    }
}
