/*
 * Integer constants for the statuses that MbrDashboardData.getPaymentStatus returns; the
 * annotation itself is kept only in source.
 */
package com.talronor.erpxt.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MbrPaymentStatus {
    int NO_DATA = 0;
    int PAID = 1;
    int OVERDUE = 2;
    int DEADLINE_IS_CLOSE = 3;
    int TO_PAY = 4;
    int PREDICTION = 5;
    int CANCELLED = 6;
}
