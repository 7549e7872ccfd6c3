/*
 * One rate entry pairing an integer amount type with credit and debt account strings.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class DatevRateSettings extends BusinessBase {
    public Integer AmountType;
    public String CreditAccount;
    public String DebtAccount;
}
