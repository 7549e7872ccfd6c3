/*
 * Screen for choosing the JPK symbols attached to a document. onCreate reads the filter switches,
 * the document date and the initial symbols from the intent, where a passed DocumentsJpkProcedures
 * record overrides the plain symbol list, and restores any saved selection. It then refreshes the
 * repository cache for that date in a dialog, and the list adapter is built only after the refresh
 * succeeds. Once the adapter exists it owns the selection, and the dirty state compares the sorted
 * selection with the initial symbols. Back navigation finishes with result 1 when something
 * changed, and save writes the changed symbols through the document procedure API.
 */
package app.selection;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog2.BaseEntitySaver;
import app.resources4.DrawableIds;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.support.AbstractResultCallback;
import app.support.KeyboardHelper;
import app.ui.binding2.ListScreenBinding;
import app.ui.contract.ActivityView;

import dates.DateFormatter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.base.ui.base.activities.OpEditBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class JpkSymbolsActivity extends OpEditBaseActivity {

    private ListScreenBinding binding;
    private RecyclerView recyclerView;
    private DocumentSelectionAdapter adapter;
    private ArrayList<String> symbols = new ArrayList<>();
    private JpkFilter filter = new JpkFilter();
    private boolean dirty = false;
    private String missingSymbols = "";
    private Date documentDate;
    private DocumentsJpkProcedures documentProcedures;
    private ArrayList<String> restoredSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the extras JpkEditorLauncher writes; product, customer and internal are
        // not set by it and so default to false.
        filter.product = getIntent().getBooleanExtra("JPK_V7_Product", false);
        filter.customer = getIntent().getBooleanExtra("JPK_V7_Customer", false);
        filter.sellingDocument = getIntent().getBooleanExtra("JPK_V7_SellingDocument", false);
        filter.purchasingDocument = getIntent().getBooleanExtra("JPK_V7_PurchasingDocument", false);
        filter.internal = getIntent().getBooleanExtra("JPK_V7_Internal", false);
        filter.readOnly = getIntent().getBooleanExtra("ReadOnly", false);
        documentDate = new DateFormatter().now();
        // Falls back to the current time when no date extra was sent.
        documentDate.setTime(getIntent().getLongExtra("JPK_V7_DocumentDate", new DateFormatter().now().getTime()));
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        editText = findViewById(StringIds.search_edit);
        setupSearch();
        initToolbar();
        // A missing list becomes empty, and a document record, when present, replaces it entirely.
        symbols = getIntent().getStringArrayListExtra("JPK_V7_Symbols");
        if (symbols == null)
            symbols = new ArrayList<>();
        documentProcedures = (DocumentsJpkProcedures) getIntent().getSerializableExtra("JPK__V7_DocumentsJpkProcedures");
        if (documentProcedures != null)
            symbols = documentProcedures.jpkProcedures_getSymbols();
        // A restored selection wins over the intent symbols for building the list, while symbols
        // stays the baseline that updateDirtyFlag compares against.
        if (savedInstanceState != null) {
            restoredSelection = savedInstanceState.getStringArrayList("JPK_V7_Symbols");
            dirty = savedInstanceState.getBoolean("IsDirty", false);
        }
        // setupViews starts the cache refresh; the adapter does not exist until its callback runs
        // initList.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == editTextMode) {
            showSearch();
            return true;
        }
        if (id == android.R.id.home) {
            onBeforeBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The comparison ignores order: initial [B, A] and current [A, B] both join to "A, B", so
     * dirty stays false.
     */
    private void updateDirtyFlag() {
        final String savedSymbols = sortedJoined(symbols);
        final String currentSymbols = sortedJoined(effectiveSymbols());
        dirty = !savedSymbols.equals(currentSymbols);
    }

    private void initList() {
        // readOnly is replaced here by isToolbarVisible(), so the ReadOnly extra read in onCreate
        // no longer applies once the list is built.
        filter.readOnly = isToolbarVisible();
        adapter = new DocumentSelectionAdapter(this, buildItems(), filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (isToolbarVisible())
            showTitle(StringIds.read_only_view);

        updateSubtitle();
    }

    private boolean hasDocument() {
        return documentProcedures != null;
    }

    /**
     * Collects the selected symbols that no list row carries, for example symbols filtered out or
     * absent from the cache: selected [A, X] with only A listed gives "X". Header rows are
     * compared too, by their title text.
     */
    private void computeMissing(ArrayList<JpkProcedureItem> result, ArrayList<String> symbols) {
        missingSymbols = "";
        for (String symbol : symbols) {
            if (!containsSymbol(result, symbol)) {
                if (!missingSymbols.isEmpty())
                    missingSymbols += ", ";
                missingSymbols += symbol;
            }
        }
    }

    /**
     * Joined through the repository, so the result keeps cache order and drops unknown symbols.
     */
    private String symbolsText() {
        return JpkProcedureRepository.joinSelectedSymbols(getSelection());
    }

    private ArrayList<String> getSelection() {
        if (adapter == null)
            return new ArrayList<>();
        return adapter.getSelectedNames();
    }

    @Override
    protected void onBeforeBack() {
        super.onBeforeBack();
        updateDirtyFlag();
        // A change while the adapter reports several documents keeps the screen open with an error
        // instead of finishing.
        if (dirty && adapter != null && adapter.hasMultipleDocuments()) {
            showError(ResourceIds.multiple_documents_error);
            return;
        }
        finishWithResult(dirty ? 1 : 0);
    }

    @Override
    public void onBackPressed() {
        onBeforeBack();
    }

    private boolean containsSymbol(final ArrayList<JpkProcedureItem> list, final String symbol) {
        for (final JpkProcedureItem item : list)
            if (item.symbol.equals(symbol))
                return true;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToBundle(outState);
    }

    @Override
    protected void saveStateToBundle(Bundle outState) {
        // Stores the current effective selection so that onCreate can read it back as
        // restoredSelection after recreation.
        outState.putStringArrayList("JPK_V7_Symbols", effectiveSymbols());
        outState.putBoolean("IsDirty", dirty);
    }

    private void setupViews() {
        recyclerView = binding.recyclerView;
        // addButton leads to openSearch, which finishes the screen cancelled, and deleteButton
        // leads to save.
        binding.addButton.setOnClickListener(this::onSearchClicked);
        binding.deleteButton.setOnClickListener(this::onSaveClicked);
        if (!hasDocument() || isToolbarVisible())
            showTitle(StringIds.no_document_view);
        refreshProcedures();
    }

    private void onSearchClicked(View view) {
        openSearch();
    }

    private void onSaveClicked(View view) {
        save();
    }

    /**
     * Before the adapter exists, the restored symbols, or else those from the intent, are the
     * selection.
     */
    private ArrayList<String> effectiveSymbols() {
        if (adapter == null)
            return restoredSelection != null ? restoredSelection : symbols;
        return adapter.getSelectedNames();
    }

    protected void save() {
        // Does nothing in read-only mode. A change is written only when a document record exists;
        // otherwise the screen finishes cancelled, even if the selection changed.
        if (isToolbarVisible())
            return;
        updateDirtyFlag();
        if (dirty && hasDocument()) {
            // The record takes the new symbols before the saver sends it; on success only the
            // progress is hidden and the screen stays open.
            documentProcedures.jpkProcedures_updateAll(effectiveSymbols());
            new BaseEntitySaver<DocumentsJpkProcedures, AddUpdateResponse>() {
                @Override
                protected void onSaveSuccess() {
                    hideProgress();
                }

                @Override
                protected ActivityView getProgress() {
                    return JpkSymbolsActivity.this;
                }

                @Override
                protected Call<AddUpdateResponse> createCall() {
                    return BaseApplication.getSessionState().getDocumentsJpkProcedureApi().add(getEntity());
                }

                @Override
                protected Call<AddUpdateResponse> updateCall() {
                    return BaseApplication.getSessionState().getDocumentsJpkProcedureApi().update(0, getEntity());
                }
            }.save(documentProcedures);
        } else {
            finishCancelled();
        }
    }

    private void refreshProcedures() {
        try {
            // initList runs only when the background task reports success, so a failed refresh
            // leaves the screen without a list.
            JpkProcedureRepository.refresh(this, documentDate, new AbstractResultCallback<Boolean>() {
                @Override
                public void accepted(Boolean accepted) {
                    initList();
                }
            });
        } catch (ApiException e) {
            AppLog.logException(e);
        }
    }

    private String sortedJoined(final ArrayList<String> strings) {
        // Sorts a copy, so the caller's list keeps its order.
        final ArrayList<String> sorted = new ArrayList<>(strings);
        Collections.sort(sorted);
        return JpkProcedureRepository.join(sorted);
    }

    protected int searchHintResource() {
        return ResourceIds.search_hint;
    }

    public void showSearch() {
        // editTextEnabled guards against showing the search box twice; nothing shown here resets
        // it.
        if (editTextEnabled)
            return;
        editTextEnabled = true;
        editText.setVisibility(View.VISIBLE);
        editText.setHint(searchHintResource());
        editText.requestFocus();
        final KeyboardHelper keyboard = new KeyboardHelper(this, editText);
        keyboard.showKeyboard();
        updateMenuVisibility();
    }

    protected void openSearch() {
        finishCancelled();
    }

    protected void applyFilter() {
        if (adapter != null)
            adapter.getFilter().filter(searchText());
    }

    protected String searchText() {
        return editText.getText().toString().trim();
    }

    protected ArrayList<JpkProcedureItem> buildItems() {
        // Uses the same baseline as effectiveSymbols before the adapter exists, and records
        // missing symbols for updateSubtitle.
        final ArrayList<String> selected = restoredSelection != null ? restoredSelection : symbols;
        ArrayList<JpkProcedureItem> result = JpkProcedureRepository.buildItems(selected, filter);
        computeMissing(result, selected);
        return result;
    }

    @Override
    public boolean isMenuItemVisible(final int itemId, boolean visible) {
        if (itemId == editTextMode)
            return canShowSearch();
        return super.isMenuItemVisible(itemId, visible);
    }

    @Override
    public void onPrepareMenuItems(Menu menu) {
        editTextMode = addMenuItem(ResourceIds.search, DrawableIds.ic_search, false, 2);
    }

    protected boolean isSearchEnabled() {
        return false;
    }

    protected boolean canShowSearch() {
        return !editTextEnabled;
    }

    private void setupSearch() {
        // isSearchEnabled returns false here, so all-caps input applies only where it is
        // overridden.
        if (isSearchEnabled())
            editText.setAllCaps();
        editText.addTextChangedListener(
                new TextWatcher() {
                    private final long delay = 1000; // 1 seconds after user stops typing
                    private Timer timer = new Timer();

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Debounce: each edit cancels the pending Timer and schedules a fresh one.
                        // A new Timer is needed because a cancelled Timer cannot schedule again.
                        timer.cancel();
                        timer.purge();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The TimerTask runs on the Timer's thread, so filtering
                                        // is handed back to the UI thread.
                                        runOnUiThread(
                                                () -> {
                                                    applyFilter();
                                                });
                                    }
                                },
                                delay
                        );
                    }

                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    }
                }
        );
    }

    protected void updateSubtitle() {
        String subtitle = symbolsText();
        final boolean empty = subtitle.isEmpty();
        if (!missingSymbols.isEmpty())
            subtitle = missingSymbols + (empty ? "" : ", ") + subtitle;
        if (subtitle.isEmpty())
            setTextResource(StringIds.symbols_text, ResourceIds.no_symbols);
        else
            setTextById(StringIds.symbols_text, subtitle);
    }

    @Override
    protected String getToolbarTitleOverride() {
        return getStringOrEmpty(ResourceIds.jpk_symbols_title);
    }

    @Override
    public boolean isToolbarVisible() {
        // Read-only mode follows BaseApplication.isBusy(); when it is false the toolbar check
        // always reports false.
        if (BaseApplication.isBusy())
            return super.isToolbarVisible();
        return false;
    }
}
