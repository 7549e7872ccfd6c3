/*
 * Dagger members injector that fills the printerService field of an invoice edit activity.
 * injectMembers takes a value from the provider on each call and hands it to the static
 * injectPrinterService, which only assigns the field and can be called on its own.
 */
package mbr.invoice.edit;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.talronor.erpxt.base.dagger.impl.PrinterService;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.mbr.ui.base.baseEdit.MbrInvoiceBase_EditActivity;

/**
 * Generic over the invoice and line types so that one injector class serves every typed edit
 * activity.
 */
public final class PrinterServiceInjector<TInvoice extends InvoiceBase, TLine extends InvoiceLine> implements MembersInjector<MbrInvoiceBase_EditActivity<TInvoice, TLine>> {
    private final Provider<PrinterService> printerServiceProvider;

    public PrinterServiceInjector(Provider<PrinterService> printerServiceProvider) {
        this.printerServiceProvider = printerServiceProvider;
    }

    @Override
    public void injectMembers(MbrInvoiceBase_EditActivity<TInvoice, TLine> instance) {
        injectPrinterService(instance, printerServiceProvider.get());
    }

    public static <TInvoice extends InvoiceBase, TLine extends InvoiceLine> void injectPrinterService(MbrInvoiceBase_EditActivity<TInvoice, TLine> mbrInvoiceBase_EditActivity, PrinterService printerService) {
        mbrInvoiceBase_EditActivity.printerService = printerService;
    }
}
