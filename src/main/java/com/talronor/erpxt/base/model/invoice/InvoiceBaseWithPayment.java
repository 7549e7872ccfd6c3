/*
 * Serves as the base for invoices with a payment, holding the purchasing, selling and receiving
 * parties, linked document ids and a transformation state. The state is an integer bit set read
 * through DocumentTransformationState and hasStatusFlag. It drives the conversion checks, item
 * deletion, the JPK V7 date and final-invoice detection. Type 1 marks an advance invoice, which
 * selects both the document kind and the loader that getSelectedDocumentHandler uses. Loaded
 * documents reach the caller through the callback's accepted method, and a missing Id calls
 * canceled.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.ResultCallback;
import app.support.AbstractResultCallback;

import com.talronor.erpxt.base.model.DocumentWithPayment;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.DocumentTransformationState;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.base.model.product.WszystkoPlOrder;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.binding.DocumentController;

/**
 * Klasa bazowa faktury
 */
public class InvoiceBaseWithPayment extends DocumentWithPayment {

    public InvoiceDocumentType InvoiceType;
    public Date SalesDate;
    public ArrayList<DocumentsJpkProcedures> JpkProcedures;

    public Date PurchaseDate;

    public BigDecimal ProfitMarginTotal;
    public BigDecimal CorrectiveProfitMarginTotal;

    public Integer InvoiceDocIdNum;
    public Integer AdvanceDocIdNum;
    public Integer FinalDocIdNum;
    public Integer FiscalDocIdNum;
    public Integer EShopOrderId;

    // Purchasing Party
    public Integer PurchasingPartyCustomerId;
    public String PurchasingPartyCustomerCode;
    public String PurchasingPartyName;
    public String PurchasingPartyStreet;
    public String PurchasingPartyCity;
    public String PurchasingPartyPostalCode;
    public String PurchasingPartyNip;
    public String PurchasingPartyVatUE;
    public String PurchasingPartyNipPrefix;
    public String PurchasingPartyBankAccountNumber;
    public LegalEntityType PurchasingPartyCustomerType;
    public CustomerStatus PurchasingPartyCustomerStatus;

    // SELLING PARTY
    public Integer SellingPartyCustomerId;
    public String SellingPartyCustomerCode;
    public String SellingPartyName;
    public String SellingPartyNip;
    public String SellingPartyNipPrefix;
    public String SellingPartyVatUE;
    public CustomerStatus SellingPartyCustomerStatus;

    // RECEIVING PARTY
    public Integer ReceivingPartyCustomerId;
    public String ReceivingPartyCustomerCode;
    public String ReceivingPartyName;
    public String ReceivingPartyNip;
    public String ReceivingPartyNipPrefix;
    public String ReceivingPartyVatUE;
    public CustomerStatus ReceivingPartyCustomerStatus;

    public Boolean Fiscal;

    public Boolean IncludeCorrectiveProfitMargin;
    public WszystkoPlOrder WszystkoPlOrder;

    public Integer CfcStatus;

    public InvoiceBaseWithPayment() {
    }

    public void getSelectedDocumentHandler(OpBaseActivity activity, final ResultCallback actionToDoHandler) {
        // An unsaved document has nothing to load, so the caller is told canceled and no
        // controller is created.
        if (Id == null) {
            actionToDoHandler.canceled();
            return;
        }

        if (isAdvanceInvoice()) {
            DocumentController controller = new DocumentController(activity);

            // The bare else below makes the loadAdvanceInvoice call its branch; the return after
            // it keeps advance documents out of the plain invoice loaders.
            if (isCorrectiveDocument()) {
                controller.loadCorrectiveAdvanceInvoice(Id, new AbstractResultCallback<CorrectiveAdvanceInvoice>() {
                    @Override
                    public void accepted(CorrectiveAdvanceInvoice data) {
                        actionToDoHandler.accepted(data);
                    }
                });
            } else

            controller.loadAdvanceInvoice(Id, new AbstractResultCallback<AdvanceInvoice>() {
                @Override
                public void accepted(AdvanceInvoice data) {
                    actionToDoHandler.accepted(data);
                }
            });

            return;
        }

        DocumentController controller = new DocumentController(activity);

        // Non-advance documents load as a corrective invoice or a plain invoice, and the load
        // result is handed unchanged to actionToDoHandler.accepted.
        if (isCorrectiveDocument()) {
            controller.loadCorrectiveInvoice(Id, new AbstractResultCallback<CorrectiveInvoice>() {
                @Override
                public void accepted(CorrectiveInvoice data) {
                    actionToDoHandler.accepted(data);
                }
            });
        } else controller.loadInvoice(Id, new AbstractResultCallback<Invoice>() {
            @Override
            public void accepted(Invoice data) {
                actionToDoHandler.accepted(data);
            }
        });
    }

    public void getFiscalSelectedDocumentHandler(OpBaseActivity activity, final ResultCallback actionToDoHandler) {
        // Unlike getSelectedDocumentHandler, this method has no advance branch and no Id check; Id
        // is passed to the fiscal loaders as it stands.
        DocumentController controller = new DocumentController(activity);

        if (isCorrectiveDocument()) {
            controller.loadCorrectiveFiscalReceipt(Id, new AbstractResultCallback<CorrectiveFiscalReceipt>() {
                @Override
                public void accepted(CorrectiveFiscalReceipt data) {
                    actionToDoHandler.accepted(data);
                }
            });
        } else controller.loadFiscalReceipt(Id, new AbstractResultCallback<FiscalReceipt>() {
            @Override
            public void accepted(FiscalReceipt data) {
                actionToDoHandler.accepted(data);
            }
        });
    }

    @Override
    protected boolean jpkV7DateIsIssueDate() {
        // A document converted from a fiscal receipt always dates JPK V7 by its issue date; others
        // follow the inherited rule.
        if (isConvertedFromFiscalReceipt()) {
            return true;
        }

        return super.jpkV7DateIsIssueDate();
    }

    @Override
    public Date getJpkV7Date() {
        // Uses the issue date when the rule above holds and the sales date otherwise; either may
        // be null if unset.
        return jpkV7DateIsIssueDate() ? IssueDate : SalesDate;
    }

    @Override
    public Boolean canShowVat() {
        // && binds tighter than ||, so any purchasing status other than Internal, null included,
        // gives true. An Internal purchaser needs both the inherited permission and
        // isCreatedByTaxPayer.
        return super.canShowVat() && isCreatedByTaxPayer() || PurchasingPartyCustomerStatus != CustomerStatus.Internal;
    }

    public String getCaption() {
        return PurchasingPartyName;
    }

    public DocumentsType getDocumentType() {
        if (Type != null) {
            // Uses the same mapping as the summary: Type 1 selects the advance kinds, and
            // isCorrectiveDocument picks the corrective variant.
            if (Type == 1) { //1 == advance invoice
                return isCorrectiveDocument() ? DocumentsType.CorrectiveAdvanceInvoice : DocumentsType.AdvanceInvoice;
            }
        }

        return isCorrectiveDocument() ? DocumentsType.CorrectiveInvoice : DocumentsType.Invoice;
    }

    public boolean isFiscal() {
        if (Fiscal == null)
            return false;
        return Fiscal;
    }

    public boolean hasReceivingParty() {
        // Both fields must be non-null, and then one non-empty value is enough: name "" with NIP
        // "123" counts, but name "ABC" with a null NIP does not.
        if (ReceivingPartyName == null || ReceivingPartyNip == null)
            return false;
        return !ReceivingPartyName.isEmpty() || !ReceivingPartyNip.isEmpty();
    }

    @Override
    public int getDocumentTransformationStateValue() {
        // The stored state wins; without one, the integer for None is returned.
        if (DocumentTransformationState2 != null)
            return DocumentTransformationState2;

        return DocumentTransformationState.toInteger(DocumentTransformationState.None);
    }

    public boolean hasAdvanceDocIdNum() {
        return AdvanceDocIdNum != null && AdvanceDocIdNum != 0;
    }

    public boolean isConvertedFromOffer() {
        return DocumentTransformationState.isConvertedFromOffer(DocumentTransformationState2);
    }

    public boolean isConvertedFromProforma() {
        return DocumentTransformationState.isConvertedFromProforma(DocumentTransformationState2);
    }

    public boolean isConvertedToAdvance() {
        return DocumentTransformationState.isConvertedToAdvance(DocumentTransformationState2);
    }

    public boolean isConvertedToWZ() {
        return DocumentTransformationState.isConvertedToWZ(DocumentTransformationState2);
    }

    public boolean isConvertedToPZ() {
        return DocumentTransformationState.isConvertedToPZ(DocumentTransformationState2);
    }

    public boolean isConvertedFromAdvance() {
        // Any of three sources counts: a non-zero advance id, or a state marking conversion from
        // one advance or from several.
        return hasAdvanceDocIdNum() || DocumentTransformationState.isConvertedFromAdvance(DocumentTransformationState2) ||
                DocumentTransformationState.isConvertedFromAdvances(DocumentTransformationState2);
    }

    public boolean isConvertedFromFiscalReceipt() {
        return hasStatusFlag(DocumentTransformationState2, DocumentTransformationState.ConvertedFromFiscalReceipt);
    }

    @Override
    public boolean canDeleteSelectedItem() {
        // Items of a document already converted to WZ or PZ cannot be deleted; otherwise the
        // inherited rule applies.
        boolean canDelete = !isConvertedToWZ() && !isConvertedToPZ();
        if (canDelete)
            return super.canDeleteSelectedItem();
        else
            return canDelete;
    }


    @Override
    protected CustomerStatus getCustomerStatusForItem() {
        // Checks run in order. An OutsideEU purchaser, or a document with no receiving party,
        // keeps the purchaser status. A receiving party in OSSProcedure passes that status on. A
        // purchaser in OSSProcedure with a receiving party becomes EU. For example, purchaser
        // OSSProcedure with receiver EU gives EU, and purchaser OSSProcedure with receiver
        // OSSProcedure gives OSSProcedure.
        if (PurchasingPartyCustomerStatus == CustomerStatus.OutsideEU) {
            return PurchasingPartyCustomerStatus;
        }
        if (!hasReceivingParty()) {
            return PurchasingPartyCustomerStatus;
        }
        if(ReceivingPartyCustomerStatus == CustomerStatus.OSSProcedure) {
            return ReceivingPartyCustomerStatus;
        }
        if(PurchasingPartyCustomerStatus == CustomerStatus.OSSProcedure) {
            return CustomerStatus.EU;
        }
        return PurchasingPartyCustomerStatus;
    }

    public boolean hasStatusFlag(Integer status, DocumentTransformationState mode) {
        // Every bit of the mode must be present in the status, with null read as 0. For a mode
        // worth 4, status 5 matches and status 2 does not. A mode worth 0 matches any status.
        int flags = DocumentTransformationState.toInteger(mode);

        if (status == null)
            status = 0;

        return (status & flags) == flags;
    }


    @Override
    public boolean isAdvanceInvoice() {

        if (Type == null)
            return false;

        return (Type == 1); // 1 == advance invoice
    }

    public boolean isWszystkoPLOrder() {
        // Needs an order whose OrderId is non-null and non-empty.
        return WszystkoPlOrder != null &&
            WszystkoPlOrder.OrderId != null && !WszystkoPlOrder.OrderId.isEmpty();
    }

    @Override
    public String getCustomerName() {
        // Falls back from the purchaser name to the seller name and then to an empty string, so it
        // never returns null.
        return PurchasingPartyName != null ? PurchasingPartyName : SellingPartyName != null ? SellingPartyName : "";
    }

    public boolean isAdvanceCurrencyInvoice() {
        return isAdvanceInvoice() && isCurrencyDocument();
    }

    public boolean isFinalCurrencyInvoice() {
        return isFinalInvoice() && isCurrencyDocument();
    }

    public boolean isFinalInvoice() {
        // Final means not an advance, not a correction (no CorrectedDocIdNum), and converted from
        // an advance, by id or by state.
        if (isAdvanceInvoice())
            return false;

        if(CorrectedDocIdNum != null)
            return false;

        return isConvertedFromAdvance();
    }

}
