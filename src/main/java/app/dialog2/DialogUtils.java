/*
 * Static helpers that show short messages in a snackbar, fall back to a toast, and build confirm
 * and checkbox dialogs. Info, warning and error text is null-checked and wrapped by
 * MessageWrapper, then posted to the UI thread. Either dispatchMessage (duration derived from
 * SHORT_DELAY) or showMessageWithType (a caller-given duration) runs it, and both reach
 * showMessageInternal and showSpannedMessage. Texts that normalise to a listed word such as
 * "timeout" are replaced or dropped. Dialogs are built on the UI thread of the Activity unwrapped
 * from the given Context. While online, applyDialogFlags keeps the dialog window non-focusable
 * until it is shown.
 */
package app.dialog2;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.ApiErrorDetails;
import app.binding.ResourceUtils;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.support.FormatOptions;
import app.support.StringHelper;
import app.ui.contract.BooleanCallback;
import app.ui.contract.BooleanPairCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import java.util.Arrays;

public class DialogUtils {

    /**
     * Both delays are mutable statics in milliseconds. adjustDuration compares a requested
     * duration with SHORT_DELAY's current value, so changing it changes which requests get
     * lengthened.
     */
    public static int SHORT_DELAY = 3000;
    public static int LONG_DELAY = 7000;
    
    /**
     * Goes through the delayed path, so the given duration is lengthened only when it equals
     * SHORT_DELAY. Example: duration 3000 with a 40-character message becomes 7000, while 5000
     * stays 5000.
     */
    public static void showInfoWithDuration(Activity activity, String message, int duration) {
        if (message == null) {
            return;
        }
        showMessageWithType(activity, MessageWrapper.wrapWithNewlines(message), FormatOptions.SMALL, duration);
    }

    /**
     * The current activity may be null here; showInfo's dispatch path then drops the message in
     * postMessageIfActive.
     */
    public static void showInfoCurrent(String message) {
        showInfo(BaseApplication.getCurrentActivity(), message);
    }

    public static void showInfoCurrentWithDuration(String message, int duration) {
        final Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) showInfoWithDuration(activity, message, duration);
    }

    /**
     * Same timing as showInfo (SHORT_DELAY, lengthened for long text), but uses the THUMBNAIL
     * format instead of SMALL.
     */
    public static void showPersistentInfo(Activity activity, String message) {
        if (message == null) {
            return;
        }

        dispatchMessage(activity, MessageWrapper.wrapWithNewlines(message), FormatOptions.THUMBNAIL, false);
    }

    /**
     * Always cancellable; use showConfirmWithCancel to control that.
     */
    public static void showConfirm(Context context, int titleResId, int messageResId, int positiveTextResId, int negativeTextResId, BooleanCallback listener, Boolean isTitleVisible) {
        showConfirmWithCancel(context, titleResId, messageResId, positiveTextResId, negativeTextResId, true, listener, isTitleVisible);
    }

    public static void showConfirmWithCancel(Context context, int titleResId, int messageResId, int positiveTextResId, int negativeTextResId, boolean cancelable, BooleanCallback listener, Boolean isTitleVisible) {
        showConfirmDialog(
                context,
                getStringById(context, titleResId),
                getStringById(context, messageResId),
                positiveTextResId,
                negativeTextResId,
                cancelable,
                listener,
                isTitleVisible);
    }

    /**
     * Uses fixed ok / information_okay_no button labels, and resolves a missing title or message
     * resource to the helper's fallback text.
     */
    public static void showConfirmDefault(Context context, int titleResId, int messageResId, BooleanCallback booleanCallback, Boolean isTitleVisible) {
        showYesNoDialog(context, ResourceUtils.getStringOrEmpty(context, titleResId), ResourceUtils.getStringOrEmpty(context, messageResId), true, booleanCallback, isTitleVisible);
    }

    /**
     * The context must be an Activity or wrap one, since the dialog is built on that activity's UI
     * thread.
     */
    public static void showConfirmDialog(Context context, String title, CharSequence message, int yesTextId, int noTextId, Boolean cancellable, BooleanCallback callback, Boolean isTitleVisible) {
        getActivity(context).runOnUiThread(() ->
                buildConfirmDialog(context, message, yesTextId, callback, noTextId, isTitleVisible, title, cancellable)
        );
    }

    public static void showYesNoDialog(Context context, String title, String message, Boolean cancellable, BooleanCallback callback, Boolean isTitleVisible) {
        showConfirmDialog(context, title, message, StringIds.ok, StringIds.information_okay_no, cancellable, callback, isTitleVisible);
    }

    public static void showInputDialog(final Context context, final int titleId, final int messageId, final int yesTextId, final int noTextId, BooleanPairCallback callback) {
        showInputDialogWithCancel(context, titleId, messageId, yesTextId, noTextId, callback, true);
    }

    /**
     * The boolean argument controls only whether the title is shown; the dialog itself is always
     * cancellable.
     */
    public static void showInputDialogWithCancel(final Context context, final int titleId, final int messageId, final int yesTextId, final int noTextId, BooleanPairCallback callback, boolean isTitleVisible) {
        showCheckboxDialog(context, ResourceUtils.getStringOrEmpty(context, titleId), ResourceUtils.getStringOrEmpty(context, messageId), yesTextId, noTextId, true, callback, isTitleVisible);
    }

    /**
     * Inflates the checkbox layout and reports (confirmed, checkbox state) to the callback.
     * Positive gives true and negative gives false, each with the checkbox state.
     */
    public static void showCheckboxDialog(final Context context, final String title, final String message, final int yesTextId, final int noTextId, Boolean cancellable, BooleanPairCallback callback, boolean isTitleVisible) {
        final Activity activity = getActivity(context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = activity.getLayoutInflater();
                View alterDialogView = inflater.inflate(LayoutIds.alert_dialog_with_checkbox, null);
                final OpTextView messageView = alterDialogView.findViewById(ViewIds.message_text);
                final OpCheckBox checkBox = alterDialogView.findViewById(ViewIds.checkbox);
                messageView.setText(message);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                if (isTitleVisible) {
                    builder.setTitle(title);
                }
                // The builder's setCancelable(false) is overridden after create() by the
                // dialog-level setCancelable(cancellable).
                builder.setView(alterDialogView)
                        .setCancelable(false)
                        .setPositiveButton(yesTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If the layout has no checkbox view, the second value is null
                                // instead of a checked state.
                                callback.onChanged(true, checkBox != null ? checkBox.isChecked() : null);
                            }
                        })
                        .setNegativeButton(noTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onChanged(false, checkBox != null ? checkBox.isChecked() : null);
                            }
                        });
                Dialog alertDialog = builder.create();
                // Must run before show() so the on-show listener that clears FLAG_NOT_FOCUSABLE is
                // in place when the window appears.
                applyDialogFlags(context, alertDialog);
                alertDialog.setCancelable(cancellable);
                alertDialog.show();
                // A cancel reports (false, null), which lets callers tell back-press or
                // outside-touch apart from the negative button, since that button passes the
                // checkbox state.
                if (cancellable) {
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.onChanged(false, null);
                        }
                    });
                }
            }
        });

    }

    /**
     * Logs the raw text before wrapping, then shows it in HIGH_QUALITY format with the same timing
     * as showInfo.
     */
    public static void showWarning(Activity activity, String message) {
        if (message == null) {
            return;
        }

        AppLog.logInfo("Warning: " + message);
        dispatchMessage(activity, MessageWrapper.wrapWithNewlines(message), FormatOptions.HIGH_QUALITY, false);
    }

    /**
     * Drops the message entirely when its text is a no-display word. The background colour comes
     * from options.getSizeKind() resolved as a colour resource, and link spans are enabled on the
     * snackbar.
     */
    private static void showSpannedMessage(Activity activity, Spanned message, FormatOptions options, int delay) {
        if (isNoDisplayWord(message.toString())) {
            return;
        }

        InfoSnackbar bar = InfoSnackbar.make(
                activity.findViewById(android.R.id.content),
                androidx.core.content.ContextCompat.getColor(activity, options.getSizeKind()),
                delay);

        bar.setMessage(message);
        bar.enableLinks();
        bar.show();
    }

    private static void showMessage(Activity activity, String message, FormatOptions options) {
        if (message == null) {
            return;
        }
        int showDelay = adjustDuration(message, SHORT_DELAY);

        showMessageInternal(activity, message, options, showDelay);
    }

    /**
     * Null or empty text shows nothing. A no-display word is swapped for the
     * information_unwanted_error string instead of being dropped, so the later check in
     * showSpannedMessage sees the replacement text.
     */
    private static void showMessageInternal(Activity activity, String message, FormatOptions options, int showDelay) {
        if (message == null) return;

        if (message.isEmpty()) {
            return;
        }

        if (isNoDisplayWord(message)) {
            message = activity.getString(StringIds.information_unwanted_error);
        }

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);

        // Without a content view, each listed format falls back to a toast. Formats not listed
        // show nothing.
        if (viewGroup == null) {
            if (options == FormatOptions.SMALL) {
                showToast(activity, message);
            }
            if (options == FormatOptions.DEFAULT) {
                showToast(activity, message);
            }
            if (options == FormatOptions.HIGH_QUALITY) {
                showToast(activity, message);
            }
            if (options == FormatOptions.THUMBNAIL) {
                showToast(activity, message);
            }
            return;
        }

        // The plain string is parsed as HTML, so markup inside resource or server messages is
        // rendered, not shown literally.
        showSpannedMessage(activity, StringHelper.fromHtml(message), options, showDelay);
    }

    /**
     * Walks the ContextWrapper chain until an Activity is found. A context that is neither an
     * Activity nor a wrapper of one makes the final cast throw ClassCastException.
     */
    private static Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    static String getStringById(Context context, int resId) {
        return ResourceUtils.getStringOrEmpty(context, resId);
    }

    /**
     * Only while BaseApplication.isOnline() is true: the dialog window becomes non-focusable and
     * copies the current activity's system UI visibility flags, and an on-show listener later
     * restores focusability. This replaces any OnShowListener set earlier and needs a non-null
     * current activity.
     */
    public static void applyDialogFlags(Context context, Dialog dialog) {
        if (BaseApplication.isOnline()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseApplication.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility());
            dialog.setOnShowListener((di) -> clearDialogFlags(dialog, context, di));
        }
    }

    private static void showErrorSpannedInternal(Activity activity, Spanned spannedMessage, int duration) {
        showSpannedMessage(activity, spannedMessage, FormatOptions.DEFAULT, duration);
    }

    /**
     * Positive gives onToggle(true); negative and cancel both give onToggle(false), so
     * BooleanCallback users cannot tell a cancel from a "no".
     */
    private static void onPositiveClick(BooleanCallback callback, DialogInterface dialog, int id)
    {
        callback.onToggle(true);
    }

    private static void onNegativeClick(BooleanCallback callback, DialogInterface dialog, int id)
    {
        callback.onToggle(false);
    }

    private static void onDialogCancel(BooleanCallback callback, DialogInterface dialog)
    {
        callback.onToggle(false);
    }

    /**
     * Runs only while the dialog is still showing. Clearing the flag alone does not reach an
     * attached window, so the layout is pushed again through WindowManager.updateViewLayout.
     */
    private static void clearDialogFlags(Dialog dialog, Context context, DialogInterface di)
    {
        if (dialog.isShowing()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
        }
    }

    /**
     * Must run on the UI thread, as showConfirmDialog arranges. The builder is non-cancellable,
     * and cancellability is applied to the created dialog instead.
     */
    private static void buildConfirmDialog(Context context, CharSequence message, int yesTextId, BooleanCallback callback, int noTextId, Boolean isTitleVisible, String title, Boolean cancellable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesTextId, (dialog, id) ->
                {
                    onPositiveClick(callback, dialog, id);
                })
                .setNegativeButton(noTextId, (dialog, id) ->
                {
                    onNegativeClick(callback, dialog, id);
                });

        if (isTitleVisible) {
            builder.setTitle(title);
        }
        Dialog alertDialog = builder.create();
        applyDialogFlags(context, alertDialog);
        alertDialog.setCancelable(cancellable);
        alertDialog.show();
        // Looked up after show(). LinkMovementMethod makes link spans in a Spanned message
        // clickable.
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Cancel reports false through onDialogCancel, the same value as the negative button.
        if (cancellable)
        {
            alertDialog.setOnCancelListener((dialog) ->
            {
                onDialogCancel(callback, dialog);
            });
        }
    }

    /**
     * These thin wrappers run inside runOnUiThread lambdas and only forward to showMessageInternal
     * or showMessage.
     */
    private static void showMessageNow(Activity activity, String message, FormatOptions formatOptions, int duration) {
        showMessageInternal(activity, message, formatOptions, duration);
    }

    private static void showMessageOnUi(final Activity activity, final String message, final FormatOptions formatOptions)
    {
        showMessage(activity, message, formatOptions);
    }

    private static void showMessageOnUiAlt(final Activity activity, final String message, final FormatOptions formatOptions)
    {
        showMessage(activity, message, formatOptions);
    }

    private static void logDebug(String message)
    {
        AppLog.logDebug(message);
    }

    /**
     * Removes newlines, carriage returns and spaces, lowercases with the default locale, then
     * requires an exact match. Example: " Time Out\n" becomes "timeout", which matches, but
     * "Request timeout" becomes "requesttimeout", which does not. Every call is logged at debug
     * level.
     */
    private static boolean isNoDisplayWord(String message)
    {
        String[] noDisplayWordsList = {"timeout", "unauthorized"};
        
        logDebug("noDisplayWordsList: " + message);

        String normalized = message;
        normalized = normalized.replace("\n", "");
        normalized = normalized.replace("\r", "");
        normalized = normalized.replace(" ", "");
        normalized = normalized.toLowerCase();

        if (Arrays.asList(noDisplayWordsList).contains(normalized))
        {
            logDebug("noDisplayWordsList: " + message + "|" + normalized);
            return true;
        }

        return false;
    }

    /**
     * Only a duration equal to SHORT_DELAY is lengthened, and only for text longer than 31
     * characters. Example: 32 characters at 3000 gives 7000, while 31 characters stays at 3000.
     */
    private static int adjustDuration(String message, int showDelay) {
        if (message.length() > 31 && showDelay == SHORT_DELAY) {
            showDelay = LONG_DELAY;
        }
        return showDelay;
    }

    /**
     * The duration is computed on the calling thread and the display is posted to the UI thread;
     * the activity must be non-null here.
     */
    private static void showMessageDelayed(Activity activity, String message, FormatOptions options, int duration) {
        if (message == null) {
            return;
        }
        int showDelay = adjustDuration(message, duration);
        activity.runOnUiThread(() -> {
            showMessageNow(activity, message, options, showDelay);
        });
    }

    /**
     * Posts without a null check, unlike postMessageIfActive, which silently drops messages when
     * there is no activity.
     */
    private static void postMessageUi(Activity activity, String message, FormatOptions options)
    {
        activity.runOnUiThread(() ->
        {
            showMessageOnUi(activity, message, options);
        });
    }

    private static void postMessageIfActive(Activity activity, String message, FormatOptions options)
    {
        if (activity == null)
        {
            return;
        }

        activity.runOnUiThread(() ->
        {
            showMessageOnUiAlt(activity, message, options);
        });
    }

    private static void showMessageWithType(Activity activity, String message, FormatOptions options, int duration) {
        showMessageDelayed(activity, message, options, duration);
    }

    public static void showErrorById(int messageId) {
        final Activity activity = BaseApplication.getCurrentActivity();

        showError(activity, getStringById(activity, messageId));
    }

    /**
     * Both branches post to the UI thread and start from SHORT_DELAY; forceUi only decides whether
     * a null activity is tolerated.
     */
    private static void dispatchMessage(Activity activity, String message, FormatOptions options, boolean forceUi) {
        if (forceUi) {
            postMessageUi(activity, message, options);
        } else {
            postMessageIfActive(activity, message, options);
        }
    }

    /**
     * The resource string is used as a format with one string argument. Example: "Failed: %s" with
     * "x" gives "Failed: x". A format needing other arguments throws from String.format.
     */
    public static void showErrorFormat(int messageId, String messageFormat) {
        final Activity activity = BaseApplication.getCurrentActivity();

        showError(activity, String.format(getStringById(activity, messageId), messageFormat));
    }

    public static void showErrorRes(Activity activity, int messageId) {
        showError(activity, getStringById(activity, messageId));
    }

    public static void showErrorResWithDuration(Activity activity, int messageId, int duration) {
        showErrorWithDuration(activity, getStringById(activity, messageId), duration);
    }

    public static void showFormattedError(Activity activity, int messageId, Object... formatArgs) {
        showError(activity, String.format(getStringById(activity, messageId), formatArgs));
    }

    public static void showErrorSpanned(final Activity activity, final Spanned message) {
        showErrorSpannedWithDuration(activity, message, SHORT_DELAY);
    }

    /**
     * Spanned errors skip wrapping, HTML parsing and the no-display replacement, so a listed word
     * here is dropped, not replaced. The duration check uses the plain text length.
     */
    public static void showErrorSpannedWithDuration(final Activity activity, final Spanned message, int duration) {
        if (message == null) {
            return;
        }
        int showDelay = adjustDuration(message.toString(), duration);
        AppLog.logInfo("ShowMessage::Error: " + message);
        activity.runOnUiThread(() ->
        {
            showErrorSpannedInternal(activity, message, showDelay);
        });
    }

    public static void showError(Activity activity, String message) {
        showErrorWithDuration(activity, message, SHORT_DELAY);
    }

    /**
     * Logs the raw text, then shows it in DEFAULT format through the delayed path with the
     * caller's duration.
     */
    public static void showErrorWithDuration(Activity activity, String message, int duration) {
        if (message == null) {
            return;
        }
        AppLog.logInfo("ShowMessage::Error: " + message);

        showMessageWithType(activity, MessageWrapper.wrapWithNewlines(message), FormatOptions.DEFAULT, duration);
    }

    /**
     * Ignores null and empty text, and does nothing when there is no current activity.
     */
    public static void showErrorCurrent(String message) {
        if (message == null) {
            return;
        }
        else if (message.isEmpty()) {
            return;
        }

        final Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) showError(activity, message);
    }

    /**
     * No empty check here; an empty string is dropped later in showMessageInternal.
     */
    public static void showErrorCurrentWithDuration(String message, int duration) {
        final Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) showErrorWithDuration(activity, message, duration);
    }

    /**
     * Logs only the error code. A null display message is ignored by showErrorCurrent.
     */
    public static void showWebApiError(ApiErrorDetails errorDetails) {
        AppLog.logInfo("ErrorFromWebApi: " + errorDetails.code);
        showErrorCurrent(errorDetails.getDisplayMessage());
    }

    /**
     * Used as the fallback when the activity has no content view; always uses LENGTH_LONG,
     * whatever duration was requested.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showInfoRes(int messageId) {
        final Activity activity = BaseApplication.getCurrentActivity();
        showInfo(activity, ResourceUtils.getStringOrEmpty(activity, messageId));
    }

    public static void showInfoResFor(Activity activity, int messageId) {
        showInfo(activity, getStringById(activity, messageId));
    }

    public static void showFormattedInfo(Activity activity, int messageId, Object... formatArgs) {
        showInfo(activity, String.format(getStringById(activity, messageId), formatArgs));
    }

    /**
     * Goes through postMessageIfActive, so a null activity drops the message. Timing starts from
     * SHORT_DELAY and is lengthened for text over 31 characters.
     */
    public static void showInfo(Activity activity, String message) {
        if (message == null) {
            return;
        }

        dispatchMessage(activity, MessageWrapper.wrapWithNewlines(message), FormatOptions.SMALL, false);
    }
}
