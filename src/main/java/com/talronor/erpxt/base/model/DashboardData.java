/*
 * Six MonthlyStats slots held as separate fields, all null until filled.
 */
package com.talronor.erpxt.base.model;

public class DashboardData {
    public MonthlyStats Month1;
    public MonthlyStats Month2;
    public MonthlyStats Month3;
    public MonthlyStats Month4;
    public MonthlyStats Month5;
    public MonthlyStats Month6;

    public DashboardData() {
        super();
    }
}
