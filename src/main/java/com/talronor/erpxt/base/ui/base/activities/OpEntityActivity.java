/*
 * Base for entity edit forms built around a FragmentHost from getScreen. On create it sets the
 * container layout and, if no host exists yet, reads the intent extras, creates and binds the
 * controller and loads the entity. Saving runs from the save menu item through isLoading, dismiss
 * and saveItem to the onSaveClicked hook. Once onDataReady runs, after-save actions open an edit,
 * add or copy screen or return to the parent list, then hideProgress sets an OK result and closes.
 * loading, controllerReady and processing gate saving, and saveButtonVisibility decides whether
 * the save item shows.
 */
package com.talronor.erpxt.base.ui.base.activities;

import app.activity.BaseApplication;
import app.api.ApiErrorDetails;
import app.binding.BackgroundTask;
import app.binding.BookkeepingErrorMapper;
import app.dialog2.DialogUtils;
import app.dialog3.ListItem;
import app.network.RestTaskCallback;
import app.rating.RatingManager;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.ResourceIds;
import resources.ViewIds;
import app.session.AppState;
import app.support.AbstractResultCallback;
import app.support.ChangeType;
import app.ui.contract.BooleanCallback;
import app.ui.contract.FragmentHost;
import app.ui.contract.LayoutScreen;
import app.ui2.MenuListDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.dagger.impl.NewDocumentStartActivityHelperImpl;

import java.util.ArrayList;

public abstract class OpEntityActivity extends FocusBaseActivity implements LayoutScreen {
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or on the first scroll change afterwards, which
     * also hides the keyboard.
     */
    private boolean touching;
    /**
     * Written only by setLoadingState and reset in onCreate; while it is true,
     * isControllerAvailable answers true without asking the fragment host.
     */
    protected boolean loading;
    /**
     * Set true only by markControllerReady; until then setLoading and performSave do nothing.
     */
    protected boolean controllerReady;                      // kontroler jest utworzony
    /**
     * Blocks a second performSave while one is running; it is cleared at the end of performSave.
     */
    protected boolean processing;                           // w trakcie przetwarzania guzika
    /**
     * String resource id from the MessageId extra; a non-zero value is shown as an info dialog
     * during onCreate.
     */
    protected int messageId;
    /**
     * Id returned by addMenuItem for the save item; onOptionsItemSelected and isMenuItemVisible
     * match items against it.
     */
    protected int saveMenuItemId;
    /**
     * From the BackToSelectedFormParentList extra; it is copied into every result intent and
     * passed to the after-save dialog.
     */
    private boolean backToParentList = false;
    /**
     * Holds a View visibility constant; the save item counts as shown only for View.VISIBLE, so
     * GONE and INVISIBLE both hide it.
     */
    private int saveButtonVisibility = View.GONE;
    /**
     * Checked in onDataReady: when true, user info is reloaded and the license checked before the
     * after-save actions appear.
     */
    public boolean reloadUserInfoAfterSave = false;         // po zapisie trzeba przeladowac info z licencja
    /**
     * A positive value makes onDataReady call checkPermission with it, reset it to 0 and close the
     * screen instead of offering actions.
     */
    private int pendingResultId = 0;
    /**
     * Picks which confirmation handleBackPress shows when a controller is available.
     */
    private DialogType selectDialogType = DialogType.OpSelectForResult_Dialog;
    /**
     * From the LookupMode extra; when true, onDataReady closes at once with an OK result, and
     * putAddModeExtras forwards it to screens opened in add mode.
     */
    protected Boolean lookupMode = false;

    /**
     * The change mode set here is only a starting value; readInputParameters replaces it with the
     * EditMode extra.
     */
    protected OpEntityActivity() {
        mode = ChangeType.change;
        logDebug("OpFormBaseActivity editMode: "+ mode);
    }

    private void startEditActivity() {
        // The value from getDefaultFlags is sent as the record's ID; a value of 0 opens nothing.
        int id = getDefaultFlags();
        if (id == 0) return;

        Intent intent = new Intent(this, getEditActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", id);
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.change));       // tryb edycji
        startActivity(intent);
    }

    /**
     * Runs right after setLoading shows the save item: with saving disabled only the onBeforeSave
     * hook runs, otherwise the menu visibility is refreshed.
     */
    private void handleSaveCompleted() {
        if (isSaveDisabled()) {
            onBeforeSave();
        } else {
            updateMenuVisibility();                             // wylacza pozycje menu Zapisz
        }
    }

    /**
     * These static accessors let the anonymous scroll listener and the reload callback reach this
     * activity's private members.
     */
    static boolean isTouching(OpEntityActivity opEntityActivity) {
        return opEntityActivity.touching;
    }

    /**
     * Resets the presenter and shows its default state, then starts the user info reload in the
     * background. A successful reload continues to the license check and the after-save actions,
     * and a failed one calls showProgress. The presenter is reset again when the task reports it
     * has finished.
     */
    private void reloadUserInfoThenContinue() {
        logDebug("reloadUserInfoThenContinueAfterSavedAction");
        getPresenter().reset();
        getPresenter().showDefault();

        runInBackgroundQuietly(new BackgroundTask() {
            @Override
            public boolean execute() {
                AppState.reloadUserInfo(new RestTaskCallback<UserInfo>() {
                    @Override
                    public void reportError(ApiErrorDetails error) {
                        super.reportError(error);
                        showProgress();
                    }

                    @Override
                    public void onSuccess(UserInfo result) {
                        super.onSuccess(result);
                        proceedAfterReload(OpEntityActivity.this);
                    }
                });

                return true;
            }

            @Override
            public void onFinished(boolean successful) {
                super.onFinished(successful);
                getPresenter().reset();
            }
        });
    }

    static void setTouching(OpEntityActivity opEntityActivity, boolean touching) {
        opEntityActivity.touching = touching;
    }

    /**
     * Entry point from the reload callback into the license check.
     */
    static void proceedAfterReload(OpEntityActivity opEntityActivity) {
        opEntityActivity.continueAfterLicenseCheck();
    }

    private void showAlertDialog() {
        // One title resource serves as both title and message; yes closes the form cancelled, and
        // no calls onNegativeAnswer, which marks the form busy again through onRefresh.
        DialogUtils.showConfirmWithCancel(this, getDialogTitleRes(), getDialogTitleRes(),
                ResourceIds.dialogYes,
                ResourceIds.dialogNo,
                true, new BooleanCallback() {
                    @Override
                    public void onToggle(boolean delete) {
                        if (delete) {
                            finishCancelled();
                        } else {
                            onNegativeAnswer();
                        }
                    }
                }, Boolean.FALSE);
    }

    private void showSelectDialog() {
        // The same confirmation as showAlertDialog, answered through handleConfirm.
        DialogUtils.showConfirmWithCancel(this, getDialogTitleRes(), getDialogTitleRes(),
                ResourceIds.dialogYes,
                ResourceIds.dialogNo,
                true, (delete) -> handleConfirm(delete), Boolean.FALSE);
    }

    private void continueAfterLicenseCheck() {
        // A false answer from the license check is passed on as hasError true, and a true answer
        // as false.
        if (!AppState.checkLicenseAndShowDemo(this, true)) {
            continueAfterSavedAction(true);
        } else {
            continueAfterSavedAction(false);
        }
    }

    private void showMessageIfAny() {
        // 0 is the no-message value, so only a supplied MessageId produces the dialog.
        if (messageId != 0) {
            DialogUtils.showInfo(OpEntityActivity.this, getStringOrEmpty(messageId));
        }
    }

    private void startCopyActivity() {
        int defaultFlags = getDefaultFlags();
        if (defaultFlags == 0) return;

        Intent intent = new Intent(this, getEditActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ID -1 together with CopyID, the current record's value, asks the edit screen for a copy;
        // a zero value returns before this point.
        intent.putExtra("ID", -1);
        intent.putExtra("CopyID", defaultFlags);                                // kopiuj dokument o zadanym ID lub stwórz nowy
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.change));
        startActivity(intent);
    }

    private void handleConfirm(boolean delete) {
        if (delete) {
            finishCancelled();
            return;
        }
        onNegativeAnswer();
    }

    private boolean handleTouch(View view, MotionEvent motionEvent) {
        // Only DOWN and UP change the flag; other actions leave it as it is.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP) {
            touching = false;
        }

        view.performClick();

        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // performClick.
        return false;
    }

    @Override
    public void hideProgress() {
        logDebug("finishOnSave");
        prepareResultWithStatus(true);
        finishCurrentActivity();
    }

    public abstract void initializeBinding();

    /**
     * Runs on create, before the entity loads; the form's binding is built once it has loaded
     * (initializeBinding from the screen's data-loaded step).
     */
    protected void bindController() {
    }

    /**
     * Acts only after markControllerReady, and only for loading true while isToolbarVisible is
     * false; then it shows the save item and runs handleSaveCompleted. Loading false changes
     * nothing here.
     */
    @Override
    public void setLoading(boolean loading) {
        if (controllerReady) {
            if (loading && !isToolbarVisible()) {
                setSaveButtonVisibility(View.VISIBLE);  // menu widoczne na toolbarze
                handleSaveCompleted();
            }
        }
    }

    protected void prepareResultWithCode(int res) {
        logDebug("prepareParametersForReturn B");

        Intent intent = new Intent();
        // Uses the same extras as prepareResult with an empty error message, but the caller picks
        // the result code.
        setupAfterSaveIntent(intent, "", backToParentList);

        setResult(res, intent);
    }

    protected void prepareResultWithStatus(boolean successful) {
        logDebug("prepareParametersForReturn C");

        prepareResult(successful, "");
    }

    @Override
    public boolean isMenuItemVisible(int itemId, boolean menuItemEnabled) {
        // The save item shows only when saving is enabled and saveButtonVisibility is VISIBLE;
        // every other item is left to the parent class.
        if (itemId == saveMenuItemId) {
            if (isSaveDisabled()) return false;

            return isSaveButtonVisible();
        }

        return super.isMenuItemVisible(itemId, menuItemEnabled);
    }

    protected void prepareResult(boolean successful, String errorMessage) {
        logDebug("prepareParametersForReturn A");

        Intent intent = new Intent();
        setupAfterSaveIntent(intent, errorMessage, backToParentList);

        setResult(successful ? RESULT_OK : RESULT_CANCELED, intent);
    }

    protected void onAddDocument(MenuActionToDo actionToDo) {
    }

    protected void onBeforeSave() {
    }


    @Override
    public String handleApiError(ApiException e, boolean finishOnCancel) {
        // The bookkeeping mapper is consulted only when finishOnCancel is set; a positive message
        // id closes the form with that text and returns at once, and every other case goes to the
        // parent class.
        if (finishOnCancel) {
            BookkeepingErrorMapper bookkeepingErrorMapper = new BookkeepingErrorMapper();
            int errorMessageId = bookkeepingErrorMapper.getErrorMessageId(e);

            if (errorMessageId > 0) {
                logDebug("onApiError => finishOnCancel -> bookkeepingExceptionMessage");
                finishOnCancelWithMessage(errorMessageId);

                return "";
            }
        }

        return super.handleApiError(e, finishOnCancel);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.formLayoutId;
    }

    @Override
    public void onPrepareMenuItems(Menu menu) {
        // The parent's onPrepareMenuItems is not called; the save item is added only when saving
        // is enabled, is always shown on the action bar, and its id is kept for matching.
        if (!isSaveDisabled()) {
            saveMenuItemId = addMenuItem(ResourceIds.saveMenuTitle, DrawableIds.saveIcon, true, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    protected boolean isControllerCollapsed() {
        FragmentHost fragment = getFragmentHost();
        // A missing host counts as collapsed, so isLoading then lets saving go ahead.
        if (fragment == null) return true;
        return fragment.isCollapsed();
    }

    protected void onSaveMenuClicked() {
        logDebug("OpFormBaseActivity - save");
        // A false isLoading means the form is not ready; it has already shown the error and marked
        // the form busy, so saving is abandoned.
        if (!isLoading()) return;

        // The save item is hidden before dismiss runs saveItem.
        setSaveButtonVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onRefresh() {
        // Marks the form busy, which through setLoading also shows the save item once the
        // controller is ready.
        setLoadingState(true);
    }

    protected boolean isSaveButtonVisible() {
        logDebug("saveButtonIsVisible: " + (saveButtonVisibility == View.VISIBLE ? "tak" : "nie"));
        return saveButtonVisibility == View.VISIBLE;
    }

    protected void saveItem() {
        logDebug("saveItem");
        beforeSaveItem();

        // When the host is an entity controller it is detached and saving stops here; finalizeSave
        // runs only with no host or a host of another kind.
        FragmentHost fragment = getFragmentHost();
        if (fragment != null) {
            boolean visible = fragment.isEntityController();
            if (visible) {
                fragment.detach();
            }

            if (visible) return;
        }

        finalizeSave();
    }

    protected void putAddModeExtras(Intent intent) {
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.add));
        intent.putExtra("LookupMode", lookupMode);

        // The new screen's ReadOnly extra mirrors this screen's isToolbarVisible.
        boolean readOnly = isToolbarVisible();

        intent.putExtra("ReadOnly", readOnly);
    }

    protected void onSaveComplete() {
    }

    /** Opens the action's new document with this record's Id under the key the document screen reads. */
    protected void startDocument(MenuActionToDo action, String key) {
        new NewDocumentStartActivityHelperImpl(this).open(action, key, getDefaultFlags());
    }

    protected void finalizeSave() {
        onSaveClicked();
    }

    protected void startAddActivity() {
        Intent intent = new Intent(this, getEditActivityClass());
        // setFlags replaces any earlier flags on the intent with these three.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("ID", 0);           // ID nowego dokumentu, ktory ma zostac utworzony i dodany
        putAddModeExtras(intent);

        startActivity(intent);
    }

    protected void loadEntity() {
    }

    @Override
    public boolean isLoading() {
        // Returns true when the host is collapsed or missing, meaning saving may go ahead; an
        // expanded host shows the not-ready message, marks the form busy and returns false.
        if (!isControllerCollapsed()) {
            showError(ResourceIds.formNotReadyMessage);
            onRefresh();
            return false;
        }
        return true;
    }

    protected void onDataChanged() {
        updateSaveButtonVisibility();
    }

    protected void onDataLoaded() {                                     // wywolywana po odczycie danych
        updateSaveButtonVisibility();
    }

    @Override
    public void onDataReady() {
        // A pending result id takes priority: it is handled and cleared, and the screen closes
        // with OK before the rating counter or the after-save actions are reached.
        if (pendingResultId > 0) {
            checkPermission(pendingResultId);
            pendingResultId = 0;

            logDebug("afterSaved");
            hideProgress();
            return;
        }

        // The rating counter grows only while no rating has been sent and the application is not
        // busy.
        if ( ! RatingManager.isRatingSent(getContext())) {
            if ( ! BaseApplication.isBusy()) {
                RatingManager.incrementRatingCounter(getContext());
            }
        }

        // Lookup mode closes at once; otherwise the optional user info reload runs before the
        // action list is offered.
        if (lookupMode) {                                           // jesli jest tryb LookupMode
            logDebug("afterSaved lookupMode");
            hideProgress();
        } else {
            if (reloadUserInfoAfterSave) {
                reloadUserInfoThenContinue();
            } else {
                continueAfterSavedAction(false);
            }
        }
    }

    public void onNegativeAnswer() {
        onRefresh();
    }

    /**
     * Keeps loading and the host's busy state in step, then lets setLoading show the save item;
     * getFragmentHost must not return null here.
     */
    protected void setLoadingState(boolean newState) {
        loading = newState;
        getFragmentHost().setBusy(newState);

        setLoading(newState);
    }

    /**
     * The form's data changed: as a refresh, the host is marked busy and the save item shown.
     */
    protected void markDirty() {
        setLoadingState(true);
    }

    /**
     * Closes the form without a result, as back with nothing to save.
     */
    public void closeScreen() {
        finishCancelled();
    }

    protected void showActionDialog(ArrayList<ListItem<MenuActionToDo>> list,
                                    final String message, final boolean backToList) {
        // The presenter is force-dismissed first, whichever branch follows.
        presenter.forceDismiss();

        // A null or empty list skips the dialog: the screen goes back to the parent list if asked,
        // then closes with OK.
        if ((list != null) && !list.isEmpty()) {
            Dialog dialog = new MenuListDialog(this, getDialogTitle(), message, list,
                    new AbstractResultCallback<MenuActionToDo>() {
                        @Override
                        public void accepted(MenuActionToDo value) {
                            handleAfterSaveAction(value, backToList);
                        }

                        @Override
                        public void canceled() {
                            OpEntityActivity.this.hideProgress();
                        }
                    });

            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            if (backToList) {                                    // wracac do poprzedniego ekranu selected_form
                navigateToParentList();
            }

            hideProgress();
        }
    }

    protected void inflateContentLayout() {
        ViewGroup contentContainer = getContentContainer();

        int id = getExtraLayoutResId();
        // A resource id of 0 or less means there is no extra layout; the scroll listener is
        // attached to the container either way.
        if (id > 0) {
            getLayoutInflater().inflate(id, contentContainer, true);
        }

        setupScrollListener(contentContainer);
    }

    protected void handleBackPress() {
        // Without an available controller no confirmation is asked, and the form closes cancelled
        // at once.
        if (!isControllerAvailable()) {
            finishCancelled();
            return;
        }

        switch (getDialogType()) {
            case AlertDialog:
                showAlertDialog();
                break;

            case OpSelectForResult_Dialog:
                showSelectDialog();
                break;
        }
    }

    public void setDialogType(DialogType dialogType) {
        selectDialogType = dialogType;
    }

    public void setSaveButtonVisibility(int visibility) {
        saveButtonVisibility = visibility;
        updateMenuVisibility();
    }

    /**
     * The item selector's name for setSaveButtonVisibility: 8 (View.GONE) hides the save item.
     */
    public void selectItem(int visibility) {
        setSaveButtonVisibility(visibility);
    }

    protected int getDialogTitleRes() {
        return ResourceIds.backConfirmTitle;
    }

    protected void updateSaveButtonVisibility() {
        // Visible only when isToolbarVisible is false and the controller is available;
        // isControllerAvailable may call the host's attachTo on the way.
        setSaveButtonVisibility((!isToolbarVisible() && isControllerAvailable()) ? View.VISIBLE :
                View.GONE);
    }

    protected void inflateControllerView() {
        FragmentHost fragment = getFragmentHost();
        if (fragment != null) {
            fragment.inflateInto(getContentRoot());
        }
    }

    protected void setupAfterSaveIntent(Intent intent, String errorMessage, boolean backToList) {
        // getFragmentHost must not return null here, because the host's title is read for
        // EditedItemName.
        intent.putExtra("EditedItemName", getFragmentHost().getTitle());
        intent.putExtra("ErrorMessage", errorMessage);
        intent.putExtra("BackToSelectedFormParentList", backToList);
   }

    protected void continueAfterSavedAction(boolean hasError) {
        logDebug("continueAfterSavedAction ");

        ArrayList<ListItem<MenuActionToDo>> availableActions = getAfterSaveActions();
        // A null or empty action list closes the screen with OK instead of showing a dialog.
        if ((availableActions != null) && !availableActions.isEmpty()) {

            if (getAdditionalAfterSaveActions().isEmpty()) {        // jesli nie ma zadnych dodatkowych opcji to odfiltruj Add Document
                int index = -1;

                // Only the first AddDocument entry is removed: for BackToList, AddDocument,
                // AddNextItem with no additional actions, the dialog lists BackToList and
                // AddNextItem.
                for (int it = 0; it < availableActions.size(); ++it) {
                    if (availableActions.get(it).value == MenuActionToDo.AddDocument) {
                        index = it;
                        break;
                    }
                }

                if (index != -1) {
                    availableActions.remove(index);
                }
            }

            showActionDialog(availableActions, "", backToParentList);
        } else {
            hideProgress();
        }
    }

    protected void setupScrollListener(View view) {
        // A null view gets no listeners.
        if (view == null) {
            return;
        }

        // A touch marks the start, and the first scroll change after it hides the keyboard and
        // clears the flag, so one drag hides the keyboard once.
        view.setOnTouchListener((v, motionEvent) -> handleTouch(v, motionEvent));
        view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.
                OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isTouching(OpEntityActivity.this)) {
                    hideKeyboard();
                    setTouching(OpEntityActivity.this, false);
                }
            }
        });

    }

    protected void onSaveClicked() {
    }

    protected abstract void createController();

    protected void beforeSaveItem() {
    }

    @Override
    public void finishCancelled() {
        logDebug("finishOnCancel C");
        // Delegates with message id 0, where other callers pass a specific error message id.
        finishOnCancelWithMessage(0);
    }

    protected void finishCurrentActivity() {
        logDebug("finishCurrentActivity");

        // backToMainActivity, from the parent class, sends the user to MainStart instead of
        // finishing this screen.
        if (backToMainActivity) {
            BaseApplication.getAppComponents().getNavigator().navigateTo(MenuActionToDo.MainStart);
        } else {
            // finish is skipped when the activity is already finishing.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    protected void finishOnCancelWithMessage(int messageId) {
        logDebug("finishOnCancel B");

        // The result is RESULT_CANCELED, with the message text under ErrorMessage.
        prepareResult(false, getStringOrEmpty(messageId));
        finishCurrentActivity();
    }

    /**
     * Returns null by default; startEditActivity, startCopyActivity and startAddActivity rely on a
     * subclass returning the edit screen's class.
     */
    protected Class<?> getEditActivityClass() {
        return null;
    }

    /**
     * Returns an empty list by default, which makes continueAfterSavedAction close the screen with
     * OK at once.
     */
    protected ArrayList<ListItem<MenuActionToDo>> getAfterSaveActions() {
        return new ArrayList<>();
    }

    protected int getContentLayoutId() {
        return LayoutIds.formContainer;
    }

    public abstract FragmentHost getScreen();

    public FragmentHost getFragmentHost() {
        return getScreen();
    }

    protected String getDialogTitle() {
        return "";
    }

    protected boolean isSaveDisabled() {
        return false;
    }

    protected boolean isControllerAvailable() {
        // While loading, the controller counts as available without asking the host.
        if (loading) {
            return true;
        }

        FragmentHost fragment = getFragmentHost();
        if (fragment != null) {
            // A host that is not available gets one call to attachTo on the content root, and its
            // result decides.
            return fragment.isAvailable() || fragment.attachTo(getContentRoot());
        }

        // Reached only with no host, when loading is already known to be false, so this returns
        // false.
        return loading;
    }

    protected ViewGroup getContentContainer() {
        return findViewById(ViewIds.contentContainer);
    }

    protected ArrayList<ListItem<MenuActionToDo>> getAdditionalAfterSaveActions() {       // akcje dodatkowe aktualnie dodaj dokument
        return new ArrayList<>();
    }

    public DialogType getDialogType() {
        return selectDialogType;
    }

    public abstract int getExtraLayoutResId();

    public void markControllerReady() {
        controllerReady = true;
    }

    protected void initLayout() {
        super.setContentView(getContentLayoutId());
        inflateContentLayout();
    }

    @Override
    public View inflateView(View view) {
        // Returns the next view in forward focus order within the view's root, or null when there
        // is none; the root must be a ViewGroup for the cast.
        if (view == null) {
            return null;
        }

// do pierwszego widoku znajdz nastepny kolejny
        FocusFinder finder = FocusFinder.getInstance();
        return finder.findNextFocus((ViewGroup) view.getRootView(), view, View.FOCUS_FORWARD);
    }

    protected boolean isControllerResumed() {
        FragmentHost fragment = getFragmentHost();
        // A missing host counts as resumed.
        if (fragment == null) return true;

        return fragment.isResumed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 3008, any result other than OK closes this form cancelled, and so does
        // an OK result whose data reports DocumentWasUnbookedOrCancelled.
        if (requestCode == 3008) {

            if (resultCode != RESULT_OK) {
                finishCancelled();
            } else {
                if (data.getBooleanExtra("DocumentWasUnbookedOrCancelled", false)) {
                    finishCancelled();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        logDebug("OpFormBaseActivity onCreate");
        super.onCreate(bundle);

        initLayout();

        // The layout is set on every create, but the controller setup below runs only when
        // getFragmentHost still returns null.
        if (getFragmentHost() == null) {
            logDebug("OpFormBaseActivity onCreate getController() is NULL");

            loading = false;
            controllerReady = false;

            // Input extras are read before the controller is created, so mode, lookupMode and
            // backToParentList are already set.
            readInputParameters();

            logDebug("createController before");
            createController();
            logDebug("createController after");

            bindController();                           // nadanie wartosci z kontrolera do view
            loadEntity();

            showMessageIfAny();
        }

        // initToolbar runs even when a host already existed.
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes through the back confirmation instead of up navigation.
        if (id == android.R.id.home) {
            handleBackPress();
            return true;
        }

        if (id == saveMenuItemId) {
            onSaveMenuClicked();
            return true;
        }

        // Items the parent class does not handle go to handleOtherMenuItem, which answers false by
        // default.
        if (super.onOptionsItemSelected(item)) return true;

        return handleOtherMenuItem(id);
    }

    protected void handleAfterSave(MenuActionToDo actionToDo) {
        performAction(actionToDo);
    }

    protected void performAction(MenuActionToDo actionToDo) {
        // The parent class's isBackEnabled decides whether BackToList navigates to the parent
        // list.
        handleAfterSaveAction(actionToDo, isBackEnabled());
    }

    /**
     * AddDocument and AddAdvanceInvoiceToTransaction return before hideProgress, so the screen
     * stays open and no result is set; onAddDocument takes over. Every other action ends by
     * closing with an OK result.
     */
    protected void handleAfterSaveAction(MenuActionToDo actionToDo, final boolean backToList) {
        // po zapisie
        switch (actionToDo) {
            case BackToEdit: {
                openView("aftersave_backtoedit");
                startEditActivity();
                break;
            }
            case BackToList: {
                openView("aftersave_backtolist");
                if (backToList) {                       // wracac do poprzedniego ekranu selected_form
                    navigateToParentList();
                }
                break;
            }
            case AddNextItem: {
                openView("aftersave_addnext");
                startAddActivity();
                break;
            }
            case CopyItem: {
                openView("aftersave_copyitem");
                startCopyActivity();                    // kopiuj dokument o zadanym ID lub stwórz nowy
                break;
            }
            case AddDocument:
            case AddAdvanceInvoiceToTransaction: {
                openView("aftersave_adddocument");
                onAddDocument(actionToDo);
                return;
            }
            default: {
                // Any other action is logged by name and handed to onAddDocument, and the screen
                // then closes.
                onAction("aftersave_other", actionToDo.toString());
                onAddDocument(actionToDo);
                break;
            }
        }

        hideProgress();
    }

    public void navigateToParentList() {
        Intent parentActivityIntent = NavUtils.getParentActivityIntent(this);

        // Without a parent activity intent the up navigation helper is used; with one, the
        // parent's task stack is rebuilt and started.
        if (parentActivityIntent == null) {
            NavUtils.navigateUpFromSameTask(this);
            return;
        }

        TaskStackBuilder.create(this).addNextIntentWithParentStack(parentActivityIntent).startActivities();
    }

    public void performSave(int id) {
        // The guards run in order: controller ready, toolbar hidden, no save already running,
        // controller available; any failing guard returns without a message.
        if (!controllerReady) return;

        if (isToolbarVisible()) return;

        if (processing) return;

        if (!isControllerAvailable()) return;

        // processing is set before the hooks and cleared only after onDataChanged updates the save
        // item, so a call made during onSaveAction returns at the processing guard.
        processing = true;
        setLoading(true);

        beforeSaveItem();
        onSaveAction(id);

        onDataChanged();
        processing = false;
    }

    public void afterDataLoaded() {
        logDebug("onAfterDataLoaded");

        // Save item visibility is updated before focus moves to the initial view.
        onDataLoaded();
        focusInitialView();
    }

    protected void readInputParameters() {
        // This assignment is overwritten at once; a missing EditMode extra becomes
        // ChangeType.fromInt(0).
        mode = ChangeType.change;

        Intent inputParameters = getIntent();

        mode = ChangeType.fromInt(inputParameters.getIntExtra("EditMode", 0));
        lookupMode = inputParameters.getBooleanExtra("LookupMode", false);

        // A missing MessageId gives 0, meaning no message, and a missing
        // BackToSelectedFormParentList gives false.
        messageId = inputParameters.getIntExtra("MessageId", 0);
        backToParentList = inputParameters.getBooleanExtra("BackToSelectedFormParentList", false);

        logDebug("readInputParameters editMode: "+ mode +" ro: "+ isToolbarVisible());

        if (isToolbarVisible()) {
                                                            // readonly view
            clearFocusAndSetReadonly(true);
        }
    }

    /**
     * Accepts every value by default; a subclass can reject a field change.
     */
    public boolean validateValue(String fieldName, int value, Object parentValue, Object currentValue) {
        return true;                                        // domyslnie prawda
    }

    @Override
    public void dismiss() {
        logDebug("before saveEditedItems");

        // dismiss runs the save, so the dismiss call in onSaveMenuClicked leads to saveItem.
        saveItem();

        logDebug("after saveEditedItems");
    }

    public boolean handleOtherMenuItem(int id) {
        return false;
    }

    /**
     * Receives the id given to performSave; it is empty by default.
     */
    protected void onSaveAction(int id) {
    }
}
