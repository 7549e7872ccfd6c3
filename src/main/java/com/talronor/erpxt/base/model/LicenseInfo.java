/*
 * Holds a user's license data: expiration dates, selected and account license, demo counters,
 * add-on selections and payment flags, and answers capability questions from them. Most checks go
 * through getSelectedLicense, which adds the int values of SelectedLicense and AccountLicense and
 * maps the sum back to a License, so the two fields combine into one effective license. Each has…
 * method tests that license against a fixed set of constants, with License.All passing most of
 * them. The expiration getters substitute the current time for a missing date, and the extended
 * state is reported only while the summed license value is positive.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.enums.ExtendedLicenseState;
import com.talronor.erpxt.base.model.enums.License;
import com.talronor.erpxt.base.model.eshop.EShopVersion;

import java.util.Date;

public class LicenseInfo extends BusinessBase{
    /**
     * All start null. Getters below exist for the invoice, retail, bookkeeping and extended
     * bookkeeping dates and replace null with the current time.
     */
    public Date InvoiceExpirationDate = null, DemoExpirationDate = null, RetailExpirationDate = null, BookkeepingExpirationDate = null, ExtendedBookkeepingExpirationDate=null;
    /**
     * Combined by getCurrentLicense; either may be null, which counts as 0.
     */
    public License SelectedLicense = null, AccountLicense = null;
    public Date TrustedExchangeLicenseExpirationDate = null;
    public Boolean Reseller = false;

    public Integer DemoInvoiceCount = 0, DemoBookkeepingCount = 0, DemoExtendedBookkeepingCount = 0;
    public Boolean EShopSelected = false;
    public EShopVersion EShopType;
    public Date EShopExpirationDate = null;

    public Boolean BISelected = false;
    public Date BIExpirationDate = null;

    /**
     * Unlike the other selection flags this one starts null; isPosSelected reads null as false.
     */
    public Boolean PosSelected = null;
    public Date PosExpirationDate = null;

    public Boolean   MonthlyPayments = false, RecurringPayments = false, IsFreeLicense = false, ASP = false, KSeFAllowed;
    public License CurrentLicense = null;
    public Integer RemainingDemoDocumentCount = 0;
    public Date Item = null;
    public Boolean HasSelectedLicense=false;
    /**
     * Raw state. getExtendedLicenseState hides it while the license sum is not positive, but
     * hasValidLicense reads it directly.
     */
    public ExtendedLicenseState ExtendedLicenseStateValue = null;
    public Boolean AutomaticKsefSendingInvoices;

    public ExtendedLicenseState getExtendedLicenseState()
    {
        // When the summed license value is not positive, null is returned even if a state was
        // stored.
        if(getCurrentLicense() > 0)
        {
            return this.ExtendedLicenseStateValue;
        }
        return null;
    }
    public boolean hasInvoiceLicence()
    {
        License license = this.getSelectedLicense();
        // License.Invoice and the paid invoice bundles count. Retail and RetailInvoicePaid do not,
        // so a retail-only selection has no invoice license.
        return  license == License.All ||
                license == License.Invoice ||
                license == License.InvoicePaid ||
                license == License.BookkeepingInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
                       
    }
    public boolean hasInvoicePaidLicence()
    {
        License license = this.getSelectedLicense();
        // Same set as hasInvoiceLicence minus plain License.Invoice.
        return  license == License.All ||
                license == License.InvoicePaid ||
                license == License.BookkeepingInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
    }

    public boolean hasRetailPaidLicense()
    {
        License license = this.getSelectedLicense();
        // Plain Retail is left out here, so it passes hasRetailLicense but not this check.
        return  license == License.All ||
                license == License.RetailInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid;
    }

    public boolean hasRetailLicense(){
        License license = this.getSelectedLicense();
        return  license == License.All ||
                license == License.Retail ||
                license == License.RetailInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid;
    }

    public int getCurrentLicense()
    {
        int ret = 0;
        // Adds both values instead of choosing one. If one license had value 2 and the other 4,
        // the result is 6, and getSelectedLicense passes that sum to License.fromInteger.
        ret += this.SelectedLicense == null ? 0 : this.SelectedLicense.getIntValue();
        ret += this.AccountLicense == null ? 0 : this.AccountLicense.getIntValue();
        return ret;
    }

    public boolean hasBookkeepingLicence(){
        License license = this.getSelectedLicense();
        return license == License.All ||
                license == License.Bookkeeping ||
                license == License.BookkeepingInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeeping ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
    }

    public boolean hasSimpleBookkeepingOnlyLicence(){
        License license = this.getSelectedLicense();
        // Leaves out License.All and the extended variants, so an all-products license is not
        // simple-bookkeeping-only.
        return license == License.Bookkeeping ||
                license == License.BookkeepingInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid;
    }

    public boolean hasExtendedBookkeepingOnlyLicence(){
        License license = this.getSelectedLicense();
        // Neither All nor ExtendedBookkeepingBookkeepingInvoicePaid counts here; the latter is
        // reported by hasDualBookkeepingLicence instead.
        return license == License.ExtendedBookkeeping ||
                        license == License.ExtendedBookkeepingInvoicePaid ||
                        license == License.ExtendedBookkeepingRetailInvoicePaid;
    }

    public boolean hasDualBookkeepingLicence(){
        License license = this.getSelectedLicense();
        // All counts as dual, alongside the combined extended-plus-simple bundle.
        return license == License.ExtendedBookkeepingBookkeepingInvoicePaid ||
                license == License.All;
    }

    public boolean hasExtendedBookkeepingLicence(){
        License license = this.getSelectedLicense();
        return license == License.All ||
                license == License.ExtendedBookkeeping ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
    }



    public boolean hasExtendedBookkeepingPaidLicence(){
        License license = getSelectedLicense();
        return  license == License.All ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
    }

    public boolean hasBookkeepingPaidLicence(){
        License license = this.getSelectedLicense();
        return  license == License.All ||
                license == License.BookkeepingInvoicePaid ||
                license == License.InvoiceRetailBookkeepingPaid ||
                license == License.ExtendedBookkeepingInvoicePaid ||
                license == License.ExtendedBookkeepingRetailInvoicePaid ||
                license == License.ExtendedBookkeepingBookkeepingInvoicePaid;
    }
    public boolean hasValidLicense(){
        // A null state is invalid. Each of the three expired states fails, and every other state,
        // demo ones included, passes.
        if(this.ExtendedLicenseStateValue == null)  return false;
        switch (this.ExtendedLicenseStateValue)
        {
            case ExpiredDemoDate:
                return false;
            case ExpiredLicense:
                return false;
            case ExpiredDemoDocuments:
                return false;
            default:  return true;
        }
    }
    public boolean demoDocuments(){
        // Goes through getExtendedLicenseState, so with no positive license sum this is false
        // whatever state is stored.
        return this.getExtendedLicenseState() == ExtendedLicenseState.DemoDocuments ||
                this.getExtendedLicenseState() == ExtendedLicenseState.ExpiredDemoDocuments;
    }

    public Date getRetailExpirationDate(){
        // A missing date yields a fresh current timestamp on each call, so callers see expiry as
        // now rather than as absent.
        return this.RetailExpirationDate == null ? new DateFormatter().now() : this.RetailExpirationDate;
    }

    public Date getInvoiceExpirationDate(){
        return this.InvoiceExpirationDate == null ? new DateFormatter().now() : this.InvoiceExpirationDate;
    }

    public Date getBookkeepingExpirationDate() {
        return this.BookkeepingExpirationDate == null ? new DateFormatter().now() : this.BookkeepingExpirationDate;
    }

    public Date getExtendedBookkeepingExpirationDate(){
        return this.ExtendedBookkeepingExpirationDate == null ? new DateFormatter().now() : this.ExtendedBookkeepingExpirationDate;
    }

    public License getSelectedLicense()
    {
        int l = this.getCurrentLicense();
        // A zero sum means no license and returns null. Every has… check then fails, since null
        // equals no constant.
        return l == 0 ? null : License.fromInteger(this.getCurrentLicense());
    }

    public boolean isPosSelected() {
        return this.PosSelected == null ? false : this.PosSelected;
    }
}
