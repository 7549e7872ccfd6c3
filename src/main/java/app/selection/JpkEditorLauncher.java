/*
 * Opens the JPK editor screen for one document. It first loads the document's stored procedure
 * records in the background, falls back to a new record when none come back, then fills the
 * supplied intent with the read-only flag, the selling/purchasing flags, the record and the date,
 * and starts it for a result. Both the public entry point and the launch step return silently
 * unless LocaleChecks.isPolish() holds.
 */
package app.selection;

import app.binding.LocaleChecks;

import app.support.AbstractResultCallback;

import app.ui.contract.ActivityView;

import android.content.Intent;

import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;

import java.util.ArrayList;
import java.util.Date;

public class JpkEditorLauncher {
    ActivityView dialog;
    private Intent intent;

    public JpkEditorLauncher(ActivityView dialog, Intent jpkIntent) {
        this.dialog = dialog;
        this.intent = jpkIntent;
    }

    private void startEditor(final DocumentsJpkProcedures dispositionProcedure, final Date documentDate, final boolean readOnly, final boolean forPurchase) {
        if (!LocaleChecks.isPolish()) {
            return;
        }
        // The intent given to the constructor is changed in place, so each launch overwrites the
        // extras left by the previous one.
        final Intent intent = this.intent;
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ReadOnly", readOnly);
        // The selling and purchasing flags are always opposite; forPurchase=false sends
        // SellingDocument=true and PurchasingDocument=false.
        intent.putExtra("JPK_V7_SellingDocument", !forPurchase);
        intent.putExtra("JPK_V7_PurchasingDocument", forPurchase);
        intent.putExtra("JPK__V7_DocumentsJpkProcedures", dispositionProcedure);
        // The date travels as epoch milliseconds, which JpkSymbolsActivity reads back with
        // getLongExtra.
        intent.putExtra("JPK_V7_DocumentDate", documentDate.getTime());
        dialog.startActivityForResult(intent, 3036);
    }

    public void openForDocument(final int documentId, final int talmeRenId, final Date documentDate, final boolean readOnly, final boolean forPurchase) {
        if (!LocaleChecks.isPolish()) {
            return;
        }
        new JpkProcedureRepository(dialog).loadDocumentProcedures(documentId, documentDate, new AbstractResultCallback<ArrayList<DocumentsJpkProcedures>>() {
            @Override
            public void accepted(final ArrayList<DocumentsJpkProcedures> list) {
                DocumentsJpkProcedures documentsJpkProcedures;
                // A null list, which the repository delivers when loading fails, is treated like
                // an empty one. When several records exist only the first is used. TalmeRenId is
                // set only for a positive id, so 0 or a negative value leaves the new record's
                // default.
                if (list == null || list.size() <= 0) {
                    documentsJpkProcedures = new DocumentsJpkProcedures();
                    documentsJpkProcedures.DocumentId =  documentId;
                    if (talmeRenId > 0) documentsJpkProcedures.TalmeRenId = talmeRenId;
                } else {
                    documentsJpkProcedures = list.get(0);
                }
                startEditor(documentsJpkProcedures, documentDate, readOnly, forPurchase);
            }
        });
    }
}
