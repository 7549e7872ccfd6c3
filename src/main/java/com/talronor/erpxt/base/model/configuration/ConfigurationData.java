/*
 * Gathers a company's configuration sections into one object and adds small queries over them. Ten
 * sections are built eagerly, while the others, the dates and TaxPayerInfo stay null until
 * assigned. The query methods check for null and supply a default when something is missing.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BookkeepingSettings;
import com.talronor.erpxt.base.model.BusinessBase;
import com.talronor.erpxt.base.model.CompanyInfo;
import com.talronor.erpxt.base.model.DocumentSettings;
import com.talronor.erpxt.base.model.IMallSettings;
import com.talronor.erpxt.base.model.MailSettings;
import com.talronor.erpxt.base.model.OcrSettings;
import com.talronor.erpxt.base.model.TaxPayerInfo;
import com.talronor.erpxt.base.model.TrustedExchangeSettings;
import com.talronor.erpxt.base.model.UISettings;
import com.talronor.erpxt.base.model.eshop.EShopSettings;
import com.talronor.erpxt.base.model.payment.PaymentSettings;

import java.util.Date;

import app.binding.MppConfig;

public class ConfigurationData extends BusinessBase {

    /**
     * These sections exist from construction but are public and can still be set to null, which is
     * why the helpers below check them anyway.
     */
    public BookkeepingSettings BookkeepingSettings = new BookkeepingSettings();
    public CompanyInfo CompanyInfo = new CompanyInfo();
    public DocumentSettings DocumentSettings = new DocumentSettings();
    public EShopSettings EShopSettings = new EShopSettings();
    public TrustedExchangeSettings ExchangeSettings = new TrustedExchangeSettings();
    public IMallSettings IMallSettings = new IMallSettings();
    public MailSettings MailSettings = new MailSettings();
    public OcrSettings OcrSettings = new OcrSettings();
    public PaymentSettings PaymentSettings = new PaymentSettings();
    public UISettings UISettings = new UISettings();
    /**
     * From here on, fields start as null and must be checked before use.
     */
    public TaxPayerInfo TaxPayerInfo;
    public String SantanderApi;
    public Date CashLimitDate;
    public Date IndividualTaxAccountDate;
    public Date BrexitDate;
    public Date SantanderShowDate;
    public DatevSettings DatevSettings;
    public MppInfo MppInfo;
    public WplSettings WplSettings;
    public DocumentsConfirmationSettings DocumentsConfirmationSettings;
    public ApplicationContextClientSettings ApplicationContext;
    public Date Jpk7ProceduresDate; //Date since JPK_7 procedures should be used
    public Date WszystkoPlOrderImportShowDate;
    public DashboardSettings DashboardSettings;
    public PublicApiSettings PublicApiSettings;
    public KSeFSettings KSeFSettings;
    public IBardAccountSettings IBardSettings;
    public CalendarSettings CalendarSettings;
    public Date CnCodeStartDate;
    public RetailSettings RetailSettings;
    public OnboardingSettings OnboardingSettings;
    public PaymentImportSettings PaymentImportSettings;
    public PersonalDataConfiguration PersonalData;
    public CfcConfig CfcConfig;

    /**
     * True only when a NIP string is present and non-empty. An empty string gives false, just like
     * a missing CompanyInfo.
     */
    public boolean companyInfoNipExists()
    {
        boolean result;

        result = CompanyInfo != null &&
                 CompanyInfo.Nip != null &&
                 CompanyInfo.Nip.length() > 0;
        return result;
    }

    /**
     * Returns the configured brexit date, or the default date when none is configured.
     */
    public Date getBrexitConfigDate() {
        return (BrexitDate == null) ? MppConfig.getDate2021() : BrexitDate;
    }

    /**
     * Falls back to MppConfig.getDate2020Jul when no JPK_7 start date is configured.
     */
    public Date getJpk7ProceduresDate() {
        return (Jpk7ProceduresDate == null) ? MppConfig.getDate2020Jul() : Jpk7ProceduresDate;
    }

    public boolean isEShopEnabled() {
        // A null ShopEnabled counts as disabled. It is checked for null before unboxing to avoid a
        // NullPointerException.
        return EShopSettings != null && EShopSettings.ShopEnabled != null && EShopSettings.ShopEnabled;
    }

    public boolean isTaxPayer() {
        // Without TaxPayerInfo the company is treated as a tax payer.
        return (TaxPayerInfo != null) ? TaxPayerInfo.IsTaxPayer :
                true;
    }

    public boolean isWszystkoPlAccount() {
        // Compares the raw int status with Connected's code 2. A status of 1 or 0 gives false, and
        // so does a missing WplSettings.
        return WplSettings != null && WplSettings.AccountStatus == WplAccountStatus.Connected.getIntValue();
    }


}
