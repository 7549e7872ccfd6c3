/*
 * Shows and hides the soft keyboard through InputMethodManager. The static methods hide it for a
 * window, a view or an activity, or toggle it for a window. An instance keeps a context so
 * showKeyboard can be called later.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public class KeyboardHelper {

    /**
     * showKeyboard uses this context to find the input method service.
     */
    private Context context;
    private View view;

    public KeyboardHelper(Context context, View view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Setting SOFT_INPUT_STATE_HIDDEN also affects later focus changes in this window, not only
     * the current keyboard. The token comes from contentView, which must be attached to get a
     * window token.
     */
    public static void hideKeyboardForWindow(Window window, View contentView) {
        AppLog.info("KeyBoard", "keyboard hide");
        android.content.Context context = window.getContext();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            IBinder windowToken = contentView.getWindowToken();
            inputManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * The manager is looked up through ContextCompat, and the keyboard is hidden using the token
     * of the given view's window.
     */
    public static void hideKeyboardForView(View view) {
        AppLog.info("KeyBoard", "keyboard hide");
        android.content.Context context = view.getContext();
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        IBinder token = view.getWindowToken();
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * toggleSoftInput hides the keyboard if it is already shown, so calling this twice leaves it
     * hidden. The visible input mode is set first.
     */
    public static void toggleKeyboard(Window window) {
        android.content.Context context = window.getContext();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Uses the activity's root content view for the token, so it works whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * This also toggles, so calling it while the keyboard is up hides it.
     */
    public void showKeyboard() {
        AppLog.debug("KeyBoard", "keyboard show");
        android.view.inputmethod.InputMethodManager mgr = (android.view.inputmethod.InputMethodManager) context.getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
