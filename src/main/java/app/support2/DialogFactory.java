/*
 * Builds AlertDialog instances from a Context with AlertDialog.Builder, sets them not to close on
 * a touch outside, and passes each one to DialogUtils.applyDialogFlags before returning it. The
 * single-button builders take an icon id, a title and a message. The cancelable builders start
 * from those results and add a negative button. createDefaultDialog fills in the button texts from
 * ResourceIds and delegates down that chain.
 */
package app.support2;

import app.dialog2.DialogUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.resources4.ResourceIds;

public class DialogFactory {

    /**
     * The title must be non-null because its length is read directly. An empty title leaves the
     * dialog without a title rather than showing a blank one.
     */
    public static AlertDialog createMessageDialog(Context context, CharSequence title, CharSequence message) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (title.length() != 0) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.applyDialogFlags(context, dialog);
        return dialog;
    }

    /**
     * A zero iconId or titleId means no icon or title is set. buttonTextId must always resolve to
     * a string, since the positive button is set without any check.
     */
    public static AlertDialog createOkDialog(Context context, int iconId, int titleId, CharSequence message, int buttonTextId, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (iconId != 0) {
            dialog.setIcon(iconId);
        }
        if (titleId != 0) {
            dialog.setTitle(titleId);
        }
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(buttonTextId), listener);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.applyDialogFlags(context, dialog);
        return dialog;
    }

    /**
     * Same as createOkDialog, except the title is passed as text. An empty title, where length is
     * 0, is skipped.
     */
    public static AlertDialog createIconDialog(Context context, int iconId, CharSequence title, CharSequence message, int buttonTextId, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (iconId != 0) {
            dialog.setIcon(iconId);
        }
        if (title.length() > 0) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(buttonTextId), listener);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.applyDialogFlags(context, dialog);
        return dialog;
    }

    public static AlertDialog createCancelableDialog(Context context, int iconId, int titleId, String message, int okTextId, int cancelTextId, DialogInterface.OnClickListener listener) {
        // The base dialog already carries the icon, the title, the message and the positive button
        // that uses listener.
        AlertDialog dialog = createOkDialog(context, iconId, titleId, message, okTextId, listener);
        // The negative button notifies the listener, then cancels the dialog
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(cancelTextId), (d, which) -> {
            // The listener receives which equal to BUTTON_NEGATIVE, so one listener can tell the
            // two buttons apart. It must be non-null, because it is called without a check.
            listener.onClick(d, which);
            d.cancel();
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(okTextId), listener);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.applyDialogFlags(context, dialog);
        return dialog;
    }

    public static AlertDialog createCancelableIconDialog(Context context, int iconId, CharSequence title, CharSequence message, int okTextId, int cancelTextId, DialogInterface.OnClickListener listener) {
        // Builds on createIconDialog, so an empty title or a zero iconId is skipped in the same
        // way.
        AlertDialog dialog = createIconDialog(context, iconId, title, message, okTextId, listener);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(cancelTextId), (d, which) -> {
            listener.onClick(d, which);
            d.cancel();
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(okTextId), listener);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.applyDialogFlags(context, dialog);
        return dialog;
    }

    public static AlertDialog createDefaultDialog(Context context, int iconId, int titleId, String message, DialogInterface.OnClickListener listener) {
        // Uses the shared OK and cancel texts from ResourceIds, so callers give only the icon, the
        // title, the message and the listener.
        return createCancelableDialog(context, iconId, titleId, message, ResourceIds.OK_BUTTON_TEXT, ResourceIds.CANCEL_BUTTON_TEXT, listener);
    }
}
