/*
 * Hosts a single-item edit screen. onCreate inflates the form container with the item layout
 * inside it, reads the NewItem extra, builds an ItemValueEditController as presenter2, and then
 * sets up the views and toolbar. A dirty flag, raised for new items and on refresh, decides how
 * the home button closes the screen. refresh reloads data, starts the request and moves focus, and
 * subclasses fill the empty hooks.
 */
package com.talronor.erpxt.base.ui.base.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import app.activity.AppLog;
import app.binding.DataBinder;
import app.controller.ItemValueEditController;
import resources.LayoutIds;
import resources.ViewIds;
import app.ui.contract.NavigableScreen;

public class OpDataActivity extends FocusBaseActivity implements NavigableScreen {
    /**
     * Raised for a new item and by onRefresh; while it is false, the home button closes the screen
     * with RESULT_CANCELED.
     */
    private boolean dirty = false;
    private boolean newItem = false;
    protected DataBinder binder;

    public void initializeScreen() {
    
        initViews();

        releasePresenter();
    }

    /**
     * Answers true when presenter2 is absent as well as when it is collapsed; onBeforeBack needs
     * true to close a dirty screen.
     */
    protected boolean isLoading() {
    if (presenter2 == null) return true;
    return presenter2.isCollapsed();
}

protected void createPresenter2() {
        presenter2 = new ItemValueEditController(this);
    }
    @Override
    public void onPrepareMenuItems(Menu menu) {
        super.onPrepareMenuItems(menu);

        onPrepareExtraMenuItems();
    }

    protected void onPrepareExtraMenuItems() {}

    protected int getContentLayoutId() {
    return LayoutIds.formContainer;
}

protected ViewGroup getContentContainer() {
    return findViewById(ViewIds.contentContainer);
}

protected int getExtraLayoutId() {
    return LayoutIds.itemContent;
}

protected boolean isDirty() {
    return dirty;
}

    protected void onRefresh() {
    setDirty(true);
}

    protected boolean isNewItem() {
    return newItem;
}

    @Override
    public void refresh() {
        // Data loads before the request starts, and focus moves last, after both hooks have run.
        loadData();
        initRequest();
    focusInitialView();
   }

   protected void setDirty(boolean value) {
    dirty = value;
}

    protected void loadData() {
    }

protected void inflateExtraLayout() {
    ViewGroup contentContainer = getContentContainer();

    // When no view has the content container id, the item layout is skipped.
    if (contentContainer != null) {
        LayoutInflater inflater = getLayoutInflater();

        int resId = getExtraLayoutId();
        inflater.inflate(resId, contentContainer, true);
    }
}

    protected void initRequest() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout is inflated before the input extras are read, and the presenter is built
        // before initializeScreen runs releasePresenter.
        inflateLayout();
        readInputParameters();
        createPresenter2();
        initializeScreen();
        initToolbar();
    }

    protected void initializeControls() {
    }

protected void inflateLayout() {
    super.setContentView(getContentLayoutId());
    inflateExtraLayout();
    initializeControls();
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        AppLog.logDebug("onOptionsItemSelected: "+ itemId);

        // The toolbar's home arrow goes through the dirty check in onBeforeBack; other items go
        // first to the subclass hook, then to the parent class.
        if (itemId == android.R.id.home) {
            AppLog.logDebug("onOptionsItemSelected: HOME close: "+ itemId);
            onBeforeBack();
            return true;
        }

        if (handleMenuItem(item)) return true;
        if (super.onOptionsItemSelected(item)) return true;

        return false;
    }

    protected boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
protected void onBeforeBack() {
    AppLog.logDebug("closeClick() getIsDirty(): "+ isDirty());

    // While isToolbarVisible is true, or when nothing is dirty, the screen closes cancelled at
    // once.
    if (isToolbarVisible() || !isDirty()) {
        AppLog.logDebug("closeClick() 3");
        finishWithResult(RESULT_CANCELED);
        return;
    }

// A dirty, editable screen closes with result code 1 only when isLoading is true; otherwise it
// stays open.
if (isLoading()) {
    finishWithResult(1);
    AppLog.logDebug("closeClick() 2");
}
    }

    protected void readInputParameters() {
        AppLog.logDebug("=== 1 inside ITEM isReadonlyMode() : "+ isToolbarVisible());

        newItem = getIntent().getBooleanExtra("NewItem", false);

        // A new item starts dirty, so leaving it goes through the isLoading check.
        if (newItem) {
    setDirty(true);
}

clearFocusAndSetReadonly(isToolbarVisible());
AppLog.logDebug("=== 2 inside ITEM isReadonlyMode() : "+ isToolbarVisible());
}

protected void initViews() {

}
}
