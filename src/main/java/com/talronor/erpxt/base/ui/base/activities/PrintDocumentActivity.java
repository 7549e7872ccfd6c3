/*
 * Screen that prints the document passed in the intent extra "Document". initViews fills a spinner
 * with the document's default printout options and, for a custom print type, later with custom
 * prints from CustomPrintController. The print menu item stores the selected key as the print mode
 * and prints at once, or from onRequestPermissionsResult with code 1102 when a storage permission
 * dialog was opened.
 */
package com.talronor.erpxt.base.ui.base.activities;

import app.support.KeyValuePair;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;

import com.talronor.erpxt.base.dagger.impl.PrinterService;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CustomPrintSummary;
import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.ui.controls.OpSpinner;

import app.activity.AppLog;
import app.adapters.KeyAndValueSpinnerAdapter;
import app.binding.OpenFileCallback;
import app.controller.CustomPrintController;
import injection.PrintDocumentInjector;
import app.resources4.ColorIds;
import app.resources4.DimenIds;
import app.resources4.DrawableIds;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.support.AbstractResultCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrintDocumentActivity extends OpDataActivity {
    private AuditableAggregateRoot document;
    OpSpinner optionSpinner;
    private int selectedPrintMode;

    @Inject
    PrinterService printerService;

    /**
     * Nothing happens when no option is selected; a true result means printing waits for the
     * permission answer.
     */
    private void onPrintSelected() {
        KeyValuePair selectedItem = (KeyValuePair)optionSpinner.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        selectedPrintMode = selectedItem.keyAsInt();
        if (!requestWriteStoragePermission()) {
            printDocument();
        }
    }

    private void printDocument()
    {
        // The injector is built with this activity and the current document and injects
        // printerService on every print, so document must already be set by initViews.
        PrintDocumentInjector.builder()
            .activity(this)
            .document(document)
            .arguments(null)
            .build().inject(this);

        showDialog(printerService.print(selectedPrintMode, document.getPrintoutDocumentType(), new OpenFileCallback()));
    }

    /**
     * Rebuilds the adapter on each call. Defaults come first, keyed by the negated PrintMode
     * integer, e.g. mode integer 2 gets key -2; custom summaries follow, keyed by Id. A null list
     * adds only the defaults.
     */
    private void loadPrintOptions(List<CustomPrintSummary> summaries) {
        ArrayList<KeyValuePair> printOptions = new ArrayList<>();
        for (PrintOptionsItem item : document.getDefaultPrintoutOptions()) {
            int code = -1 * PrintMode.toInteger(item.PrintMode);
            printOptions.add(new KeyValuePair(code, item.Name));
        }

        if (summaries != null) {
            for (CustomPrintSummary summary : summaries) {
                printOptions.add(new KeyValuePair(summary.Id, summary.Name));
            }
        }

        float largeSize = getResources().getDimension(DimenIds.large_size);
        AppLog.logDebug("largeSize = " + largeSize);
        optionSpinner.setAdapter(new KeyAndValueSpinnerAdapter(this, printOptions, largeSize));
    }

    @Override
    public boolean isMenuItemVisible(int id, boolean originalVisible) {
        if (id == ResourceIds.print)
            return true;
        return super.isMenuItemVisible(id, originalVisible);
    }

    @Override
    protected void onPrepareExtraMenuItems() {
        addMenuItemSimple(ResourceIds.print, 2, DrawableIds.ic_print);
    }


    /**
     * The title is set only when a document was loaded; clearFocusAndSetReadonly(false) runs
     * either way.
     */
    @Override
    protected void applyToolbarTitle()
    {
        if (document != null) {
            String title = getString(ResourceIds.print) + " - " + document.getFullNumber();
            setToolbarTitle(title);
        }
        clearFocusAndSetReadonly(false);
    }

    @Override
    protected void createPresenter2()
    {
        presenter2 = new CustomPrintController(this);
    }

    @Override
    protected int getExtraLayoutId()
    {
        return ColorIds.activity_print_document;
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {

        if (item.getItemId() == ResourceIds.print) {
            onPrintSelected();
            return true;
        }

        return false;
    }

    @Override
    protected void initViews() {
        // The spinner is looked up before anything can call loadPrintOptions, which sets its
        // adapter.
        optionSpinner = findViewById(StringIds.print_options_spinner);
        super.initViews();

        document = (AuditableAggregateRoot) getIntent().getSerializableExtra("Document");
        // Without a document the spinner stays empty.
        if (document == null)
        {
            return;
        }
        // Defaults show at once; for a custom print type the callback later replaces them with
        // defaults plus the returned summaries.
        loadPrintOptions(null);
        setDirty(false);

        CustomPrintType customPrintType = document.getCustomPrintType();
        if (customPrintType != CustomPrintType.None)
        {
            CustomPrintController controller = (CustomPrintController)presenter2;
            controller.showCustomPrintOptions(customPrintType, new AbstractResultCallback<List<CustomPrintSummary>>() {
                @Override
                public void accepted(List<CustomPrintSummary> result) {
                    loadPrintOptions(result);
                }
            });
        }
        else
        {
            loadPrintOptions(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant is checked; an empty array, as on a cancelled request, counts as
        // denied.
        boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {

            // write storage permission request
            case 1102:
                // Below API 30 a denial shows an error and closes the screen; from API 30 printing
                // goes ahead regardless.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!permissionGranted) {
                        showError(ResourceIds.permission_denied);
                        finishSafely();
                        return;
                    }
                }
                printDocument();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onBeforeBack() {
        finishSafely();
    }

}
