package com.fenvevo.merchant.reader.print;

import android.content.Context;

import com.fenvevo.merchant.reader.R;

/**
 * Each reason keeps a string resource id. getMessageId returns the raw id, and getMessage resolves
 * it to text.
 */
public enum FailureReason {
  /**
   * The printer cover is open.
   */
  CoverOpen(R.string.sumup_l10n_print_failed_cover_open),

  /**
   * The printer is offline.
   */
  Offline(R.string.sumup_l10n_print_failed_printer_offline),

  /**
   * The printer has run out of paper.
   */
  PaperEmpty(R.string.sumup_l10n_print_failed_paper_empty),

  /**
   * A generic print failure.
   */
  Unknown(R.string.sumup_l10n_print_failed_generic),
  CashDrawerNotSupported(R.string.sumup_print_failed_no_cash_drawer),
  BluetoothDisabled(R.string.sumup_print_failed_bluetooth_disabled);

  private final int mResId;

  FailureReason(int resId) {
    mResId = resId;
  }

  /**
   * The context must be non-null. The text follows that context's locale and configuration.
   */
  public String getMessage(Context context) {
    return context.getString(mResId);
  }

  public int getMessageId() {
    return mResId;
  }
}
