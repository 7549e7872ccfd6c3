/*
 * Runs the pre-save checks of a VAT document as a chain in which each dialog callback starts the
 * next step. save validates the payment, then the customer status check, the OSS change prompt,
 * the purchase-only correction or internal-document prompt, and the split-payment or cash-limit
 * prompt follow in that order. The chain ends in performSave or in the company info check. The
 * view is cast to Activity for dialogs and to OpBaseActivity for the resolver, so it must be one.
 */
package app.belriria;

import android.app.Activity;

import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.DocumentSaveOption;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook;
import com.talronor.erpxt.base.model.talmeren.TalmeRenOnlyBase;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.util.Date;

import app.activity.AppLog;
import app.binding.EntityJsonSerializer;
import app.dialog2.BrexitVatChecker;
import app.dialog2.DialogUtils;
import app.invoice.TalmeRenChecker;
import app.resources4.ResourceIds;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;
import app.ui.contract.BooleanCallback;
import app.ui.contract.PaymentTypeEditor;
import invoice.editor.InvoiceNumberResolver;

public class VatDocumentSaveHandler<TTalmeRen extends TalmeRenOnlyBase<?>> {
  protected DocumentSaveOption saveOption = DocumentSaveOption.Save;

  private final PaymentTypeEditor view;
  private final TTalmeRen document;
  private final boolean isEditMode;
  /**
   * Set by save from its argument and read by the VAT correction check in checkInternalSaleBook.
   */
  private boolean pendingSave = false;

  public VatDocumentSaveHandler(final PaymentTypeEditor view, final TTalmeRen document, final boolean isEditMode) {
    this.view = view;
    this.document = document;
    this.isEditMode = isEditMode;
  }

  private void checkSplitPayment() {
    // The dialog appears only when the document asks for the split-payment check and a payment is
    // selected; confirming calls performSave, and declining goes to the company check.
    if (document.shouldCheckForSplitPaymentValidPaymentType_BeforeSave() && view.isPaymentSelected()) {
      checkSplitPaymentDialog(new AbstractResultCallback<Boolean>() {
        @Override
        public void accepted(Boolean proceed) {
          if (proceed) {
            performSave();
          } else {
            runCompanyCheck();
          }
        }
      });
    } else if (document.cashLimitCondition()) {
      checkCashLimit();
    } else {
      runCompanyCheck();
    }

  }

  private void showPaymentDirectionError(int i) {
    view.showError(i);
  }

  private void setViewPendingSave(boolean pendingSave) {
    if (view instanceof VatDocumentView) {
      ((VatDocumentView) view).setPendingSave(pendingSave);
    }
  }

  private void loadCustomerStatus() {
    CustomerSnapshot customerSnapshot = document.Customer;
    CustomerStatus customerStatus = CustomerStatus.fromInteger(TransactionType.toInteger(document.TransactionType_2));

    BrexitVatChecker brexitVatChecker = new BrexitVatChecker(view);
    // Accepting or canceling both continue to checkOssChange. Only an accepted non-null status
    // changes the transaction type, and a VatDocumentView is then told of the change.
    brexitVatChecker.checkCustomerStatus(customerSnapshot, null, document.IssueDate, new AbstractResultCallback<CustomerStatus>() {
      @Override
      public void accepted(CustomerStatus changedStatus) {
        if (changedStatus != null) {
          TransactionType transactionType = TransactionType.fromInteger(CustomerStatus.toInteger(changedStatus));
          document.changeTransactionType(transactionType, true);
          if (view instanceof VatDocumentView) {
            ((VatDocumentView) view).onTransactionTypeChanged();
          }
        }

        checkOssChange();
      }

      @Override
      public void canceled() {
        checkOssChange();
      }
    });
  }

  private void checkCompanyInfo() {
    Integer companyInfo = document.CompanyInfo;
    Date issueDate = document.getIssueDate();
    // A VATPurchaseBook with a KsefInvoice and CompanyInfo 0 goes straight to abortSave without
    // the resolver.
    if (document instanceof VATPurchaseBook && ((VATPurchaseBook) document).KsefInvoice != null && companyInfo == 0) {
      abortSave();
      return;
    }

    // A non-null accepted result replaces CompanyInfo, and both outcomes then call abortSave.
    InvoiceNumberResolver invoiceNumberResolver = new InvoiceNumberResolver((OpBaseActivity) view, companyInfo, issueDate, getCompanyId(), new AbstractResultCallback<Integer>() {
      @Override
      public void accepted(Integer result) {
        if (result != null) {
          document.CompanyInfo = result;
        }
        abortSave();
      }

      @Override
      public void canceled() {
        abortSave();
      }
    });
    invoiceNumberResolver.resolveConflict();
  }

  private void abortSave() {
    // Selects item 8 and dismisses the view; every path through checkCompanyInfo ends here.
    view.selectItem(8);
    view.dismiss();
  }

  private void checkInternalSaleBook() {
    TalmeRenChecker<VATPurchaseBook> talmeRenChecker = new TalmeRenChecker<>((VATPurchaseBook) document);
    boolean vatCorrectionNeeded = talmeRenChecker.isVatCorrectionNeeded(pendingSave);
    // Generation is offered only when no VAT correction is needed and the document is internal
    // with a positive InternalSaleBookId; an id of null or 0 skips it.
    boolean generateInternalNeeded = !vatCorrectionNeeded && document.isInternal() && document.InternalSaleBookId != null && document.InternalSaleBookId > 0;

    if (vatCorrectionNeeded || generateInternalNeeded) {
      int noGenerateMessageId = isEditMode ? ResourceIds.vatCorrectionEditMessage : ResourceIds.vatCorrectionMessage;
      // The generate message takes precedence, and the correction message differs in edit mode.
      int messageId = generateInternalNeeded ? ResourceIds.generateInternalDocumentsMessage : noGenerateMessageId;
      // The answer goes to onGenerateInternalConfirmed, which stores it and continues with the
      // split payment check.
      DialogUtils.showConfirmWithCancel((Activity) view, ResourceIds.saveDialogTitle, messageId, ResourceIds.dialogConfirm, ResourceIds.dialogCancel, true, this::onGenerateInternalConfirmed, false);
    } else {
      checkSplitPayment();
    }

  }

  private boolean isViewBusy() {
    // A true result makes checkSplitPaymentDialog skip the dialog and answer false.
    return view.isEnabled();
  }

  private static void notifyResult(ResultCallback callback, boolean shouldGenerateInternal) {
    callback.accepted(shouldGenerateInternal);
  }

  private void onGenerateInternalConfirmed(boolean shouldGenerate) {
    ((VATPurchaseBook) document).GenerateInternalDocuments = shouldGenerate;
    checkSplitPayment();
  }

  private void onSaveDialogResult(boolean shouldSave) {
    setViewPendingSave(shouldSave);
    // Declining the cash limit prompt moves on to the company check; accepting only marks the view
    // as pending.
    if (!shouldSave) {
      runCompanyCheck();
    }
  }

  private void performSave() {
    view.clearSelection();
  }

  private int getCompanyId() {
    return view.getTitleId();
  }

  private void checkCustomer() {
    loadCustomerStatus();
  }

  private void checkOssChange() {
    if (document.isPurchaseDocument()) {
      checkInternalDocuments();
      return;
    }

    if (document.getOssTransactionChange() == 0) {
      checkInternalDocuments();
      return;
    }

    // A change value of 1 picks one message, and any other non-zero value picks the other.
    int messageId = document.getOssTransactionChange() == 1 ? ResourceIds.ossTransactionChangeMessage : ResourceIds.ossTransactionChangeOtherMessage;

    DialogUtils.showConfirmWithCancel((Activity) view, ResourceIds.saveDialogTitle, messageId, ResourceIds.dialogConfirm, ResourceIds.dialogCancel, true, new BooleanCallback() {
      @Override
      public void onToggle(boolean value) {
        // The OSS change is cleared on either answer, but only false continues to
        // checkInternalDocuments.
        document.setOssTransactionChange(0);
        if (!value) {
          checkInternalDocuments();
        }
      }
    }, false);
  }

  private void checkInternalDocuments() {
    if (document.isPurchaseDocument()) {
      checkInternalSaleBook();
    } else {
      checkSplitPayment();
    }
  }

  // pytanie o limit płatności gotówkowej zadawane jest tylko dla dokumentów zakupu
  protected void checkCashLimit() {
    if (document.isPurchaseDocument()) {
      DialogUtils.showConfirm((Activity) view, getCompanyId(), ResourceIds.cashLimitMessage, ResourceIds.cashLimitConfirm, ResourceIds.cashLimitCancel, this::onSaveDialogResult, false);
    } else {
      runCompanyCheck();
    }
  }

  protected void checkSplitPaymentDialog(ResultCallback<Boolean> callback) {
    if (isViewBusy()) {
      callback.accepted(false);
      return;
    }

    DialogUtils.showConfirm((Activity) view, getCompanyId(),
      ResourceIds.splitPaymentMessage,
      ResourceIds.dialogConfirm,
      ResourceIds.dialogCancel,
      shouldProceed -> notifyResult(callback, shouldProceed), false);
  }

  public void save(boolean checkCashLimit) {
    // The flag is stored before any early return.
    this.pendingSave = checkCashLimit;
    AppLog.logDebug("VatDocument_SaveHandler - save");
    // The checks proceed only while view.isLoading() returns true.
    if (!view.isLoading()) {
      return;
    }


    Payment payment = document.Payment;
    EntityJsonSerializer<Payment> des = new EntityJsonSerializer<>();
    AppLog.logDebug("Payment: " + des.serialize(payment));

    // A positive result goes to view.showError and stops before the document changes.
    int checkPaymentDirection = payment.checkPaymentsDirection();
    if (checkPaymentDirection > 0) {
      showPaymentDirectionError(checkPaymentDirection);
      return;
    }
    if (view instanceof VatDocumentView)
      ((VatDocumentView) view).onBeforeSave();

    // document.onSave runs before the customer status check starts the dialog chain.
    document.onSave();
    checkCustomer();
  }

  protected void runCompanyCheck() {
    checkCompanyInfo();
  }
}
