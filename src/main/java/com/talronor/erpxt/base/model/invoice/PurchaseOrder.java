/*
 * Specializes InvoiceVat for purchase orders: it supplies the PurchaseOrder document, print and
 * custom print types, a single NewOriginal print entry, its own mail text and the ZD numerator,
 * the code named in PurchaseInvoice.isConvertedFromZD. JPK customer data and split payment never
 * apply to it.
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

public class PurchaseOrder extends InvoiceVat {

    @Override
    public CustomPrintType getCustomPrintType() {
        return CustomPrintType.PurchaseOrder;
    }

    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions(){
        ArrayList<PrintOptionsItem> list = new ArrayList<>();
        list.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(ResourceIds.purchaseOrder)));
        return list;
    }

    @Override
    public DocumentsType getDocumentType() {
        return DocumentsType.PurchaseOrder;
    }

    @Override
    protected int getMailContentDocumentTypeTextResourceId() {
        return ResourceIds.purchaseOrderMail;
    }

    @Override
    public Numerators getNumeratorType() {
        return Numerators.ZD;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.PurchaseOrder;
    }

    @Override
	public void iwdOnSave() {
		// Saving routes the IWD hook to iwdCancel, as Offer and ProformaInvoice do.
		iwdCancel();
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
