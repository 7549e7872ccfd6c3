/*
 * Builds a component that carries one PrinterService for a given activity and document. The
 * builder keeps the activity from printerBuilder and the document from document(...). build
 * creates the service from both, and inject passes it to the invoice details activity through
 * setPrinterService.
 */
package di;

import android.app.Activity;

import com.talronor.erpxt.base.dagger.impl.PrinterService;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;

/**
 * The invoice details' printer component: printerBuilder(activity).document(invoice).build() fills the
 * activity's printer service for that invoice.
 */
public final class PrinterInjector {
    public static PrinterInjector create() {
        return new PrinterInjector();
    }

    public Builder printerBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private AuditableAggregateRoot document;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder document(AuditableAggregateRoot document) {
            this.document = document;
            return this;
        }

        public Component build() {
            // The service is made here from the document set at this moment. It stays null when
            // document(...) was not called, and later document(...) calls do not reach components
            // already built.
            return new Component(new PrinterService(activity, document));
        }
    }

    public static final class Component {
        private final PrinterService printerService;

        Component(PrinterService printerService) {
            this.printerService = printerService;
        }

        public void inject(MbrSaleInvoiceDetailsActivity activity) {
            activity.setPrinterService(printerService);
        }
    }
}
