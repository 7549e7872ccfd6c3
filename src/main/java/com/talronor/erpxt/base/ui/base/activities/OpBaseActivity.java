/*
 * Base activity with shared screen plumbing: toolbar and options-menu setup from MenuItemSpec
 * lists, view helpers, keyboard detection, up navigation, and background tasks with progress and
 * API error routing. Each background call starts a new Thread. The UI thread is first asked to
 * hide and then show the ProgressManager progress. The worker runs BackgroundTask.execute and
 * posts error handling, a progress hide and the task's onError back with runOnUiThread.
 * handleApiError maps the exception type to a block screen, a toast, or a restart of the
 * application's entry activity. Subclasses customize behaviour by overriding empty or default
 * hooks.
 */
package com.talronor.erpxt.base.ui.base.activities;

import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.CashLimitQuestion;
import app.callback.Callback2;
import app.ui.contract.DirtyBindable;
import app.ui.contract.ToolbarScreen;
import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog2.DialogUtils;
import app.ui2.MenuItemSpec;
import resources.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import resources.ViewIds;
import com.talronor.erpxt.mbr.ui.common.BlockLoginActivity;
import app.session.AppState;
import app.support.DecimalUtils;
import app.support.KeyboardHelper;
import app.support.ResultCallback;
import app.activity.ActivityTracker;
import app.validation.ErrorTooltipView;
import app.validation.Validator;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.widget.NestedScrollView;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.user.ApiExceptionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

public class OpBaseActivity extends PermissionBaseActivity implements ToolbarScreen, app.menu.RestRequest.ApiErrorHandler
{
    protected OpBaseActivity() {
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public ProgressManager getPresenter() {
        return presenter;
    }

    /**
     * Returns the status bar height plus the navigation bar height plus the visible window frame
     * height, each resolved from system dimens. A dimen that is not found counts as 0. The
     * keyboard listener subtracts this sum from the root view height. For example, with a 2000 px
     * root, a 60 px status bar, a 120 px nav bar and a 1820 px visible frame the result is 2000,
     * so the difference is 0 and the keyboard counts as hidden. A 1200 px frame instead gives a
     * difference of 620, so it counts as shown.
     */
    public Integer computeTopInset() {
        Resources resources = this.getResources();
        // Navigation bar height
        int navigationBarHeightIdentifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = navigationBarHeightIdentifier > 0 ? resources.getDimensionPixelSize(navigationBarHeightIdentifier) : 0;
        int statusBarHeight = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int usableHeight = rect.height();
        return statusBarHeight + navigationBarHeight + usableHeight;
    }

    /// addMenuItem returns index of MenuItem
    public final int addMenuItem(int titleResourceId, int drawableResId, boolean showIcon, int action)
    {
        // The new item's id is its position in menuItems, so ids start at 0. They stay at or below
        // 1000 for any realistic count, so onCreateOptionsMenu uses the id itself as the sort
        // order.
        int index = this.menuItems.size();
        this.menuItems.add(new MenuItemSpec(index, titleResourceId, drawableResId, showIcon, action, false));

        return index;
    }

    /**
     * Default hook that shows every item; subclasses override it to hide items by id or by the
     * spec's enabled flag.
     */
    public boolean isMenuItemVisible(int itemId, boolean menuItemEnabled)
    {
        return true;
    }

    /**
     * Applies isMenuItemVisible and each spec's showAsAction to items already added to the menu.
     * Until onCreateOptionsMenu has run, menuItems is null and this returns without touching the
     * menu.
     */
    public void updateMenuVisibility()
    {
        if(this.menuItems == null)
            return;

        if(this.menuItems.size() == 0)
            return;

        // Specs are matched to menu items by id; specs past the menu's size are
        // skipped.
        for(int index = 0; index < this.menuItems.size(); index++)
        {
            MenuItemSpec spec = this.menuItems.get(index);
            boolean visible = isMenuItemVisible(spec.id, spec.enabled);
            if(this.menu.size() > index)
            {
                MenuItem item = this.menu.findItem(spec.id);

                if(item != null)
                {
                    item.setVisible(visible);
                    item.setShowAsAction(spec.showAsAction);
                }
            }
        }
    }

    /**
     * Static accessors that let the anonymous layout listener read and write the private keyboard
     * fields through the outer instance.
     */
    static ViewGroup readRootContainer(OpBaseActivity activity) {
        return activity.rootContainer;
    }

    static Boolean readKeyboardShown(OpBaseActivity activity) {
        return activity.keyboardShown;
    }

    static void setKeyboardShown(OpBaseActivity activity, Boolean value) {
        activity.keyboardShown = value;
    }

    /**
     * Called on every onStart with AppState.getClientMap(); the default does nothing.
     */
    protected void initSections(LinkedHashMap<String, Integer> sections) {

    }

    /**
     * A non-null return replaces the toolbar title when initToolbar runs.
     */
    protected String getToolbarTitleOverride() {
        return null;
    }

    /**
     * Both text setters silently do nothing when the view id is not found in the current layout.
     */
    protected void setTextResource(int viewId, int resourceId) {
        TextView view = findViewById(viewId);
        if (view != null)
            view.setText(resourceId);
    }

    protected void setTextById(int viewId, String text) {
        TextView view = findViewById(viewId);
        if (view != null)
            view.setText(text);
    }

    public void setFullscreen() {
        KeyboardHelper.toggleKeyboard(getWindow());
    }

    protected void openUrl(String url) {
        if (url == null)
            return;
        if (url.length() == 0)
            return;

        if (!url.startsWith("http://")
                && !url.startsWith("https://"))
            url = "http://" + url;

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    protected void addMenuItemSimple(int id, int action, int drawableResId) {
        // The id doubles as the title resource id, and the item is created with showIcon false.
        menuItems.add(new MenuItemSpec(id, id, drawableResId, false, action, false));
    }

    protected Integer getDefaultFlags() {
        return 0;
    }

    /**
     * A call with no varargs passes an empty array, not null, so it still goes to the formatted
     * path. Only an explicit null array falls back to the plain info toast.
     */
    protected void showFormattedToast(int messageId, Object... args) {
        if (args == null)
            showToastResId(messageId);
        else
            DialogUtils.showFormattedInfo(this, messageId, args);
    }

    /**
     * A null flags value leaves the intent's default flags untouched.
     */
    protected void startActivityWithFlags(Class<?> destination, Integer flags) {
        Intent intent = new Intent(OpBaseActivity.this, destination);
        if (flags != null)
            intent.setFlags(flags);
        startActivity(intent);
    }

    public <TResponse extends AddUpdateResponse> void executeApiCall(Call<TResponse> call) {
        executeApiCallWithCallback(call, null);
    }

    /**
     * execute runs on the worker thread through runInBackground and stores the synchronous call's
     * response. onFinished then hands that response to the optional callback when success is true.
     */
    protected <TResponse extends AddUpdateResponse> void executeApiCallWithCallback(Call<TResponse> call,
                                                                                    ResultCallback<TResponse> callback) {
        showDialog(new BackgroundTask() {
            TResponse response;

            @Override
            public void onFinished(boolean success) {
                if (!success)
                    showProgress();
                else if (callback != null)
                    callback.accepted(response);
            }

            @Override
            public boolean execute() throws ApiException {
                response = CallSyncExecutor.executeSync(call);
                return true;
            }
        });
    }

    protected void setViewEnabled(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null)
            view.setEnabled(visible);
    }

    public void finishCancelled() {
        Intent resultValue = new Intent();
        setResult(Activity.RESULT_CANCELED, resultValue);
        finishSafely();
    }

    /**
     * Returns the canonical name of the runtime class. logDebug uses it as the prefix for every
     * log line.
     */
    protected String getScreenName() {
        String toolbarTitle = getToolbarTitleText();
        Class<?> clazz = this.getClass();
        if (getClass().getEnclosingClass() != null)
            return clazz.getCanonicalName();
        return clazz.getCanonicalName();
    }

    protected boolean isVisibleById(int viewId) {
        View view = findViewById(viewId);
        if (view == null)
            return false;
        return (view.getVisibility() == View.VISIBLE);
    }

    protected void clearFocus() {
        View focused = getCurrentFocus();
        if (focused != null)
            focused.clearFocus();
    }

    /**
     * Resolves the up target from the manifest parent first, then from backActivityClass. A lookup
     * failure is only logged. With no target the activity falls back to onBackPressed. When the
     * parent must run in a new task, a synthetic back stack is built; otherwise navigateUpTo
     * returns within the current task.
     */
    public static void navigateUp(Activity activity, Class<? extends Activity> backActivityClass) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null && backActivityClass != null) {
            try {
                upIntent = NavUtils.getParentActivityIntent(activity, backActivityClass);
            }
            catch (PackageManager.NameNotFoundException exception) {
                AppLog.logInfo(Log.getStackTraceString(exception));
            }
        }
        if (upIntent == null)
            activity.onBackPressed();
        else if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
            taskStackBuilder.addNextIntentWithParentStack(upIntent);
            taskStackBuilder.startActivities();
        } else
            NavUtils.navigateUpTo(activity, upIntent);
    }

    /**
     * Called from onCreate right after super. It turns off the enter transition, locks orientation
     * to getScreenOrientation and fills displayMetrics from the default display.
     */
    protected void setupWindow() {
        // disable activities transition
        overridePendingTransition(0, 0);

        // setup screen orientation
        setRequestedOrientation(getScreenOrientation());

        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        logDebug("onCreate: " + getScreenName());
    }

    protected void prepareResult(Intent intent) {
    }

    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Shows the standard progress message and always routes API errors to handleApiError.
     * postProgressFlag controls whether that handler shows a message.
     */
    public void runWithProgressFlag(BackgroundTask task, boolean postProgressFlag) {
        runInBackground(StringIds.progressMessage, postProgressFlag, true, task);
    }

    /**
     * Runs the task on a new thread with no progress display and no handleApiError routing. The
     * result and any ApiException are always delivered to task.onError on the UI thread.
     */
    public void runInBackgroundQuietly(BackgroundTask task) {
        Runnable runnable = new Runnable() {

            ApiException apiException = null;
            boolean success = false;

            @Override
            public void run() {
                try {
                    success = task.execute();
                } catch (ApiException exception) {
                    logDebug("runProgressDialog - onApiError");
                    success = false;
                    apiException = exception;
                }

                final Runnable finish = new Runnable() {
                    @Override
                    public void run() {
                        task.onError(success, apiException);
                    }
                };
                runOnUiThread(finish);
            }
        };
        thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void showDialog(BackgroundTask task) {
        // Standard path for tasks: progress message shown, API errors handled and their messages
        // displayed.
        runInBackground(StringIds.progressMessage, true, true, task);
    }

    @Override
    public void hideProgress() {
        // Finishes the screen with RESULT_OK. Before that, prepareResult lets a subclass put
        // result extras into the returned intent.
        Intent resultValue = new Intent();
        prepareResult(resultValue);
        setResult(Activity.RESULT_OK, resultValue);
        finishSafely();
    }

    @Override
    public void showProgress() {
        onLoadingChanged(true);
    }

    public void onLoadingChanged(boolean loading) {
    }

    public void showView(int viewId) {
        showMessageRes(viewId, true);
    }

    public void showViewById(int viewId) {
        showMessageRes(viewId, true);
    }

    @Override
    public void showTitle(int viewId) {
        showMessageRes(viewId, false);
    }

    public void setViewVisibilityValue(int viewId, int visibilityValue) {
        View view = findViewById(viewId);
        if (view != null)
            view.setVisibility(visibilityValue);
    }

    @Override
    public void showMessageRes(int viewId, Boolean visible) {
        View view = findViewById(viewId);
        if (view == null)
            return;
        // A null visible is treated as false, giving GONE. Visibility is only written when it
        // actually changes.
        final int visibility = (visible != null && visible) ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Resolves resourceId to a string and passes it as the single format argument. The first id is
     * used as the format string resource of a formatted error dialog, not as a view.
     */
    public void showMessageById(int viewId, int resourceId) {
        showFormattedMessage(viewId, getString(resourceId));
    }

    /**
     * The same empty-array versus null rule as showFormattedToast applies: only a null array shows
     * the plain error resource.
     */
    public void showFormattedMessage(int resourceId, Object... args) {
        if (args == null)
            showError(resourceId);
        else
            DialogUtils.showFormattedError(this, resourceId, args);
    }

    /**
     * Both steps post to the UI thread. When called from a background thread, the presenter's
     * delayed hide is queued before the new progress display, so the progress ends up shown.
     */
    public void runOnUiThreadPosted(int progressResId) {
        refreshUi();
        runOnUiThread(() -> showPresenterProgress(progressResId));
    }

    public void refreshUi() {
        runOnUiThread(this::refreshPresenter);
    }

    @Override
    public String describeError(ApiException error) {
        return handleApiError(error, true);
    }

    @Override
    public void showError(int messageId) {
        DialogUtils.showErrorRes(this, messageId);
    }

    @Override
    public void showToast(String message) {
        DialogUtils.showError(this, message);
    }

    @Override
    public void showHtml(Spanned message) {
        DialogUtils.showErrorSpanned(this, message);
    }

    public void showToastResId(int messageId) {
        DialogUtils.showInfoResFor(this, messageId);
    }

    /**
     * AccessDenied opens the back-mode block screen and returns "". Unauthorized and
     * ServiceUnavailable restart the application's activity class with a login-session refresh
     * request and return "". Any other type shows the user-friendly message when showErrors is set
     * and returns it. A null or purely integer message is returned but not shown.
     */
    public String handleApiError(ApiException error, boolean showErrors) {
        logDebug("OpBaseActivity::onApiError: showErrors: " + showErrors + "|" + error);
        final ApiExceptionType exType = error.getExceptionType();
        logDebug("OpBaseActivity::onApiError: showErrors: " + showErrors + "|" + error + "| exType: " + exType);
        if (exType == ApiExceptionType.AccessDenied) {
            showBackScreen();
        } else if (exType != ApiExceptionType.Unauthorized
                && exType != ApiExceptionType.ServiceUnavailable) {
            if (showErrors) {
                String errorMessage = error.getUserFriendlyMessage(getResources());
                if (errorMessage != null && !DecimalUtils.isInteger(errorMessage)) {
                    showToast(errorMessage);
                }
                return errorMessage;
            }
        } else {
            logDebug("OpBaseActivity::onApiError:exType: " + exType);
            Class<?> activityClass = BaseApplication.getActivityClass();

            Intent nextActivity = new Intent(this, activityClass);
            nextActivity.putExtra("Logout", false);
            nextActivity.putExtra("RefreshLoginSession", true);
            if (exType == ApiExceptionType.ServiceUnavailable) {
                // For ServiceUnavailable the whole task is cleared and this screen then finishes
                // as cancelled. For Unauthorized the current screen stays in the stack.
                nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                nextActivity.putExtra("ServiceUnavailable", true);
            }
            logDebug("OpBaseActivity::onApiError::Start:" + nextActivity.getComponent().getClassName());
            this.startActivity(nextActivity);
            if (exType == ApiExceptionType.ServiceUnavailable) {
                logDebug("OpBaseActivity::onApiError::finishOnCancel");
                finishCancelled();
            }
        }
        return "";
    }

    @Override
    public void showStatus(boolean handleErrors, Boolean showErrors, BackgroundTask task) {
        runInBackground(StringIds.progressMessage, showErrors, handleErrors, task);
    }

    /**
     * The worker posts its UI work in this order: handleApiError (when handleErrors is set and
     * execute threw), the presenter's delayed hide, then task.onError with the result. Because
     * posts from a background thread queue in order, the error is handled before the task sees the
     * failure. The thread field keeps only the most recently started thread.
     */
    private void runInBackground(int progressResId, boolean showErrors, boolean handleErrors, BackgroundTask task) {
        runOnUiThreadPosted(progressResId);
        Runnable runnable = new Runnable() {

            ApiException apiException = null;
            boolean result = false;

            @Override
            public void run() {
                try {
                    result = task.execute();
                } catch (ApiException exception) {
                    logDebug("runProgressDialog - onApiError");
                    if (handleErrors)
                        runOnUiThread(() -> handleApiError(exception, showErrors));
                    result = false;
                    apiException = exception;
                }
                OpBaseActivity.this.refreshUi();
                final Runnable finish = new Runnable() {
                    @Override
                    public void run() {
                        task.onError(result, apiException);
                    }
                };
                runOnUiThread(finish);
            }
        };
        thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // gallery permission request
            case 1101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImagePicker();
                } else {
                    showMessageById(StringIds.permissionDenied,
                            StringIds.photoAccess);
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void startImagePicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ACTION_PICK carries an action, so the startActivityForResult override does not set this
        // marker; it is set here explicitly.
        getIntent().putExtra("ExternalIntentStarted", true);
        startActivityForResult(photoPickerIntent, 3003);

    }

    private void readBackToMainExtra() {
        // Only called when the intent has extras, so extras is non-null here. A missing key leaves
        // backToMainActivity at its default false.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("BackToMainActivity")) {
            this.backToMainActivity = getIntent().getBooleanExtra(
                    "BackToMainActivity", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();

        if (getIntent().getExtras() != null) {
            readBackToMainExtra();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuItems is rebuilt on every menu creation, so onPrepareMenuItems must re-add all items
        // each time.
        this.menu = menu;
        this.menuItems = new ArrayList<>();

        this.onPrepareMenuItems(this.menu);

        // Ids above 1000 get increasing sort orders starting at 1001 in list order; lower ids use
        // the id itself as the order. Ids 3, 1005 and 2000 thus get orders 3, 1001 and 1002.
        int order = 1000;
        for (MenuItemSpec menuItem : this.menuItems) {
            int sortOrder;
            if (menuItem.id > 1000) {
                order = order + 1;
                sortOrder = order;
            } else
                sortOrder = menuItem.id;
            MenuItem addedMenuItem = menu.add(Menu.NONE, menuItem.id, sortOrder, menuItem.title);
            if (menuItem.iconResId > 0) {
                addedMenuItem.setIcon(menuItem.iconResId);
            }
            // Every item starts hidden and in the overflow. updateMenuVisibility then sets the
            // real visibility and show-as-action from the specs.
            addedMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            addedMenuItem.setVisible(false);
        }
        this.updateMenuVisibility();
        return super.onCreateOptionsMenu(menu);

    }

    protected void onKeyboardShown(int keyboardHeight) {

    }

    protected void onKeyboardHidden() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        initSections(AppState.getClientMap());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // lifecycleTracker is told about each resume and pause of this screen.
        lifecycleTracker.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        logDebug("onPause: " + getScreenName());

        super.onPause();

        lifecycleTracker.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        logDebug("onDestroy: " + getScreenName());

        // The posted delayed hide and presenter.reset run before super.onDestroy, and the layout
        // listener is detached so it no longer fires for this screen.
        refreshUi();

        removeLayoutListener();
        this.presenter.reset();

        super.onDestroy();
    }

    public void onPrepareMenuItems(Menu menu) {
    }

    private ViewGroup rootContainer;
    /**
     * Tri-state: null means the keyboard state is not known yet. So the first layout pass always
     * fires exactly one of onKeyboardShown or onKeyboardHidden.
     */
    private Boolean keyboardVisible = null;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout() {
            ViewGroup rootContainer = readRootContainer(OpBaseActivity.this);
            View rootView = rootContainer.getRootView();
            // A positive difference means something, taken to be the keyboard, covers part of the
            // root view. The callbacks fire only on transitions, not on every layout pass.
            final int keyboardHeight = rootView.getHeight() - computeTopInset();
            if (keyboardHeight > 0) {
                if (keyboardShown == null || !keyboardShown) {
                    keyboardShown = true;
                    onKeyboardShown(keyboardHeight);
                }
            } else {
                if (keyboardShown == null || keyboardShown) {
                    keyboardShown = false;
                    onKeyboardHidden();
                }
            }
        }
    };

    private void removeLayoutListener() {
        if (layoutListenerAttached) {
            ViewTreeObserver viewTreeObserver = rootContainer.getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private boolean layoutListenerAttached = false;

    /**
     * Attaches at most once per activity. The id must resolve to a view in the current layout,
     * because its ViewTreeObserver is used straight away.
     */
    protected void initKeyboardListener(int fragmentContainerId) {
        if (layoutListenerAttached)
            return;
        rootContainer = findViewById(fragmentContainerId);
        // add global layout listener
        ViewTreeObserver vto = rootContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);

        layoutListenerAttached = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 3009 shows the request-completed info message.
        // Other results only reach the superclass.
        if (resultCode == RESULT_OK && requestCode == 3009) {
            DialogUtils.showInfoResFor(this, StringIds.requestCompleted);
        }
    }

    public void updateCashLimitHidden(String key, Boolean value) {
        CashLimitQuestion.updateCashLimitHidden(key, value);
    }

    /**
     * Posts the scroll so it runs after the view is laid out. fullScroll(FOCUS_DOWN) then moves to
     * the bottom of the content before the optional action runs.
     */
    protected void scrollToTopAndRun(int scrollViewId, Callback2 action) {
        NestedScrollView scrollView = findViewById(scrollViewId);
        if (scrollView == null) {
            return;
        }
        scrollView.post(() -> scrollDownAndRun(scrollView, action));
    }

    private static void scrollDownAndRun(NestedScrollView scrollView, Callback2 callback) {
        scrollView.fullScroll(View.FOCUS_DOWN);
        if (callback != null)
            callback.run();
    }

    private void refreshPresenter() {
        presenter.hideDelayed();
    }

    private void showPresenterProgress(int progressResId) {
        this.presenter.showProgress(progressResId);
    }

    public void onDataReady() {

    }

    protected ProgressManager createPresenter() {
        return new ProgressManager();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only intents without an action, such as explicit component intents, mark this screen's
        // own intent with ExternalIntentStarted.
        if (intent.getAction() == null)
            getIntent().putExtra("ExternalIntentStarted", true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (intent.getAction() == null)
            getIntent().putExtra("ExternalIntentStarted", true);
    }

    public DisplayMetrics displayMetrics;

    public void startWithBackStack(Intent intent) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        stackBuilder.startActivities();
    }

    Thread thread;

    public List<MenuItemSpec> menuItems;
    public Menu menu;
    private Boolean keyboardShown = null;

    /**
     * Initialized during construction, before any subclass field initializers run. An overriding
     * createPresenter therefore cannot rely on subclass fields.
     */
    protected ProgressManager presenter = createPresenter();
    protected ActivityTracker lifecycleTracker = new ActivityTracker();
    protected DialogUtils dialogUtils = new DialogUtils();

    /**
     * Returns "" when there is no toolbar or it has no title.
     */
    protected String getToolbarTitleText()
    {
        if(this.toolbar != null)
        {
            if(this.toolbar.getTitle() != null)
                return this.toolbar.getTitle().toString();
        }

        return "";
    }

    @Override
    public String getScreenTitle()
    {
        return getTitle().toString();
    }

    protected void setNavigationListener(View.OnClickListener listener)
    {
        // getToolbar may still return null when the layout has no toolbar view.
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(DrawableIds.navigationBack);
        toolbar.setNavigationOnClickListener(listener);
    }

    protected void setupBackNavigation(Activity backActivity)
    {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(DrawableIds.navigationBack);
        // A click navigates up from the given activity with no fallback class. Without a manifest
        // parent it behaves like a back press.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(backActivity, view));
    }

    protected void clearFocusAndSetReadonly(boolean needToSetReadonly)
    {
        clearFocus();
        // Read-only state applies to the content root found by id; a missing root is ignored.
        setViewsReadonly(this.getContentRoot(), needToSetReadonly);
    }

    private static void onNavigationClick(Activity activity, View v)
    {
        OpBaseActivity.navigateUp(activity, null);
    }

    private boolean hideKeyboardOnTouch(View view, MotionEvent ev) {
        KeyboardHelper.hideKeyboard(this);
        return false;
    }

    protected void hideKeyboard() {
        KeyboardHelper.hideKeyboard(this);
    }

    /**
     * Only the given view gets the listener, not its children. EditText roots are skipped so
     * touching a field does not close the keyboard. The listener returns false, so touches
     * continue to normal handling.
     */
    protected void attachTouchListener(View rootView) {
        if (rootView == null)
            return;
        if (rootView instanceof EditText) {
            return;
        }

        rootView.setOnTouchListener( (view, ev) -> hideKeyboardOnTouch(view, ev));
    }

    private void setViewsReadonly(ViewGroup viewRoot, boolean readonly) {
        if (viewRoot == null)
            return;
        for (int it = 0; it < viewRoot.getChildCount(); ++it) {
            View view = viewRoot.getChildAt(it);
            // A DirtyBindable child receives the flag itself and is not descended into. Other
            // ViewGroups are searched recursively.
            if (view instanceof DirtyBindable)
                ((DirtyBindable) view).setReadonly(readonly);
            else if (view instanceof ViewGroup)
                setViewsReadonly((ViewGroup) view, readonly);
        }
    }

    protected void attachValidator(int viewId, int anchorViewId, int messageResId, Validator validator) {
        ErrorTooltipView tooltipView = (ErrorTooltipView) findViewById(viewId);
        // A message id of 0 or less gives an empty message, and an anchor id of 0 gives no anchor.
        // The tooltip view is cast without a type check, so the id must point to an
        // ErrorTooltipView or be absent.
        String message = messageResId > 0 ? getString(messageResId) : "";
        View anchorView = anchorViewId != 0 ? findViewById(anchorViewId) : null;
        if (tooltipView != null)
            tooltipView.addValidator(validator, anchorView, message);
    }

    protected void attachValidator(int viewId, Validator validator) {
        attachValidator(viewId, 0, 0, validator);
    }

    protected void setupStatusBar() {
        Window window = getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // the status bar is not translucent, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getColorCompat(ColorIds.statusBar));
    }

    public void onSaveAction(boolean isNewRequest)
    {
        // onAction receives "save" with mode "addNew" or "update"; openView passes an empty mode.
        String action = isNewRequest ? "addNew" : "update";
        this.onAction("save", action);
    }

    public void onOpenAction()
    {
        this.openView("open");
    }

    public void openView(String action)
    {
        this.onAction(action, "");
    }

    @Override
    public boolean isToolbarVisible()
    {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        // Lazily initializes from the layout on first access.
        if (toolbar == null)
            initToolbar();
        return toolbar;
    }

    @Override
    public void setupToolbar() {
        initToolbar();
    }

    protected void onViewsReady() {
    }

    public void onAction(String action, String mode)
    {
    }

    protected boolean checkPermission(int permissions)
    {
        // Passes this screen's log tag, default flags and back-enabled setting to the
        // application's permission checker. The false argument is fixed.
        return BaseApplication.getAppComponents().getPermissionChecker().hasPermission(permissions, this.getLogTag(), this.getDefaultFlags(), false, this.isBackEnabled());
    }

    protected String getLogTag()
    {
        return "";
    }

    public void openNewTask(Class<?> activityClass)
    {
        // Starts the class as the root of a new task, clearing activities above it without
        // animation.
        Integer flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        this.logDebug("openNewView: " + activityClass.toString() + " flags: " + flags);
        this.startActivityWithFlags(activityClass, flags);
    }

    protected boolean isBackEnabled()
    {
        return true;
    }

    public void openBackModeScreen(Boolean backMode)
    {
        // Does nothing while the application reports itself locked. Otherwise it opens
        // BlockLoginActivity with this screen's title, the back mode and the backToMainActivity
        // flag, and this screen finishes as cancelled.
        if(BaseApplication.isLocked())
            return;

        //BACK MODE SCREEN
        Intent nextActivity = new Intent(this, BlockLoginActivity.class);
        nextActivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        nextActivity.putExtra("Title", this.getToolbarTitleText());
        nextActivity.putExtra("BackMode", backMode);
        nextActivity.putExtra("BackToMainActivity", backToMainActivity);
        this.startActivity(nextActivity);

        this.overridePendingTransition(0, 0);

        this.finishCancelled();
    }

    public Boolean backToMainActivity = false;

    protected void showBackScreen()
    {
        openBackModeScreen(true);
    }

    protected void resetNavigationIcon() {
        if (this.getToolbar() != null) {
            this.getToolbar().setNavigationIcon(DrawableIds.navigationBack);
            this.getToolbar().setPadding(0, 0, 0, 0);
        }
    }

    protected Toolbar toolbar;

    protected int getToolbarId()
    {
        return ViewIds.toolbar;
    }

    protected void initToolbar()
    {
        // Idempotent: once a toolbar is found the method returns early. When the id does not
        // resolve, toolbar stays null and a later call tries again.
        if(this.toolbar != null)
            return;

        this.toolbar = findViewById(this.getToolbarId());
        if(this.toolbar == null)
            return;

        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();

        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        this.applyToolbarTitle();
    }

    protected void applyToolbarTitle()
    {
        String title = this.getToolbarTitleOverride();
        if(title != null)
            this.setToolbarTitle(title);
    }

    /**
     * Sets both the toolbar title and the activity title, so getScreenTitle reflects the same
     * text.
     */
    protected void setToolbarTitle(String title)
    {
        if(this.toolbar == null)
            return;

        if(title == null)
            return;

        this.logDebug("setToolbarTitle: " + title);

        this.toolbar.setTitle(title);
        this.setTitle(title);
    }

    public ViewGroup getContentRoot() {
        return findViewById(ViewIds.contentRoot);
    }

    protected void logDebug(String msg)
    {
        AppLog.logDebug(this.getScreenName() + "::" + msg);
    }

    public void showSnackbar(String message)
    {
        DialogUtils.showInfo(this, message);
    }

}
