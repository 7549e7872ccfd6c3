/*
 * Builds a printer service for one print screen. The builder collects the activity and the
 * document, build copies both into a new injector, and inject wraps them in a PrinterService and
 * sets it on the activity through the generated members injector. Whatever the builder held at
 * build time, null included, is what inject passes on, so set the activity and the document before
 * calling build.
 */
package injection;

import android.app.Activity;
import android.os.Bundle;

import com.talronor.erpxt.base.dagger.impl.PrinterService;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.ui.base.activities.PrintDocumentActivity;
import com.talronor.erpxt.base.ui.base.activities.PrintDocumentActivityMembersInjector;

/**
 * The print screen's component: built for one activity and document, it fills the activity's printer service.
 */
public final class PrintDocumentInjector {
    private final Activity activity;
    private final AuditableAggregateRoot document;

    private PrintDocumentInjector(Builder builder) {
        this.activity = builder.activity;
        this.document = builder.document;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PrintDocumentActivity instance) {
        // Each call creates a new PrinterService, so injecting twice replaces the service rather
        // than sharing one.
        PrintDocumentActivityMembersInjector.injectPrinterService(instance, new PrinterService(activity, document));
    }

    public static final class Builder {
        private Activity activity;
        private AuditableAggregateRoot document;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder document(AuditableAggregateRoot document) {
            this.document = document;
            return this;
        }

        public Builder arguments(Bundle arguments) {
            return this;
        }

        public PrintDocumentInjector build() {
            return new PrintDocumentInjector(this);
        }
    }
}
