/*
 * Callbacks a payment view may add so the save handler can notify it.
 */
package app.belriria;

import app.ui.contract.PaymentTypeView;

public interface VatDocumentView extends PaymentTypeView {
  void onTransactionTypeChanged();

  void setPendingSave(boolean pendingSave);

  void onBeforeSave();
}
