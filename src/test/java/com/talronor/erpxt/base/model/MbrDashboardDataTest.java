/*
 * Checks how MbrDashboardData turns an unpaid difference and a deadline into a payment status,
 * through one helper that sets both fields and reads back the status derived from them.
 */
package com.talronor.erpxt.base.model;

import static org.junit.Assert.assertEquals;

import dates.DateFormatter;

import org.junit.Test;

import java.math.BigDecimal;

public class MbrDashboardDataTest {

    /**
     * The deadline is today plus days, so a negative count puts it in the past and zero puts it on
     * today.
     */
    private static int statusDueIn(int days, String difference) {
        MbrDashboardData data = new MbrDashboardData();
        data.setDifference(new BigDecimal(difference));
        data.setDeadline(new DateFormatter().addDays(new DateFormatter().today(), days));
        return data.getPaymentStatus();
    }

    @Test
    public void deadlineBandsOfAnUnpaidPayment() {
        assertEquals(MbrPaymentStatus.TO_PAY, statusDueIn(4, "10"));
        assertEquals(MbrPaymentStatus.DEADLINE_IS_CLOSE, statusDueIn(3, "10"));
        assertEquals(MbrPaymentStatus.DEADLINE_IS_CLOSE, statusDueIn(0, "10"));
        assertEquals(MbrPaymentStatus.OVERDUE, statusDueIn(-1, "10"));
        // A zero difference gives PAID even though the deadline passed a day ago.
        assertEquals(MbrPaymentStatus.PAID, statusDueIn(-1, "0.00"));
    }
}
