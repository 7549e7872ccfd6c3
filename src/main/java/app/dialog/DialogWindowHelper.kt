package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import app.activity.BaseApplication

object DialogWindowHelper {

    /**
     * Makes the dialog cancelable. When [BaseApplication.isOnline] is true, the window stays
     * unfocusable until the dialog is shown, and [additionalOnShowAction] runs on show.
     */
    fun configureDialog(
        context: Context,
        dialog: Dialog,
        additionalOnShowAction: DialogInterface.OnShowListener? = null,
        canceledOnTouchOutside: Boolean = true
    ) {
        // When offline, only the cancel settings below apply, with no focus or system UI handling.
        if (BaseApplication.isOnline()) {
            val window = dialog.window!!
            window.apply {
                // keep the window unfocusable until the dialog is shown
                setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                // sync system UI visibility with the current activity
                decorView.systemUiVisibility = BaseApplication.getCurrentActivity().window.decorView.systemUiVisibility
            }

            // This runs after show. The flag change is pushed through updateViewLayout so the
            // already-added window picks it up.
            dialog.setOnShowListener { di ->
                // clear FLAG_NOT_FOCUSABLE so the window can take input focus
                window.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .updateViewLayout(decorView, attributes)
                }

                // The listener receives this dialog, not di, and never runs offline.
                additionalOnShowAction?.onShow(dialog)
            }
        }

        // Standard dialog configuration
        dialog.setCancelable(true)
        // setCancelable is always true. Only touch-outside cancelling is configurable, and it
        // defaults to true.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}
