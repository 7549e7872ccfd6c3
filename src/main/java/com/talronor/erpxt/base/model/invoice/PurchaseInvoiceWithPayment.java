/*
 * A purchase-side invoice with payment that picks the corrective or plain purchase type from
 * isCorrectiveDocument. It uses the selling party's status as the item's customer status and
 * exposes the internal sale and purchase book ids. On selection, it loads the full purchase or
 * corrective purchase invoice through DocumentController and passes it to the caller's callback.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.ResultCallback;
import app.support.AbstractResultCallback;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.util.Date;

import app.binding.DocumentController;

public class PurchaseInvoiceWithPayment extends InvoiceBaseWithPayment {

    public Date IncomeDate;

    public String ExternalNumber;
    public Integer InternalSaleBookId;
    public Integer InternalPurchaseBookId;



    @Override
    public DocumentsType getDocumentType() {
        return isCorrectiveDocument()
                ? DocumentsType.CorrectivePurchaseInvoice
                : DocumentsType.PurchaseInvoice;
    }

    @Override
    protected CustomerStatus getCustomerStatusForItem() {
        return SellingPartyCustomerStatus;
    }

    @Override
    public Boolean canShowVat() {
        // Because && binds tighter than ||, this reads (super.canShowVat() &&
        // isCreatedByTaxPayer()) || seller not Internal, so any seller that is not Internal shows
        // VAT whatever the other checks return.
        return super.canShowVat() && isCreatedByTaxPayer() || (SellingPartyCustomerStatus != CustomerStatus.Internal);
    }

    @Override
	public boolean isPurchaseInvoice() {
        return true;
    }

    @Override
    public Date getJpkV7Date() {
        // Uses the same rule as PurchaseInvoice: the issue date when jpkV7DateIsIssueDate holds,
        // otherwise the purchase date.
        return jpkV7DateIsIssueDate() ? IssueDate : PurchaseDate;
    }


    @Override
    public void getSelectedDocumentHandler(final OpBaseActivity activity, final ResultCallback actionToDoHandler) {
        // actionToDoHandler receives the document only when the matching load calls accepted, and
        // no other callback result is forwarded.
        DocumentController orderView = new DocumentController(activity);
        if (isCorrectiveDocument() ) {
            orderView.loadCorrectivePurchaseInvoice(Id, new AbstractResultCallback<CorrectivePurchaseInvoice>() {
                @Override
                public void accepted(CorrectivePurchaseInvoice correctivePurchaseInvoice) {
                    actionToDoHandler.accepted(correctivePurchaseInvoice);
                }
            });
        }
        else {
            orderView.loadPurchaseInvoice(Id, new AbstractResultCallback<PurchaseInvoice>() {
                @Override
                public void accepted(PurchaseInvoice purchaseInvoice) {
                    actionToDoHandler.accepted(purchaseInvoice);
                }
            });
        }
    }

    @Override
    public Integer getInternalSaleBookId() {
        return InternalSaleBookId;
    }

    @Override
    public Integer getInternalPurchaseBookId() {
        return InternalPurchaseBookId;
    }

    @Override
    public boolean hasInternalSaleBookId() {
        return InternalSaleBookId != null;
    }

    @Override
    public boolean hasInternalPurchaseBookId() {
        return InternalPurchaseBookId != null;
    }

}
