/*
 * Period date with its closing mode, creation date and closing deadline.
 */
package com.talronor.erpxt.base.model.closing_period;

import java.util.Date;

public class IwdClosingPeriod {
    public Date Period;
    public IwdClosingMode ClosingMode;
    public Date CreationDate;
    public Date ClosingDeadline;
}
