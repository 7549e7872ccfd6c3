/*
 * Keeps a process-wide static cache of JPK procedures, fills it from the session's procedure API,
 * and turns it into grouped, filtered list rows for the selection screen. refresh fills the cache
 * synchronously when no dialog is given, or otherwise inside a BackgroundTask shown by the dialog,
 * followed by a callback. Lookup, join and buildItems read the cache and give empty or null
 * results while it is unset. An instance, built around an ActivityView, only loads one document's
 * procedure records in the background.
 */
package app.selection;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.base.model.jpk.JpkProcedure;
import com.talronor.erpxt.base.model.jpk.JpkProcedureSimple;
import com.talronor.erpxt.base.model.jpk.JpkProcedureType;

import app.resources4.ResourceIds;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.LocaleChecks;
import app.binding.ResourceUtils;
import app.support.AbstractResultCallback;
import app.ui.contract.ActivityView;

import dates.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class JpkProcedureRepository {
    private static Date procedureDate;
    private static ArrayList<JpkProcedure> procedures;

    private ActivityView activity;

    public JpkProcedureRepository(ActivityView dialog) {
        this.activity = dialog;
    }

    static void setCache( ArrayList<JpkProcedure> procedures) {
        JpkProcedureRepository.procedures = procedures;
    }

    static ArrayList<JpkProcedure> loadProcedures(String date) throws ApiException {
        return fetchProcedures(date);
    }

    /**
     * Sorts the given list in place by symbol, then appends one item for each procedure that
     * passes the filter. A true switch requires the matching procedure flag, and a false switch
     * imposes nothing: with filter.customer=true, a procedure with Customer=false is skipped. An
     * item is selected when its symbol appears in selectedSymbols.
     */
    private static void addFilteredProcedures(ArrayList<JpkProcedureItem> result, ArrayList<JpkProcedure> jpkProcedures,
                                               JpkFilter filter, ArrayList<String> selectedSymbols) {
        Collections.sort(jpkProcedures, JpkProcedure.symbolComparator);
        for (JpkProcedure procedure : jpkProcedures) {
            if (filter.product && !procedure.Product ||
                filter.customer && !procedure.Customer ||
                filter.sellingDocument && !procedure.SellingDocument ||
                filter.purchasingDocument && !procedure.PurchasingDocument) {
                continue;
            }
            final boolean isSelected = selectedSymbols.contains(procedure.Symbol);
            result.add(new JpkProcedureItem(procedure, isSelected));
        }
    }


    /**
     * Emits sections in a fixed order: procedures, then GTU codes (left out for a purchasing
     * filter), then document types, then technical tags (only when the purchasing, customer or
     * product switch is set). Each section is headed only when the cache holds at least one
     * procedure of that type. A header can still stand alone when the filter drops every entry
     * under it.
     */
    public static ArrayList<JpkProcedureItem> buildItems(final ArrayList<String> selectedSymbols, final JpkFilter filter) {
        final ArrayList<JpkProcedureItem> result = new ArrayList<>();
        ArrayList<JpkProcedure> jpkProcedures = filterByType(JpkProcedureType.Procedure);
        if (jpkProcedures.size() > 0) {
            result.add(new JpkProcedureItem( resolveTitle(ResourceIds.jpk_procedures_header)));
            addFilteredProcedures(result, jpkProcedures, filter, selectedSymbols);
        }
        if (!filter.purchasingDocument) {
            jpkProcedures= filterByType(JpkProcedureType.GTUCode);
            if (jpkProcedures.size() > 0) {
                result.add(new JpkProcedureItem( resolveTitle(ResourceIds.jpk_gtu_codes_header)));
                addFilteredProcedures(result, jpkProcedures, filter, selectedSymbols);
            }
        }
        jpkProcedures = filterByType(JpkProcedureType.DocumentType);
        if (jpkProcedures.size() > 0) {
            result.add(new JpkProcedureItem(resolveTitle(ResourceIds.jpk_document_types_header)));
            addFilteredProcedures(result, jpkProcedures, filter, selectedSymbols);
        }
        if (filter.purchasingDocument || filter.customer || filter.product) {
            jpkProcedures = filterByType(JpkProcedureType.TechnicalTag);
            if (jpkProcedures.size() > 0) {
                result.add(new JpkProcedureItem(resolveTitle(ResourceIds.jpk_technical_tags_header)));
                addFilteredProcedures(result, jpkProcedures, filter, selectedSymbols);
            }
        }
        return result;
    }

    /**
     * An empty date fetches all procedures. A non-empty date uses the date-specific endpoint,
     * unless BaseApplication.isBusy() is true, in which case all procedures are fetched as well.
     * executeSync blocks the calling thread.
     */
    private static ArrayList<JpkProcedure> fetchProcedures(String date) throws ApiException {
        if (date.isEmpty()) {
            return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getAllJpkProcedures());
        }
        if (BaseApplication.isBusy()) {
            return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getAllJpkProcedures());
        } else
            return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getAllByDate(date));
    }

    /**
     * Linear search that returns the first cached procedure with an equal symbol, or null when the
     * cache is unset or nothing matches.
     */
    public static JpkProcedure findProcedure( String symbol) {
        if (procedures == null)
            return null;
        for (JpkProcedure procedure : procedures) {
            if (procedure.Symbol.equals(symbol))
                return procedure;
        }
        return null;

    }

    public static JpkProcedureSimple findProcedureSimple( String symbol) {
        // findProcedure may hand null to fromJpkProcedure here.
        return new JpkProcedureSimple().fromJpkProcedure(findProcedure(symbol));
    }

    /**
     * The output follows cache order, not the order of the selection, and drops symbols the cache
     * lacks. For example, cache [A, B, C] with selection [C, A, X] gives "A, C". A null selection
     * or an unset cache gives "".
     */
    public static String joinSelectedSymbols(ArrayList<String> selectedSymbols) {
        ArrayList<String> result = new ArrayList<>();
        if (procedures != null)
            for (JpkProcedure jpkProcedure : procedures) {
                if (selectedSymbols!=null && selectedSymbols.contains(jpkProcedure.Symbol))
                    result.add(jpkProcedure.Symbol);
            }
        return join(result);
    }

    /**
     * Returns a new list, so the in-place sort in addFilteredProcedures does not reorder the
     * cache. Null entries and entries without a type are skipped.
     */
    private static ArrayList<JpkProcedure> filterByType(JpkProcedureType type) {
        final ArrayList<JpkProcedure> jpkProcedures = new ArrayList<>();
        if (procedures != null)
        for (JpkProcedure procedure : procedures)
            if (procedure != null && procedure.getType() != null && procedure.getType().equals(type))
                jpkProcedures.add(procedure);
        return jpkProcedures;
    }

    private static String resolveTitle(final int resourceId) {
        return ResourceUtils.getResourceString(resourceId);
    }

    /**
     * The separator is written before every element except the first: ["A", "B"] gives "A, B", and
     * an empty list gives "".
     */
    public static String join(final ArrayList<String> strings) {
        final StringBuilder message = new StringBuilder();
        String separator = "";
        for (final String string : strings) {
            message.append(separator);
            message.append(string);
            separator = ", ";
        }
        return message.toString();
    }

    public static void refreshAll() throws ApiException {
        if (!LocaleChecks.isPolish()) {
            return;
        }
        // A null date makes refresh always refetch, and with no dialog it fetches all procedures
        // on the calling thread.
        refresh(null, null, null);
    }

    public static void refreshForDate(Date documentDate) throws ApiException {
        if (!LocaleChecks.isPolish()) {
            return;
        }
        refresh(null, documentDate, null);
    }

    public static void refresh(ActivityView dialog, Date forDate, AbstractResultCallback<Boolean> callback) throws ApiException {
        if (!LocaleChecks.isPolish()) {
            return;
        }

        // Skips the fetch only when the cache is non-empty and forDate equals the stored
        // procedureDate; a null forDate always refetches.
        if (JpkProcedureRepository.procedures != null && JpkProcedureRepository.procedures.size() > 0
                && JpkProcedureRepository.procedureDate != null
                && forDate != null && forDate.equals(JpkProcedureRepository.procedureDate)) {
            return;
        }

        String date = "";
        if (forDate != null)
            date = new DateFormatter().format(forDate);

        // Without a dialog the fetch runs on the current thread and an ApiException propagates to
        // the caller. With a dialog the method returns before the cache is filled, and the
        // callback fires only when the task reports success.
        if (dialog == null) {
            JpkProcedureRepository.procedures = fetchProcedures(date);
        } else {
            final String dateText = date;
            dialog.showDialog(new BackgroundTask() {
                @Override
                public boolean execute() throws ApiException {
                    JpkProcedureRepository.setCache(JpkProcedureRepository.loadProcedures(dateText));
                    return true;
                }

                @Override
                public void onFinished(boolean result) {
                    if (result && callback != null)
                        callback.accepted(true);
                }
            });
        }
    }

    public static DocumentsJpkProcedures fetchDocumentProcedures(Integer documentId) throws ApiException {
        // Blocking fetch of a single record by document id.
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getById(documentId));
    }

    /**
     * Inside the task, the cache is refreshed for forDate before the records are queried with a
     * filter such as "DocumentId eq 42", so the cache is ready when the callback runs.
     */
    public void loadDocumentProcedures(final Integer documentId, Date forDate, AbstractResultCallback<ArrayList<DocumentsJpkProcedures>> callback) {
        final String filter = "DocumentId eq " + documentId;
        activity.showDialog(new BackgroundTask() {
            ArrayList<DocumentsJpkProcedures> documents = null;
            @Override
            public boolean execute() throws ApiException {
                JpkProcedureRepository.refreshForDate(forDate);
                documents = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getAll(filter));
                return true;
            }

            @Override
            public void onFinished(boolean result) {
                // A failed task passes null, which JpkEditorLauncher treats the same as an empty
                // result.
                if (result)
                    callback.accepted(documents);
                else
                    callback.accepted(null);
            }
        });
    }
}
