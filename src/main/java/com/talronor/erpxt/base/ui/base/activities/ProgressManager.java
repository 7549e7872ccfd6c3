/*
 * Shows a non-cancelable progress dialog on the current activity with a show delay and a minimum
 * visible time, so brief work never flashes it and a visible dialog does not vanish at once.
 * scheduleShow posts showTask after the delay; when it fires, shownAt is stamped and
 * showProgressDialog creates or retitles the dialog. hideDelayed cancels a pending show or, if the
 * dialog appeared too recently, posts hideTask for the rest of minVisibleMs. instanceCount pairs
 * each showProgressDialog with a hideProgressDialog, and the dialog is dismissed only when the
 * count reaches zero; the dismiss listener clears pending state and both timers.
 */
package com.talronor.erpxt.base.ui.base.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.WindowManager;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog3.TitleOnlyDialog;
import app.resources4.StringIds;

public class ProgressManager {
    /**
     * One Handler shared by every instance, bound to the looper of the thread that loads the
     * class; removeCallbacks still removes only this instance's own Runnables.
     */
    private static final Handler handler = new Handler();

    /**
     * By default the dialog appears only after 100 ms and then stays at least 200 ms.
     */
    private long minVisibleMs = 200;
    private long showDelayMs = 100;
    /**
     * Number of showProgressDialog calls not yet matched by hideProgressDialog; never drops below
     * zero.
     */
    private Integer instanceCount =0;
    /**
     * Set while the dialog's window is attached; forceDismiss dismisses only then.
     */
    private boolean dialogShowing = false;
    protected Dialog dialog;
    /**
     * True from scheduleShow until hideDelayed or dismissal, so repeated requests post a single
     * show.
     */
    private boolean showPending;
    private int dialogTitle;
    /**
     * Holds a value for system time when dialog was shown. -1 means dialog is not shown.
     */
    long shownAt = -1;


    public ProgressManager() {
    }

    public ProgressManager(long minVisibleMs, long showDelayMs) {
        this.minVisibleMs = minVisibleMs;
        this.showDelayMs = showDelayMs;
    }

    /**
     * Hides once the minimum time has passed and marks the dialog as not shown.
     */
    private void onHideTimeout() {
        hideProgressDialog();
        shownAt = -1;
    }

    private final Runnable hideTask = this::onHideTimeout;

    private void onShowTimeout() {
        // Stamped before showing so hideDelayed can measure how long the dialog has been up.
        shownAt = SystemClock.uptimeMillis();
        showProgressDialog();
    }



    private void onDialogShown(Activity activity, DialogInterface dialog) {
        // Removes the not-focusable flag set before show and pushes the changed attributes to the
        // window manager, so the dialog becomes focusable only after it is on screen.
        if (this.dialog != null) {
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager wm = (WindowManager) activity.getSystemService(Service.WINDOW_SERVICE);
            wm.updateViewLayout(this.dialog.getWindow().getDecorView(),
                    this.dialog.getWindow().getAttributes());
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        showPending = false;

        // Any pending show or hide is dropped so neither fires against a dismissed dialog.
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(showTask);

        shownAt = -1;
    }

    protected Dialog createDialog(Activity activity) {
        // Subclasses may return another dialog; this one tracks window attachment in
        // dialogShowing.
        return new TitleOnlyDialog(activity) {
            @Override
            public void onAttachedToWindow() {
                dialogShowing = true;
                super.onAttachedToWindow();
            }

            @Override
            public void onDetachedFromWindow() {
                dialogShowing = false;
                super.onDetachedFromWindow();
            }
        };
    }

    public void forceDismiss() {
        // Zeroes the count first, so a later hideProgressDialog finds nothing left to release.
        instanceCount =0;
        if(!BaseApplication.getCurrentActivity().isDestroyed()) {
            AppLog.logDebug("ProgressManager::forceDismiss:: instance count: "+instanceCount);

            handler.removeCallbacks(showTask);
            // Dismisses only when the dialog is both showing and attached to its window.
            if (dialog != null && dialog.isShowing() == true) {
                if(dialogShowing==true)
                {
                    dialog.dismiss();
                }
            }
        }
    }

    public void hideDelayed() {
        // Acts only while a show is pending; otherwise a call does nothing.
        if (showPending){
            AppLog.logDebug("ProgressManager::hideProgressDelayed");
            showPending = false;
            handler.removeCallbacks(showTask);
            long currentMs = SystemClock.uptimeMillis();
            long dt = currentMs - shownAt;

            // minVisibleMs is the minimum time the dialog stays visible. If it was shown 50 ms ago
            // and minVisibleMs is 200, the hide is posted 150 ms later.
            if (shownAt == -1 || dt >= minVisibleMs) {
                // Reached at once when the delayed show never fired, because shownAt is still -1.
                hideProgressDialog();
                shownAt = -1;
            } else {
                handler.postDelayed(hideTask, minVisibleMs - dt);
            }
        }
    }

    public void hideProgressDialog() {
        // Decrements without going below zero. Example: after two shows the count is 2; the first
        // hide leaves 1 and returns, and the second reaches 0 and dismisses.
        if( instanceCount>0){
            instanceCount = instanceCount-1;
        }
        AppLog.logDebug("ProgressManager::hideProgressDialog:: instance count: "+instanceCount);
        if(instanceCount!=0){
            return;
        }
        if(BaseApplication.getCurrentActivity().isDestroyed()){
            AppLog.logDebug("ProgressManager::hideProgressDialog:: progress is null");
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()==true) {
                forceDismiss();
            } else {
                AppLog.logDebug("ProgressManager::hideProgressDialog:: progress is NOT showing now");
            }
            // The reference is dropped even when the dialog was not showing, so the next show
            // builds a new one.
            dialog = null;
        } else {
            AppLog.logDebug("ProgressManager::hideProgressDialog:: progress is null");
        }
    }

    public void reset() {
        // Forgets outstanding shows and a pending delayed show, but leaves a visible dialog in
        // place.
        instanceCount = 0;
        handler.removeCallbacks(showTask);
    }

    public void showDefault() {
        showProgress(StringIds.consent);
    }

    public void showProgress(int newDialogTitle) {
        // The show delay is 100 ms by default.
        scheduleShow(newDialogTitle, showDelayMs);
    }

    public void scheduleShow(int newDialogTitle, long delayShowMs) {
        // The title is always updated, so a second request during the delay only changes the title
        // the dialog will use.
        dialogTitle = newDialogTitle;
        if(showPending == false){
            showPending = true;
            handler.removeCallbacks(hideTask);
            // No new show is posted while the dialog is already up.
            if(shownAt==-1){
                handler.postDelayed(showTask, delayShowMs);
            }
        }
    }

    public void showProgressDialog() {
        // Counted before the finishing check, so each call still needs a matching hide.
        instanceCount =instanceCount+1;
        AppLog.logDebug("ProgressManager::showProgressDialog:: instance count: "+instanceCount);
        final Activity activity = BaseApplication.getCurrentActivity();
        if (activity.isFinishing()) {
            return;
        }

        // A visible dialog is reused and only retitled.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(dialogTitle);
            return;
        }
        dialog = createDialog(activity);
        dialogShowing = true;

        // When online, the dialog starts not focusable and copies the activity's system UI
        // visibility; focus is restored in onDialogShown.
        if (BaseApplication.isOnline()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            dialog.setOnShowListener((d) -> onDialogShown(activity, d));
        }
        // Neither the back key nor an outside tap can cancel it; only this class's dismiss paths
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.setTitle(dialogTitle);
        dialog.show();
    }

    /**
     * Posted by scheduleShow and removed by the hide, reset and dismiss paths.
     */
    private final Runnable showTask = this::onShowTimeout;
}
