/*
 * Calendar preferences: Boolean toggles per event source, a Google e-mail address, the sync choice
 * and an integer event duration, each of which may be null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class CalendarSettings extends BusinessBase {
    public Boolean PurchaseInvoice;
    public Boolean Discount;
    public Boolean Authorization;
    public Boolean Salaries;
    public Boolean EndOfSubscription;
    public String GoogleEmail;
    public GoogleCalendarSync Sync;
    public Integer EventDuration;
    public Boolean ServiceBreak;
}
