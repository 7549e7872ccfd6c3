/*
 * Specializes InvoiceOut for offers by overriding its hooks: it reports the Offer document, print
 * and custom print types and uses the OF numerator. It also turns off the cash limit, customer
 * data, JPK customer data and split payment checks. Saving routes the IWD hook to iwdCancel.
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

public class Offer extends InvoiceOut {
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
        return  CustomPrintType.Offer;
    }

    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        // The print dialog gets a single NewOriginal entry, labelled with the offer resource text.
        ArrayList<PrintOptionsItem> list = new ArrayList<>();
        list.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(ResourceIds.offer)));
        return list;
    }

    @Override
    public DocumentsType getDocumentType() {
        return DocumentsType.Offer;
    }

    @Override
    protected int getMailContentDocumentTypeTextResourceId() {
        return ResourceIds.offer;
    }

    @Override
    public Numerators getNumeratorType() {
        return Numerators.OF;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.Offer;
    }

    @Override
    public boolean saveConfirmedDocument() {
        // Only an offer that is already stored and approved saves as confirmed; a new item returns
        // false even when it is approved.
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
        return false;
    }
}
