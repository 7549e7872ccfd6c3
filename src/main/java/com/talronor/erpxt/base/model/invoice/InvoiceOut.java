/*
 * Extends the VAT invoice with OSS procedure handling for outgoing documents. checkForOssProcedure
 * reads the receiving or first customer. It then either clears OSS, or sets the OSS country code
 * and raises handleOssProcedureForLines when the country actually changed.
 * handleOssProcedureForDocumentLines reloads that country's rates through refreshVatRates and,
 * while the flag is raised, assigns a rate to each line, recomputes the totals and lowers the
 * flag. The loaded rates live in ossRates and are also pushed into VatRateService's cache, and
 * getVatRates prefers them over the inherited rates while they are non-empty.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.vatrates.GetProductsVatRatesData;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.VatRateCache;
import app.binding.VatRateLookup;
import app.binding.VatRateService;

public abstract class InvoiceOut extends InvoiceVat
{

    public InvoiceBookingTypeForVatRegister BookingType;
    /**
     * Null is read as false by isVatAccountActiveForOssProcedure and by
     * changeSettleInVatAccountForOssProcedureMode.
     */
    public Boolean IsOSSProcedure;
    /**
     * Kept as an empty string while no OSS country applies; onSave turns an empty value into null
     * and getOssCountryCode maps null back to an empty string.
     */
    public String OSSProcedureCountryCode;
    /**
     * Rates of the OSS country, loaded by refreshVatRates only in OSS mode; when null or empty,
     * getVatRates falls back to the inherited rates.
     */
    private ArrayList<VatRate> ossRates;


    /**
     * Treats GR and EL as the same country in either order, so switching between these two codes
     * does not mark the lines for a rate reassignment.
     */
    private boolean checkIfItsGreece(String country0, String country1)
    {
        if (country0.equals("GR") && country1.equals("EL")) return true;
        return (country0.equals("EL") && country1.equals("GR"));
    }


    /**
     * Leaves OSS mode by dropping the flag and the country code and restoring the default VAT
     * rates.
     */
    private void clearOSSProcedure()
    {
        IsOSSProcedure = false;
        OSSProcedureCountryCode = "";
        refreshVatRatesToDefault();
    }

    private void handleOSSProcedureDocumentLines(List<GetProductsVatRatesData> vatRates, boolean ignoreLines)
    {
        // Rates are reloaded even when the lines are skipped, so ossRates and the shared cache
        // follow the current country.
        refreshVatRates();

        if (ignoreLines) return;
        // checkForOssProcedure raises this flag only when the country code changed, so with an
        // unchanged country the lines keep their rates.
        if (!handleOssProcedureForLines) return;
        if (Items.isEmpty()) return;

        List<String> problematicProducts= new ArrayList<>();

        for (final InvoiceLine line : Items)
        {
            // Lines without a product id keep their rate id and take the OSS country's rate that
            // has the same id.
            if (line.ProductWithoutId())
            {
                VatRate vatRate = VatRateLookup.findRateByCountryAndId(OSSProcedureCountryCode, ossRates, line.ProductVatRate.RateId);
                line.setVatRate(vatRate);
            }
            else
            {
                // Product lines use the rate ids listed for the product in vatRates; when
                // findRateByIds finds none of them among ossRates, or the product has no ids, the
                // country's basic rate is used instead.
                List<Integer> productVatRateIds = VatRateLookup.getProductVatRateIds(vatRates, line.ProductId);
                if (productVatRateIds.size() > 0)
                {
                    VatRate vatRate = VatRateLookup.findRateByIds(ossRates, productVatRateIds);
                    if (vatRate == null)
                    {
                        problematicProducts.add(line.ProductName);
                        vatRate = VatRateLookup.findBasicRateByCountry(OSSProcedureCountryCode, ossRates);
                    }
                    line.setVatRate(vatRate);
                }
                else
                {
                    VatRate vatRate = VatRateLookup.findBasicRateByCountry(OSSProcedureCountryCode, ossRates);
                    line.setVatRate(vatRate);
                    problematicProducts.add(line.ProductName);
                }
            }
        }

        // Totals are recomputed once after all lines changed, and lowering the flag stops a
        // repeated call from reassigning rates until checkForOssProcedure raises it again.
        updateInvoiceValues();
        handleOssProcedureForLines = false;
    }

    /**
     * Prefers the receiving customer over the first customer and returns null when neither is set.
     */
    private CustomerSnapshot ossProcedureCustomer()
    {
        if (isReceivingCustomerSet()) return getReceivingCustomer();
        if (isCustomerSet()) return getFirstCustomer();
        return null;
    }

    /**
     * Toggles the settle-in-VAT flag only while the document is in OSS mode, and forces it off
     * otherwise; clearing handleOssProcedureForLines keeps the toggle from triggering a line rate
     * reassignment.
     */
    @Override
    public void changeSettleInVatAccountForOssProcedureMode()
    {
        if (!isOssProcedureMode())
        {
            IsOSSProcedure = false;
            return;
        }
        if (IsOSSProcedure == null) IsOSSProcedure = false;
        IsOSSProcedure = !IsOSSProcedure;
        handleOssProcedureForLines = false;
    }

    @Override
    protected void checkForOssProcedure()
    {
        // Document types without OSS never reassign line rates.
        if (!isOssDocumentType())
        {
            handleOssProcedureForLines = false;
            return;
        }

        CustomerSnapshot customer = getFirstCustomer();
        // A first customer with the OutsideEU status clears OSS even when a different receiving
        // customer is set.
        if (customer != null && customer.CustomerStatus_2 == CustomerStatus.OutsideEU && customer.isOutsideEU()) { clearOSSProcedure(); }
        else
        {

            customer = ossProcedureCustomer();
            // With no customer at all, the current OSS state is left untouched.
            if (customer == null)
            {
                return;
            }

            if (customer.isOutsideEU() || customer.isInternal())
            {
                clearOSSProcedure();
            }
            else
            {
                // The old code is read before it is overwritten so the change can be detected;
                // this getter never returns null.
                String oldOssProcedureCountryCode = getOssProcedureCountryCode();
                if (!customer.isOssProcedure())
                {
                    clearOSSProcedure();
                }
                else
                {

                    setOssProcedureCountryCode(customer.NipPrefix);

                    if (oldOssProcedureCountryCode.equals(getOssProcedureCountryCode()))
                    {
                        handleOssProcedureForLines = false;
                    }
                    else
                    {
                        // For example, going from an empty code to DE turns settle-in-VAT on and
                        // marks the lines, DE to FR only marks the lines, and GR to EL marks
                        // nothing.
                        if (oldOssProcedureCountryCode.isEmpty())
                        {
                            setSettleInVatActiveForOssProcedure(true);
                        }
                        handleOssProcedureForLines = true;
                        if (checkIfItsGreece(oldOssProcedureCountryCode, getOssProcedureCountryCode()))
                        {
                            handleOssProcedureForLines = false;
                        }
                    }

                }
            }
        }
    }

    @Override
    public Date getJpkV7Date()
    {
        // Uses the issue date whenever jpkV7DateIsIssueDate holds, otherwise the sales date.
        return (jpkV7DateIsIssueDate() ? IssueDate : SalesDate);
    }

    @Override
    public String getOssCountryCode()
    {
        return (OSSProcedureCountryCode == null ? "" : OSSProcedureCountryCode);
    }

    @Override
    public String getOssProcedureCountryCode()
    {
        return getOssCountryCode();
    }

    @Override
    public ArrayList<VatRate> getVatRates()
    {
        return (ossRates == null || ossRates.size() == 0 ? super.getVatRates() : ossRates);
    }


    @Override
    public void handleOssProcedureForDocumentLines(List<GetProductsVatRatesData> vatRates, boolean ignoreLines)
    {
        handleOSSProcedureDocumentLines(vatRates, ignoreLines);
    }

    @Override
    protected void initialize()
    {
        super.initialize();

        // Runs from the InvoiceVat constructor, so these defaults are in place before any OSS
        // check.
        OSSProcedureCountryCode = "";
        IsOSSProcedure = false;
    }

    @Override
    public boolean isOssProcedureMode()
    {
        CustomerSnapshot customer;
        boolean isOss = false;
        // The status is read from the first customer, but OSS readiness comes from
        // ossProcedureCustomer, which may be the receiving customer.
        CustomerStatus customerStatus = (getFirstCustomer() == null ? null : getFirstCustomer().CustomerStatus_2);

        if (customerStatus != CustomerStatus.OutsideEU)
        {
            customer = ossProcedureCustomer();
            if (customer != null)
            {
                isOss = customer.isOssProcedureReady();
            }
        }
        // Switches split payment off as a side effect whenever OSS mode is detected, so callers
        // such as refreshVatRates can change that value too.
        if (isOss) setSplitPaymentValue(false);
        return isOss;
    }


    @Override
    public boolean isVatAccountActiveForOssProcedure()
    {
        if (IsOSSProcedure == null) return false; else return IsOSSProcedure;
    }

    @Override
    public boolean jpkV7DateIsIssueDate()
    {
        // Documents converted from a fiscal receipt and documents without a customer use the issue
        // date; internal customers and customers outside the EU use the sales date.
        if (isConvertedFromFiscalReceipt()) return true;
        CustomerSnapshot customer = getFirstCustomer();
        if (customer == null) return true;
        return (!customer.isInternal() && !customer.isOutsideEU());
    }

    @Override
    public void onSave()
    {
        super.onSave();

        // Stores an empty country code as null; reads go through getOssCountryCode, which turns
        // null back into an empty string.
        if (OSSProcedureCountryCode != null) if (OSSProcedureCountryCode.isEmpty()) OSSProcedureCountryCode = null;
    }

    @Override
    public void refreshVatRates()
    {
        // Both the local rates and the shared cache are cleared first, so outside OSS mode no
        // rates from an earlier country remain.
        ossRates = null;
        VatRateService.setCachedRates(null);
        if (isOssProcedureMode())
        {
            // Rates are looked up by the current OSS code, so for a new country
            // setOssProcedureCountryCode has to run before this.
            ossRates = VatRateCache.getRatesByCountry(OSSProcedureCountryCode);
            VatRateService.setCachedRates(ossRates);
        }
    }

    /**
     * Fills a line's rate type and rate from the customer status and the OSS country; VatRateType
     * is derived from ProductVatRateType, so that field must be set first.
     */
    public void setDocumentLineDefaultRates(InvoiceLine invoiceLine, CustomerStatus customerStatus, boolean isVatPayer)
    {
        invoiceLine.ProductVatRateType = VatRateLookup.getDefaultRateIdForCustomer(customerStatus, OSSProcedureCountryCode, isVatPayer);
        invoiceLine.ProductVatRate = VatRateLookup.getDefaultRateForCountry(OSSProcedureCountryCode);
        invoiceLine.VatRateType = VatRateLookup.getRateType(invoiceLine.ProductVatRateType);
    }

    public void setOssProcedureCountryCode(final String countryCode)
    {
        OSSProcedureCountryCode = VatRateLookup.normalizeCountryCode(countryCode);
    }

    @Override
    public void setSettleInVatActiveForOssProcedure(final boolean active)
    {
        IsOSSProcedure = active;
    }

}
