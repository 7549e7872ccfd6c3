/*
 * Contract for the view that edits an invoice's lines, customer, numerator, note and discount,
 * typed by invoice and line class, and also reporting account payment through AccountPaymentState.
 * InvoicePresenter reaches it through the host's editor view and calls only setReadOnly,
 * getSaveErrorId and isAccountPayment.
 */
package invoice.editor;

import app.payment.account.AccountPaymentState;
import app.support.AbstractResultCallback;

import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.product.Product;

import java.math.BigDecimal;
import java.util.List;

public interface InvoiceLinesEditor<TInvoice extends InvoiceBase, TLine extends InvoiceLine> extends AccountPaymentState {
	
	void setNote(String note);

	void setDescription(String description);

	void addProduct(Product product);

	void setDiscount(String discount);

	void removeLine(TLine line, int position);

	TLine createLine(Product product, BigDecimal quantity, BigDecimal advanceValue, Integer vatRateTypeId);

	int getMagazineStatesWarning(boolean hasMagazineStates);

	TLine newLineFor(Product product);

	void setCustomer(Customer customer);

	void setNumerator(NumeratorA serialNumber);

	/**
	 * InvoicePresenter.onSave treats a result above 0 as a string resource to show as an error and
	 * ends the save there; 0 or less lets the save checks continue.
	 */
	int getSaveErrorId();

	void updateLine(TLine line, int position);

	/**
	 * InvoicePresenter sets this to true as soon as a save starts.
	 */
	void setReadOnly(boolean readOnly);

	void refreshView();

	/** Lines are picked for a bulk action instead of opened in the line editor. */
	void setSelectionMode(boolean selectionMode);

	boolean isSelectionMode();

	boolean isLineRemovable(TLine value);

	void attachDocuments(List<DocumentFileSummary> attachedDocumentFiles, Integer invoiceId, AbstractResultCallback<Boolean> callback);
}
