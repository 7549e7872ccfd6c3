/*
 * Data holder for license offers: remaining demo counts, the demo mode, one LicenseSettings block
 * per product or bundle, feature flags, and prices per product and bundle. It has no behavior. All
 * fields are public nullable wrappers with no defaults, so readers must handle null for any value
 * that was not filled in.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.DemoModeType;

import java.math.BigDecimal;
import java.util.Date;

public class LicenseExtendedSettings extends BusinessBase {
    /**
     * Boxed counts stay null when absent, which is distinct from zero remaining.
     */
    public Integer RemainingDemoInvoiceCount;
    public Integer RemainingDemoBookkeepingCount;
    public Integer RemainingDemoExtendedBookkeepingCount;
    public DemoModeType DemoMode;
    public LicenseSettings InvoiceLicense;
    public LicenseSettings RetailLicense;
    public LicenseSettings BookkeepingLicense;
    public LicenseSettings ExtendedBookkeepingLicense;
    public LicenseSettings RetailBookkeepingLicense;
    public LicenseSettings ExtendedBookkeepingBookkeepingLicense;
    public LicenseSettings ExtendedBookkeepingRetailLicense;
    public LicenseSettings FullLicense;
    public LicenseSettings EShopLiteLicense;
    public LicenseSettings EShopLicense;
    public LicenseSettings ESaleLicense;
 	public LicenseSettings BILicense;
	public LicenseSettings PosLicense;
    /**
     * Boolean wrappers: unboxing a null flag in a condition throws, so check for null or compare
     * with Boolean.TRUE.
     */
    public Boolean ActiveTrustedExchange;
    public Boolean ActiveEShopDataExchange;
	public Boolean IsFreeLicenseAvailable;
    public Boolean CanChangePaymentPeriod;
    public Date ActualLicenseDate;
    public BigDecimal InvoicePrice;
    public BigDecimal RetailPrice;
    public BigDecimal BookkeepingPrice;
    public BigDecimal ExtendedBookkeepingPrice;

    public BigDecimal InvoiceRetailPrice;
    public BigDecimal InvoiceBookkeepingPrice;
    public BigDecimal InvoiceRetailBookkeepingPrice;

    public BigDecimal EShopLitePrice;
    public BigDecimal EShopStandardPrice;
    public BigDecimal ESalePrice;
	public BigDecimal BIPointPrice;
	public BigDecimal PosPrice;

	/**
	 * Each price field above has a monthly counterpart below, in the same order.
	 */
	public BigDecimal InvoiceMonthlyPrice;
    public BigDecimal RetailMonthlyPrice;
    public BigDecimal BookkeepingMonthlyPrice;
    public BigDecimal ExtendedBookkeepingMonthlyPrice;

    public BigDecimal InvoiceRetailMonthlyPrice;
    public BigDecimal InvoiceBookkeepingMonthlyPrice;
    public BigDecimal InvoiceRetailBookkeepingMonthlyPrice;

    public BigDecimal EShopLiteMonthlyPrice;
    public BigDecimal EShopStandardMonthlyPrice;
    public BigDecimal ESaleMonthlyPrice;
	public BigDecimal BIPointMonthlyPrice;
	public BigDecimal PosMonthlyPrice;
}
