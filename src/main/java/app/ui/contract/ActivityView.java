/*
 * The screen contract that presenters drive: showing and hiding progress, messages by resource id
 * or text, toasts, HTML, dialogs tied to a BackgroundTask, titles, back navigation and starting
 * activities for a result.
 */
package app.ui.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;

import com.talronor.erpxt.base.model.ApiException;

import app.binding.BackgroundTask;

public interface ActivityView {
    void hideProgress();

    /**
     * isError is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void showStatus(boolean success, Boolean isError, BackgroundTask task);

    String getStringOrEmpty(int resId);

    void showMessageRes(int resId, Boolean isError);

    void showToast(String message);

    void showHtml(Spanned html);

    Context getContext();

    void showError(int resId);

    void showProgress();

    void onBackPressed();

    void startActivityForResult(@SuppressLint("UnknownNullness") Intent intent, int requestCode);

    void showTitle(int resId);

    String describeError(ApiException e);

    void showDialog(BackgroundTask task);
}
