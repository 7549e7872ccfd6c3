/*
 * Cost and revenue totals for one month, both starting at zero; the date constructor gets the
 * month number from DateFormatter.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import java.math.BigDecimal;

public class MonthlyStats 
{
    public Integer MonthOfYear;
    public BigDecimal Costs = BigDecimal.ZERO;
    public BigDecimal Revenue = BigDecimal.ZERO;
    public MonthlyStats()
    {
        this.MonthOfYear = 0;
    }
    public MonthlyStats(DateTime dt)
    {
        DateFormatter df = new DateFormatter();
        this.MonthOfYear = df.monthOfYear(dt);
    }
}
