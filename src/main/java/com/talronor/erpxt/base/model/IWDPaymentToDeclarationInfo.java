/*
 * Auditable record of a declaration period by year, billing period, period number and type, with a
 * nullable corrective flag.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.BillingPeriod;
import com.talronor.erpxt.base.model.enums.IWDDecalarationType;

public class IWDPaymentToDeclarationInfo extends AuditableAggregateRoot {

    public int Year;

    public BillingPeriod BillingPeriod;

    public IWDDecalarationType Type;

    public int PeriodNumber;

    public Boolean IsCorrective;

}
