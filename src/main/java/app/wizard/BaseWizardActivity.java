package app.wizard;

import android.os.Bundle;

import app.generated.res.StringRes;
import app.resources4.ResourceIds;
import app.ui.contract.FragmentHost;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

/**
 * Base of a step-by-step form screen (the company-data wizard). It sets the subclass's view
 * binding as content, binds its controller and has it load the data in the background; when the
 * controller is done (it hides the progress) the subclass sets its fields up. Next runs the
 * subclass's step logic; the controller saves, and a finished save closes the screen with an OK
 * result.
 */
public abstract class BaseWizardActivity extends OpBaseActivity {
    /** Set by the subclass once its fields are set up; until then field changes are ignored. */
    protected boolean setupDone = false;

    /** True while a save runs; a second Next is skipped meanwhile. */
    private boolean busy = false;

    /** Called when there is no controller to load the data. */
    protected abstract void onSetupEmpty();

    protected abstract void onNextClicked();

    /** Inflates the binding and sets its root as content. */
    protected abstract void inflateViewBinding();

    /** Creates the controller that getFragmentHost returns; the content view is set by then. */
    protected abstract void bindController();

    public abstract int getLayoutId();

    public abstract FragmentHost getFragmentHost();

    protected abstract String getTitleText();

    protected abstract int getMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateViewBinding();
        bindController();
        FragmentHost controller = getFragmentHost();
        if (controller == null) {
            onSetupEmpty();
            return;
        }
        showProgress(ResourceIds.loading);
        controller.reload();
    }

    @Override
    protected String getToolbarTitleOverride() {
        return getTitleText();
    }

    /** Subclasses bind their fields to the loaded data here. */
    protected void setupFields() {
    }

    /** Called once the controller has loaded and bound the data. */
    protected void onDataLoaded() {
    }

    /** Subclasses copy the form into the model first; the save then counts as running. */
    protected void saveUserData() {
        setBusy(true);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isHostAlive() {
        return !busy && !isFinishing() && !isDestroyed();
    }

    public boolean isFormValid() {
        FragmentHost controller = getFragmentHost();
        return controller != null && controller.isResumed();
    }

    public void showProgress(int messageResId) {
        runOnUiThreadPosted(messageResId);
    }

    /**
     * Only hides the progress (OpBaseActivity's closes the screen). The first time, after the
     * controller's load, the subclass sets its fields up.
     */
    @Override
    public void hideProgress() {
        refreshUi();
        if (!setupDone) {
            onDataLoaded();
        }
    }

    protected void finishLoading() {
        refreshUi();
    }

    /** A finished save closes the wizard with an OK result. */
    public void onSaved() {
        super.hideProgress();
    }

    /** A failed save: the screen stays open for another try. */
    public void showError() {
        setBusy(false);
        showError(StringRes.genericError);
    }

    protected String resolveString(int resId) {
        return getString(resId);
    }
}
