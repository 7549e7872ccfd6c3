/*
 * Specializes InvoiceOut for proforma invoices: it fixes the proforma document, print and custom
 * print types, uses the PF numerator and cancels IWD on save. It turns off the cash limit,
 * customer data and tax exemption reason checks but still allows split payment. The print label
 * and the mail label both depend on the locale checks.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.numerator.Numerators;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import app.binding.LocaleChecks;

public class ProformaInvoice extends InvoiceOut {
    @Override
    public boolean cashLimitCondition() {
        return false;
    }

    @Override
    public void iwdOnSave() {
        iwdCancel();
    }

    @Override
    public CustomPrintType getCustomPrintType() {
        return CustomPrintType.ProformaInvoice;
    }

    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        ArrayList<PrintOptionsItem> list = new ArrayList<>();
        // The generic invoice label is the default, and French and German locales replace it with
        // the proforma label; any other locale, Polish included, keeps the invoice label.
        int textResourceId = ResourceIds.invoice;
        if (LocaleChecks.isFrench())
            textResourceId = ResourceIds.proformaInvoice;
        else if (LocaleChecks.isGerman())
            textResourceId = ResourceIds.proformaInvoice;
        list.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(textResourceId)));
        return list;
    }

    @Override
    public DocumentsType getDocumentType() {
        return DocumentsType.ProformaInvoice;
    }

    @Override
    protected int getMailContentDocumentTypeTextResourceId() {
        // Mail text for the Polish locale uses a separate proformaInvoicePolish resource, and
        // every other locale gets proformaInvoice, so Polish mail and print labels come from
        // different resources.
        return LocaleChecks.isPolish() ? ResourceIds.proformaInvoicePolish : ResourceIds.proformaInvoice;
    }

    @Override
    public Numerators getNumeratorType() {
        return Numerators.PF;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.ProformaInvoice;
    }

    @Override
    public boolean saveConfirmedDocument() {
        // As in Offer, confirmed saving requires a document that is already stored and approved.
        return !isNewItem() && isApproved();
    }

    @Override
    public boolean customerDataRequired() {
        return false;
    }

    @Override
    public boolean customerDataRequiredForJPK() {
        return false;
    }

    @Override
    public boolean isSplitPaymentApplicableDocument() {
        return true;
    }

    @Override
    public boolean showTaxExemptionReason() {
        return false;
    }
}
