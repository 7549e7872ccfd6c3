/*
 * Drives an invoice save as a chain of checks and yes/no dialogs, each step started from the
 * callback of the one before. onEditRequested puts the line editor into read-only mode, may ask
 * about internal documents for a reverse-charge purchase invoice, and passes the items to
 * host.saveItems. In French or German locale an address question comes first. onSave finishes a
 * confirmed document at once. Otherwise it checks the numerator error and empty or zero-advance
 * documents, then customer status, split payment, cash limit, reverse-charge VAT and the company
 * info id, and finally calls finishSave.
 */
package invoice.editor;

import app.binding.LocaleChecks;
import app.dialog2.BrexitVatChecker;
import app.dialog2.DialogUtils;
import app.invoice.InvoiceReverseChargeChecker;
import app.resources4.ResourceIds;
import app.session.AppState;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;
import app.ui.contract.BooleanCallback;
import app.ui.contract.PaymentTypeEditor;

import android.app.Activity;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.DocumentSaveOption;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.PurchaseInvoice;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

public class InvoicePresenter <TInvoice extends InvoiceBase> {
	/**
	 * The host is cast to Activity for dialogs and to OpBaseActivity for InvoiceNumberResolver, so
	 * it must be both; its editor view must be an InvoiceLinesEditor.
	 */
	private final PaymentTypeEditor host;
	private final TInvoice invoice;
	private boolean saveStarted;
	protected DocumentSaveOption saveOption = DocumentSaveOption.SaveAndLock;
	/**
	 * Selects which of two messages askGenerateInternalDocs shows.
	 */
	private boolean enableActions;

	public InvoicePresenter(PaymentTypeEditor host, TInvoice invoice, boolean enableActions, DocumentSaveOption saveOption) {
		this.host = host;		
		this.invoice = invoice;
		this.saveOption = saveOption;
		this.enableActions = enableActions;
	}

	private void onConfirmBeforeSaveAnswer(boolean answer) {
		// Unlike the direct path in confirmBeforeSave, a yes here does not go on to startSave.
		handleSaveChoice(answer);
	}
	
	private void setGenerateInternalDocs(boolean value) {
		((PurchaseInvoice) invoice).GenerateInternalDocuments = value;
		refreshItems();
	}

	private void onZeroAdvanceAnswer(boolean answer) {
		// A no leaves the save chain stopped at the zero-advance question.
		if (answer)
			showCustomerStatusDialog();
	}

	private void onBlockedSaveAnswer(boolean answer) {
		// Same rule for a document without items: only yes goes on to the customer status check.
		if (answer)
			showCustomerStatusDialog();
	}
	
	private void onPurchaseCashLimitAnswer(boolean answer) {
		// True clears the host's selection and ends the chain; false re-enables editing and goes
		// on to the reverse-charge VAT check.
		if (answer) {
			host.clearSelection();
			return;
		}
		
		host.setEditable(true);
		
		checkReverseCharge();
	}
	
	private void onCashLimitAnswer(boolean accepted, Boolean hideQuestion) {
		// A non-null hideQuestion is stored under CashLimitQuestionHidden before the answer is
		// acted on; true then ends the chain, false goes on to reverse charge.
		if (hideQuestion != null)
			host.saveSetting("CashLimitQuestionHidden", hideQuestion);
		
		if (accepted) {
			host.clearSelection();
			return;
		}
		
		checkReverseCharge();
	}

	private void startSave() {
		getEditor().setReadOnly(true);
		
		saveStarted = true;
		if (invoice.isPurchaseInvoice())
			askGenerateInternalDocs();
		else
			refreshItems();
	}

	private void confirmBeforeSave() {
		// Passing false checks without showing the error; when no address fill is needed the save
		// starts directly.
		if (!needsAddressFill(false)) {
			startSave();
			return;
		}
		showYesNo(ResourceIds.S0, new BooleanCallback() {
			public void onToggle(boolean accepted) {
				onConfirmBeforeSaveAnswer(accepted);
			}
		});
	}

	private void askGenerateInternalDocs() {
		// Without reverse charge the internal-documents question is skipped and items are saved at
		// once.
		if (new InvoiceReverseChargeChecker<>(invoice).needsReverseCharge() == false) {
			refreshItems();
			return;
		}

		showYesNo(this.enableActions ? ResourceIds.g6 : ResourceIds.f6, new BooleanCallback() {
			@Override
			public void onToggle(boolean value) {
				setGenerateInternalDocs(value);
			}
		});
	}

	private int getTitleId() {
		return host.getTitleId();
	}

	private void showQuestion(int titleRes, int messageRes,
                              int yesButtonRes, int noButtonRes,
                              BooleanCallback callback) {

		DialogUtils.showConfirm(
				(Activity)host,
				titleRes,
				messageRes,
				yesButtonRes,
				noButtonRes,
				callback,
				false
		);
	}
	private void showYesNo(int messageRes, BooleanCallback callback) {
		showQuestion(
				getTitleId(),
				messageRes,
				ResourceIds.C0,
				ResourceIds.e0,
				callback
		);
	}

	
	private void runTaxPayerCheck() {
		// A non-tax-payer's sale invoice has split payment turned off before any question below.
		boolean taxPayer = AppState.configurationData.isTaxPayer();
		invoice.DocumentCreatedByTaxPayer = taxPayer;
		if (!taxPayer && invoice.isSaleInvoiceDocument())
			invoice.setSplitPaymentValue(false);

		// Outside Polish locale the split payment, cash limit and reverse-charge checks are all
		// skipped.
		if (!LocaleChecks.isPolish()) {
			showCompanyInfoDialog();
			return;
		}

		if (invoice.isSplitPayment())	{
			checkSplitPayment();
			return;
		}
		// Split payment not yet set: askSplitPaymentOnSave may turn it on, and either way
		// checkSplitPayment follows.
		askSplitPaymentOnSave(new AbstractResultCallback<Boolean>() {			
			public void accepted(Boolean accepted) {
				if (accepted)
					invoice.setSplitPaymentValue(true);

				checkSplitPayment();
			}


		});
	}
	
	private void checkSplitPayment() {
		// With split payment on, true ends the chain; false skips the cash-limit check and goes
		// straight to reverse charge.
		if (invoice.isSplitPayment()) {
			askSplitPayment(new AbstractResultCallback<Boolean>() {				
				public void accepted(Boolean accepted) {
					if (accepted) {
						host.clearSelection();
						return;
					}
					
					checkReverseCharge();
				}
			});

			return;
		}

		if (invoice.cashLimitCondition()) {
			checkCashLimit();
			return;
		}
		
		checkReverseCharge();
	}	
	
	private void checkCashLimit() {
		// Purchase documents get a two-button question; others get an input dialog whose extra
		// Boolean reaches onCashLimitAnswer as hideQuestion.
		if (invoice.isPurchaseDocument()) {

			showQuestion(
					getTitleId(),
					ResourceIds.e6,
					ResourceIds.p7,
					ResourceIds.e5,
					b -> onPurchaseCashLimitAnswer(b)
			);
			return;
		}

        DialogUtils.showInputDialog(
                  (Activity)host,
                  getTitleId(),
                  ResourceIds.e6,
                  ResourceIds.r7,
                  ResourceIds.c5,
                  this::onCashLimitAnswer
          );
	}


	private void showMessage(int resourceId) {
		DialogUtils.showErrorRes((Activity)host, resourceId);
	}

	private void setPaymentIndex(int index) {
		host.setPaymentIndex(index);
	}

	private void showCustomerStatusDialog() {
		BrexitVatChecker brexitVatChecker = new BrexitVatChecker(host);
		brexitVatChecker.checkCustomerStatus(invoice.getFirstCustomer(), invoice.getDocumentType(), invoice.IssueDate, new AbstractResultCallback<CustomerStatus>() {
            @Override
            public void accepted(CustomerStatus customerStatus) {
                // A null status leaves the customer unchanged; cancelling the check still
                // continues with runTaxPayerCheck.
                if (customerStatus != null)
                    invoice.getFirstCustomer().setStatus(customerStatus);
                runTaxPayerCheck();
            }

            @Override
            public void canceled() {
				runTaxPayerCheck();
            }
        });
	}

	private void showCompanyInfoDialog() {
		InvoiceNumberResolver numberResolver = new InvoiceNumberResolver((OpBaseActivity) host,
				invoice.CompanyInfo,
				invoice.IssueDate,
				getTitleId(),
				new AbstractResultCallback<Integer>() {
					@Override
					public void accepted(Integer companyInfoId) {
						// A null id keeps the invoice's CompanyInfo; cancelling still finishes the
						// save.
						if (companyInfoId != null)
							invoice.CompanyInfo = companyInfoId;
						finishSave();
					}

					@Override
					public void canceled() {
						finishSave();
					}
				});
		numberResolver.resolveConflict();
	}
	

	
	private void checkReverseCharge() {
		// Without the reverse-charge VAT question the company info step follows directly;
		// otherwise a true answer first zeroes the VAT rate types of limited items.
		if (!invoice.hasToQuestionReverseChargeChangeVat()) {
			showCompanyInfoDialog();
			return;
		}

		showQuestion(
				getTitleId(),
				ResourceIds.j6,
				ResourceIds.o7,
				ResourceIds.d5,
				b -> applyReverseChargeAndSave(b)
		);

	}

	/**
	 * Returns true only outside Polish locale, for a non-anonymised customer with id other than 0
	 * and no address data, on Invoice, AdvanceInvoice or PurchaseInvoice. When showError is true, an
	 * error is also shown.
	 */
	private boolean needsAddressFill(boolean showError) {
		if (LocaleChecks.isPolish())
			return false;
		if (invoice == null)
			return false;
		if (invoice.getFirstCustomerId() == 0)
			return false;
		if (invoice.isAnonimizated())
			return false;
		if (invoice.getFirstCustomer().hasAddressDataFilled())
			return false;
		DocumentsType type = invoice.getDocumentType();
		if (type != DocumentsType.Invoice && type != DocumentsType.AdvanceInvoice && type != DocumentsType.PurchaseInvoice)
			return false;
		if (showError)
			showMessage(ResourceIds.q2);
		return true;
	}
	

	
	private void handleSaveChoice(boolean accepted) {
		// Declining cancels the host's save and returns it to edit mode; accepting only sets
		// payment index 2.
		if (!accepted) {
			host.cancelSave();
			host.setEditMode(true);
		} else
			setPaymentIndex(2);
	}
	
	private InvoiceLinesEditor getEditor() {
		return (InvoiceLinesEditor) host.getEditorView();
	}
	
	private static void notifyResult(ResultCallback<Boolean> listener, boolean b) {
		listener.accepted(b);
	}
	
	private static void notifyAnswer(ResultCallback<Boolean> listener, boolean b) {
		listener.accepted(b);
	}

	private void applyReverseChargeAndSave(boolean answer) {
		if (answer)
			invoice.setProductVatRateTypeToZeroForReverseChargeLimitedItems();

		showCompanyInfoDialog();
	}

	public void onEditRequested() {
		// Only French and German locales go through the address question; elsewhere the save
		// starts at once.
		if (!LocaleChecks.isFrench() && !LocaleChecks.isGerman()) {
			startSave();
		} else {
			confirmBeforeSave();
		}
	}

	public void onSave() {
		invoice.onSave();
		// A document reported as confirmed skips every check below.
		if (invoice.saveConfirmedDocument()) {
			finishSave();
		} else {
			saveStarted = false;
			int numeratorError = getEditor().getSaveErrorId();
			// Above 0 the resource is shown and the save stops with saveStarted already reset.
			if (numeratorError > 0)
				showMessage(numeratorError);
			else {
				if (invoice.hasAnyItems()) {
					// Example: an advance invoice with items and a zero advance asks first; with
					// no items the blocked-save question is asked instead.
					if (invoice.isAdvanceDocument() && invoice.isZeroAdvance()) {
                        showQuestion(
                                getTitleId(),
                                ResourceIds.h6,
                                ResourceIds.s7,
                                ResourceIds.K6,
                                b -> onZeroAdvanceAnswer(b)
                        );
					} else
						showCustomerStatusDialog();
				} else {
                    showQuestion(
                            getTitleId(),
                            ResourceIds.i6,
                            ResourceIds.s7,
                            ResourceIds.K6,
                            b -> onBlockedSaveAnswer(b)
                    );
				}
			}
		}
	}
	

	
	public void finishSave() {
		finishSaveWith(null);
	}
	
	public void finishSaveWith(String errorText) {
		throw null;
	}
	
	protected void refreshItems() {
		// Last step of the startSave path: logs the items, leaves edit mode and asks the host to
		// save them.
		invoice.itemsLog("saveEditedItems");
		host.setEditMode(false);
		host.saveItems();

	}
	
	protected void askSplitPayment(ResultCallback<Boolean> listener) {
		// With account payment no question is shown and the answer is false, so checkSplitPayment
		// goes on to reverse charge.
		if (getEditor().isAccountPayment())
			listener.accepted(false);
		else {
			showYesNo(ResourceIds.N6, b -> notifyResult(listener, b));
		}
	}

	protected void askSplitPaymentOnSave(ResultCallback<Boolean> listener) {
		// When splitPaymentShouldBeUse is false the answer is false without a dialog, so split
		// payment stays off.
		if (invoice.splitPaymentShouldBeUse())			showYesNo(ResourceIds.M6, b -> notifyAnswer(listener, b));
		else
			listener.accepted(false);
	}

}
