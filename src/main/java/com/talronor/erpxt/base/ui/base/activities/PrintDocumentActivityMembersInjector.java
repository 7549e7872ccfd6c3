package com.talronor.erpxt.base.ui.base.activities;

import dagger.MembersInjector;

import com.talronor.erpxt.base.dagger.impl.PrinterService;

/**
 * Dagger field injection writes the given service straight into printerService.
 */
public final class PrintDocumentActivityMembersInjector implements MembersInjector<PrintDocumentActivity> {

  public static void injectPrinterService(PrintDocumentActivity instance,
      PrinterService printerService) {
    instance.printerService = printerService;
  }
}
