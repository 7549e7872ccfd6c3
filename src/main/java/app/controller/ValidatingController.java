/*
 * Base controller that keeps a list of ErrorTooltipView controls and runs data loading. The
 * constructor registers the tooltips under R.id.root_view when that view exists, and bindView,
 * setCallbacks and addView register more, with duplicates ignored. reload runs loadData on an
 * AsyncTask and afterwards either shows the error or calls onDataLoaded. validateAllViews checks
 * registered controls that are visible and enabled, either all of them with focus on the first
 * error or stopping at the first invalid one; the dirty check, reset and clean-marking walk the
 * view tree for DirtyBindable views.
 */
package app.controller;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.activity.AppLog;
import app.resources4.R;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.ui.contract.FragmentHost;
import app.ui.contract.LayoutScreen;
import app.ui.contract.ToolbarScreen;
import app.validation.ErrorTooltipView;
import app.validation.Validator;

import com.talronor.erpxt.base.model.ApiException;

import java.util.ArrayList;
import java.util.List;

public abstract class ValidatingController extends BaseController implements FragmentHost {
    /**
     * Holds each registered tooltip once, as judged by List.contains.
     */
    private List<ErrorTooltipView> views = new ArrayList<>();

    protected abstract void onDataLoaded();

    /**
     * super runs the license setup first; initRootView then needs an AppCompatActivity host.
     */
    public ValidatingController(ToolbarScreen host) {
        super(host);
        views = new ArrayList<>();
        initRootView();
    }

    /**
     * Returns true without validating while the host is alive; otherwise every control is
     * validated and shown, with focus moved to the first error.
     */
    @Override
    public boolean isCollapsed() {
		return isHostAlive() || validateAllViews(true, false);
    }

    /**
     * Like isCollapsed, but validation stops at the first control whose isValid is false.
     */
    @Override
    public boolean isResumed() {
		return isHostAlive() || validateAllViews(true, true);
    }

    protected void onPreSave() {
    }

    @Override
    public void detach() {
        onPreSave();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void reload() {
        // The three null strings are never read by doInBackground; AsyncTask.execute has to be
        // called on the main thread.
        new BackgroundLoadTask().execute(new String[]{null, null, null});
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void setBusy(boolean isDirty) {
    }

    public void onPrepareData() {
    }

    private class BackgroundLoadTask extends AsyncTask<String, Integer, Long> {
        ApiException error = null;
        @Override
        protected Long doInBackground(String... params) {
            try {
                loadData();
            } catch (ApiException e) {
				error = e;
            }
            // Progress goes to the empty onProgressUpdate, and the Long result is not used.
            publishProgress(100);
            return Long.valueOf(1);
        }

        @Override
        protected void onPostExecute(Long result) {
            // On an error onDataLoaded is skipped, so the subclass binding does not run.
            if (error != null) {
                getHost().refreshUi();
                getHost().describeError(error);

            } else {
                onDataLoaded();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }

    protected void loadData() throws ApiException {

    }
    /**
     * This walks the tree depth-first but does not descend into an ErrorTooltipView. onDetached
     * runs each time a control is found, even if it was already registered.
     */
    private void collectViews(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View cv = root.getChildAt(i);
            if (cv instanceof ErrorTooltipView) {
				ErrorTooltipView control = (ErrorTooltipView)cv;

				control.onDetached();
                registerView(control);
            } else if (cv instanceof ViewGroup) {
                collectViews((ViewGroup)cv);
            }
        }

    }

    /**
     * Stops at the first dirty view found; a DirtyBindable view is not searched for children.
     */
    private boolean anyViewDirty(ViewGroup root) {
        boolean result = false;
        for (int i = 0; i < root.getChildCount(); i++) {
            View cv = root.getChildAt(i);
            if (cv instanceof DirtyBindable) {
				DirtyBindable c = (DirtyBindable)cv;
                if (c.isDirty()) {
					AppLog.logDebug("checkIfAnyIsDirty: " + c.getId() + " | " + c.getBindingValue() + " | " + c.getString());
                    result = true;
                    break;
                }
            } else if (cv instanceof ViewGroup) {
                result |= anyViewDirty((ViewGroup)cv);
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A null control is ignored.
     */
    private void registerView(ErrorTooltipView control) {
        if (control == null) {
            return;
        }
        if (!views.contains(control)) {
            views.add(control);
        }
    }

    /**
     * A null root does nothing; a DirtyBindable is cleared and its children are not visited.
     */
    private void resetChildViews(ViewGroup root) {
        if (root == null) {
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View cv = root.getChildAt(i);
            if (cv instanceof DirtyBindable) {
				DirtyBindable c = (DirtyBindable)cv;
                c.clearState();
            } else if (cv instanceof ViewGroup) {
                resetChildViews((ViewGroup)cv);
            }
        }
    }

    /**
     * Throws AssertionError on null, but initRootView passes only a non-null view.
     */
    private void setRootView(ViewGroup parentView) {
        if (parentView == null) {
            throw new AssertionError("parentView nie może być NULL");
        }

        if (views == null) {
            views = new ArrayList<>();
        }
        registerViewsIn(parentView);
    }


    /**
     * When the layout has no root_view, nothing is registered here.
     */
    private void initRootView() {
        ViewGroup parentView = (ViewGroup) findViewById2(R.id.root_view);
        if (parentView != null) {
            setRootView(parentView);
        }

    }

	/**
	 * @param updateFormState move focus to the first view with an error
	 * @param stopAtFirstFailure use each view's own check and stop at the first failure
	 * @return False if form invalid
	 */
    private boolean validateAllViews(boolean updateFormState, boolean stopAtFirstFailure) {
        if (isHostAlive()) {
            return true;
        }
        AppLog.logDebug("validateAllViews: " + updateFormState);
        boolean result = true;
        boolean focusSet = false;
        for (ErrorTooltipView c : views) {
            View cv = (View)c;
			String s = String.valueOf(cv.getId());
            if (c instanceof DirtyBindable) {
				DirtyBindable dirty = (DirtyBindable)c;
                s += " " + dirty.getStringId();
            }
            AppLog.logDebug("vaidate view: " + s);
            // Hidden or disabled controls are skipped and do not change the result.
            if (cv.getVisibility() == View.VISIBLE && cv.isEnabled()) {

                // This path validates and shows every control. With updateFormState only an Error
                // level fails the form; without it any level other than OK does.
                if (!stopAtFirstFailure) {
					ResultLevel level = c.validateAndShow(true);
					AppLog.logDebug("vr: " + s + " : " + level);
                    if (updateFormState) {
                        if (level == ResultLevel.Error) {
                            if (!focusSet && !stopAtFirstFailure && c instanceof View) {
                                View cv2 = (View)c;

                                if (cv2.isFocusable()) {

                                    cv2.requestFocus();
                                } else {
                                    // For a view that is not focusable, the host provides a target
                                    // through inflateView, and focus is requested only when that
                                    // target is an EditText; focusSet becomes true either way.
                                    View focusTarget = getFocusTarget(cv2);
                                    if (focusTarget != null && focusTarget instanceof EditText) {
                                        focusTarget.requestFocusFromTouch();
                                    }
                                }
                                AppLog.logDebug("focus set on!");
                                focusSet = true;
                            }
                            result = false;
                        }
                    } else {
                        if (level != ResultLevel.OK) {
							result = false;
                        }
                    }
                } else {
                    // result holds the latest control's isValid, and the loop ends on the first
                    // false: with A valid and B invalid, the method returns false and C is never
                    // checked. An empty list returns true.
                    result = c.isValid();
                    if (!result) {
                        break;
                    }
                }
            }

        }
		AppLog.logDebug(" after validateAllViews: " + result);
        return result;
    }

    protected void registerViewsIn(ViewGroup root) {
        collectViews(root);
    }

    /**
     * tooltipId must resolve under parent. An editId of 0 means no edit view, and a hintId of 0 or
     * less gives an empty hint.
     */
    protected void bindView(View parent, int tooltipId, int editId, int hintId, final Validator callback) {
        ErrorTooltipView opSimpleErrorTooltip =  parent.findViewById(tooltipId);

        View editView = null;
        if (editId != 0) {
            editView = parent.findViewById(editId);
        }
        String hint = "";
        if (hintId > 0) {
            hint = parent.getContext().getResources().getString(hintId);
        }
        opSimpleErrorTooltip.addValidator(callback, editView, hint);
        registerView(opSimpleErrorTooltip);
    }

    protected void bindViewSimple(View parent, int tooltipId, final Validator callback) {
        bindView(parent, tooltipId, 0, 0, callback);
    }

    /**
     * Unlike bindView, an id that is not found is silently ignored.
     */
    protected void addView(View parent, int tooltipId) {
        if (views == null) {
            views = new ArrayList<>();
        }

        ErrorTooltipView control = parent.findViewById(tooltipId);
        if (control != null) {
            registerView(control);
        }
    }

    /**
     * Null gives null; the host must be a LayoutScreen or the cast throws.
     */
    public View getFocusTarget(View view) {

        if (view == null) {
            return null;
        }

        return ((LayoutScreen)getHost()).inflateView(view);

    }

    protected boolean isReloadRequired() {
        return false;
    }

    /**
     * Every DirtyBindable under root is cleared; with refresh, every registered tooltip is
     * revalidated and shown, hidden ones included.
     */
    protected void resetViewsAndRefresh(ViewGroup root, boolean refresh) {
        resetChildViews(root);
        if (refresh) {
            for (ErrorTooltipView control : views) {
				control.validateAndShow(true);
            }
        }
    }

    @Override
    public void inflateInto(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            if (view instanceof DirtyBindable) {
                DirtyBindable bindable = (DirtyBindable) view;
                bindable.setDirty(false);
            } else if (view instanceof ViewGroup) {
                inflateInto((ViewGroup) view);
            }

        }
    }

    @Override
    public void setCallbacks(ErrorTooltipView opSimpleErrorTooltip, Validator callback) {
        opSimpleErrorTooltip.addValidator(callback, null, null);
        registerView(opSimpleErrorTooltip);
    }

    @Override
    public boolean attachTo(ViewGroup root) {
        return anyViewDirty(root);
    }
}
