/*
 * Dashboard data for a period: whether it is closed, and the days left until its deadline.
 */
package com.talronor.erpxt.base.model.closing_period;

import java.util.Date;

public class IwdClosingPeriodDashboardInfo {
    public Date Period;
    public boolean IsClosed;
    public Integer DaysTillPeriodDeadLine;

    public IwdClosingPeriodDashboardInfo() {
    }
}
