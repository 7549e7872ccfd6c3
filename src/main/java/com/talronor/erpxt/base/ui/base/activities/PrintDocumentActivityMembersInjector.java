/*
 * Sets the printerService field of a PrintDocumentActivity. injectMembers fetches one
 * PrinterService from the provider for each call and passes it to the static injectPrinterService,
 * which can also be called directly with an existing service.
 */
package com.talronor.erpxt.base.ui.base.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.talronor.erpxt.base.dagger.impl.PrinterService;

public final class PrintDocumentActivityMembersInjector implements MembersInjector<PrintDocumentActivity> {
  private final Provider<PrinterService> printerServiceProvider;

  public PrintDocumentActivityMembersInjector(Provider<PrinterService> printerServiceProvider) {
    this.printerServiceProvider = printerServiceProvider;
  }

  @Override
  public void injectMembers(PrintDocumentActivity instance) {
    injectPrinterService(instance, printerServiceProvider.get());
  }

  public static void injectPrinterService(PrintDocumentActivity instance,
      PrinterService printerService) {
    instance.printerService = printerService;
  }
}
