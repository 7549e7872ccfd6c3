package editing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.ui.base.activities.DialogType;
import com.talronor.erpxt.base.ui.base.activities.FocusBaseActivity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.dagger.impl.NewDocumentStartActivityHelperImpl;
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog;

import java.util.ArrayList;

import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.DataBinder;
import app.callback.Callback2;
import app.dialog2.DialogUtils;
import app.dialog3.ListItem;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.support.ChangeType;
import app.support.ResultLevel;
import app.validation.ErrorTooltipView;

/**
 * Base screen for editing one entity through an {@link EditPresenter}: the item is loaded (or
 * created) in the background, its fields are bound to the controls, and saving runs the
 * presenter's call and then offers the after-save actions (request 3040).
 */
public abstract class EditBaseActivity<T extends Entity> extends FocusBaseActivity {

    /** The screen's presenter; hides the progress presenter of the base activity. */
    protected EditPresenter<T> presenter;

    /** Set by bindData once every field is bound; text watchers ignore changes before that. */
    protected boolean dataBound;

    private DataBinder binder;
    private boolean changed;
    private DialogType dialogType = DialogType.OpSelectForResult_Dialog;

    //region hooks
    protected abstract void createItemPresenter();

    protected abstract void setupContentView();

    protected abstract void bindData(DataBinder binder);

    protected abstract int getLayoutResId();

    protected abstract String getContextIdKey();

    protected abstract Class<?> getActivityClass();

    protected abstract String getTitleText();

    protected abstract String getActionTitle();

    public int getMenuResId() {
        return 0;
    }

    /** Runs once the item is bound to the controls. */
    public void onViewReady() {
    }

    /** The control with this id got a new value from the user. */
    protected void onValueChangedOnView(int changedViewId) {
    }
    //endregion

    public EditPresenter<T> getController() {
        return presenter;
    }

    public T getModel() {
        return presenter.getItem();
    }

    public boolean isReadOnly() {
        return isToolbarVisible();
    }

    public void setReadonly(boolean readonly) {
        clearFocusAndSetReadonly(readonly);
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        if (getModel() != null) getModel().setDirty(changed);
        updateMenuVisibility();
    }

    /** Writes the item's current values into the controls. */
    protected void applyChanges() {
        if (binder != null) binder.refresh();
    }

    /** Refreshes what depends on the item besides the bound controls: title and menu. */
    protected void updateViews() {
        setToolbarTitle(getActionTitle());
        updateMenuVisibility();
    }

    protected void setupLayout() {
        initToolbar();
        setToolbarTitle(getActionTitle());
    }

    //region views
    protected void setViewVisible(int viewId, boolean visible) {
        showMessageRes(viewId, visible);
    }

    protected void hideView(int viewId) {
        showMessageRes(viewId, false);
    }

    protected void showProgressMessage(int messageResId) {
        runOnUiThreadPosted(messageResId);
    }

    protected void hideLoading() {
        refreshUi();
    }

    /**
     * Scrolls the nearest scrolling parent to the view, then runs the action once the scroll was
     * posted. A missing view does nothing.
     */
    protected void scrollToAndRun(int viewId, Callback2 action) {
        View view = findViewById(viewId);
        if (view == null) return;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof NestedScrollView) && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        scrollToChildView(parent instanceof View ? (View) parent : null, view);
        view.post(action::run);
    }
    //endregion

    //region loading
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        final int id = getIntent().getIntExtra("ID", 0);
        mode = id > 0 ? ChangeType.change : ChangeType.add;

        setupContentView();
        createItemPresenter();
        loadItem(id);
    }

    private void loadItem(final int id) {
        showProgressMessage(StringIds.progressMessage);
        runInBackgroundQuietly(new BackgroundTask() {
            T item;

            @Override
            public boolean execute() throws ApiException {
                item = id > 0 ? presenter.loadItem(id) : presenter.createNewItem();
                presenter.loadExtraData();
                return item != null;
            }

            @Override
            public void onError(boolean success, ApiException e) {
                hideLoading();
                if (!success) {
                    if (e != null) handleApiError(e, true);
                    finishCancelled();
                    return;
                }
                presenter.setItem(item);
                onInitialize();
            }
        });
    }

    /**
     * Binds the loaded item. Every bound change goes through the presenter, refreshes the views and
     * marks the screen changed.
     */
    public void onInitialize() {
        if (binder != null) binder.clearBindings();
        binder = new DataBinder(getModel()) {
            @Override
            public void onValueSet(String name, int controlId) {
                presenter.updateField(name, controlId);
                updateViews();
                setChanged(true);
            }

            @Override
            public void onValueChanged(String name, int controlId) {
                presenter.updateField(name, controlId);
                updateViews();
                setChanged(true);
            }
        };
        bindData(binder);
        updateViews();
        if (isReadOnly()) setReadonly(true);
        onViewReady();
    }
    //endregion

    //region saving
    /**
     * Validates every control of the screen and shows the messages; warnings do not block.
     */
    protected boolean isValid() {
        return validateTree(getContentRoot() != null ? getContentRoot() : getWindow().getDecorView());
    }

    private static boolean validateTree(View view) {
        boolean valid = true;
        if (view instanceof ErrorTooltipView && view.getVisibility() == View.VISIBLE) {
            valid = ((ErrorTooltipView) view).validateAndShow(true) != ResultLevel.Error;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                valid &= validateTree(group.getChildAt(i));
            }
        }
        return valid;
    }

    /**
     * Saves the item; a new item takes the Id the server returns. Errors are shown and the screen
     * stays open.
     */
    protected void saveAndFinish() {
        final T item = getModel();
        final boolean isNew = item.isNewItem();
        showProgressMessage(StringIds.progressMessage);
        runInBackgroundQuietly(new BackgroundTask() {
            AddUpdateResponse response;

            @Override
            public boolean execute() throws ApiException {
                response = CallSyncExecutor.executeSync(presenter.buildSaveCall(item, isNew));
                return response != null;
            }

            @Override
            public void onError(boolean success, ApiException e) {
                hideLoading();
                if (!success) {
                    if (e != null) handleApiError(e, true);
                    return;
                }
                if (response.Id != null) item.Id = response.Id;
                setChanged(false);
                onSaveFinished(isNew);
            }
        });
    }

    protected void onSaveFinished(boolean isNewItem) {
        showAfterSaveDialog(null, null, isBackEnabled());
    }

    protected void showAfterSaveDialog(ArrayList<ListItem<MenuActionToDo>> menuData, String actionName,
            boolean isAcceptBackEnabled) {
        Intent intent = new Intent(this, MbrAfterSaveDialog.class);
        prepareAfterSaveIntent(intent, actionName, isAcceptBackEnabled);
        startActivityForResult(intent, 3040);
    }

    protected void prepareAfterSaveIntent(Intent intent, String actionName, boolean isAcceptBackEnabled) {
        intent.putExtra("EditedItemName", getTitleText());
        intent.putExtra("ErrorMessage", actionName);
        intent.putExtra("BackToSelectedFormParentList", isAcceptBackEnabled);
        intent.putExtra("ProcedureContextId", getContextIdKey());
    }

    /**
     * A cancelled dialog or one without data closes the screen; otherwise the chosen action runs.
     */
    protected void onAfterSaveResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            finishActivity();
            return;
        }
        MenuActionToDo action = MenuActionToDo.fromIntValue(
                data.getIntExtra("MenuActionToDo", MenuActionToDo.toIntValue(MenuActionToDo.BackToList)));
        handleMenuAction(action);
    }

    protected void handleMenuAction(MenuActionToDo selectedAction) {
        executeAction(selectedAction);
    }

    /**
     * BackToEdit reopens the saved item, AddNextItem opens an empty screen, CopyItem a copy of the
     * item and Invoice a new invoice for it; every action closes this screen with the item's Id.
     */
    protected void executeAction(MenuActionToDo action) {
        Integer id = getModel() != null ? getModel().Id : null;
        Intent next = null;
        if (action == MenuActionToDo.BackToEdit) {
            next = new Intent(this, getActivityClass());
            next.putExtra("ID", id);
        } else if (action == MenuActionToDo.AddNextItem) {
            next = new Intent(this, getActivityClass());
            next.putExtra("ID", 0);
        } else if (action == MenuActionToDo.CopyItem) {
            next = new Intent(this, getActivityClass());
            next.putExtra("ID", -1);
            next.putExtra("CopyID", id);
        } else if (action == MenuActionToDo.Invoice) {
            new NewDocumentStartActivityHelperImpl(this).open(action, getContextIdKey(), id);
        }
        if (next != null) startActivity(next);
        finishActivity();
    }

    /** Closes the screen with an OK result that carries the item's Id under "ID", where the lists read it. */
    protected void finishActivity() {
        Intent result = new Intent();
        if (getModel() != null) result.putExtra("ID", getModel().Id);
        setResult(RESULT_OK, result);
        finish();
    }
    //endregion

    /**
     * With unsaved changes and the alert dialog type, asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (!changed || dialogType != DialogType.AlertDialog) {
            super.onBackPressed();
            return;
        }
        DialogUtils.showConfirmWithCancel(this, ResourceIds.backConfirmTitle, ResourceIds.backConfirmTitle,
                ResourceIds.dialogYes, ResourceIds.dialogNo, true, leave -> {
                    if (leave) finishCancelled();
                }, Boolean.FALSE);
    }
}
