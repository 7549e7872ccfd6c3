/*
 * License terms for one product: annual and monthly price, flags for demo, expiry and payment
 * options, the expiration and extension dates, and the upgrade mode.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.UpgradeLicenseMode;

import java.math.BigDecimal;
import java.util.Date;

public class LicenseSettings extends BusinessBase {
    public BigDecimal AnnualPrice, MonthlyPrice;
    public boolean IsDemo, IsExpired, CanPaidByCode, IsPaid, CanPayByDotpay, CanPayByCard;
    public Date ExpirationDate, ExtendDate;
    public UpgradeLicenseMode UpgradeMode;
}
