/*
 * Common base for the app's dialogs: it resolves colors and strings by resource id, with id 0
 * standing for black or an empty string, and offers helpers that set text or visibility on a view
 * found by id and quietly skip a view that is not there. Both constructors reset two state flags
 * and then call applyStatusBarFlags. When BaseApplication reports online, that step makes the
 * window non-focusable and copies the current activity's system UI visibility onto the dialog. It
 * also registers a show listener that clears the non-focusable flag once the dialog is on screen.
 * Subclasses override the resolvers or the status bar step to change these defaults.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.activity.BaseApplication;

public class BaseDialog extends Dialog {
    private final Context ownerContext;
    protected boolean inputBlocked;
    protected boolean fullscreenFlagSet;

    public BaseDialog(Context context) {
        super(context);
        this.ownerContext = context;
        this.resetFlags();
        // applyStatusBarFlags can be overridden and is called from this constructor, so an
        // override runs before any subclass field initializer or constructor body.
        this.applyStatusBarFlags();
    }

    public BaseDialog(Context context, int themeResourceId) {
        super(context, themeResourceId);
        this.ownerContext = context;
        this.resetFlags();
        this.applyStatusBarFlags();
    }

    private void clearNotFocusableFlag(DialogInterface dialog) {
        // Only a showing dialog has its decor view attached to the window manager, and
        // updateViewLayout needs an attached view.
        if (this.isShowing()) {
            this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            // Re-applies the changed attributes to the decor view that is already attached.
            windowManager.updateViewLayout(this.getWindow().getDecorView(), this.getWindow().getAttributes());
        }
    }

    protected int getColor(int colorId) {
        return ContextCompat.getColor(this.getContext(), colorId);
    }

    protected int resolveColor(int colorId) {
        // Id 0 maps to black instead of being passed to ContextCompat.
        if (colorId == 0)
            return Color.BLACK;
        else
            return this.getColor(colorId);
    }

    protected String getStringOrEmpty(int id) {
        if (id == 0) {
            return "";
        } else {
            return this.ownerContext.getResources().getString(id);
        }
    }

    void resetFlags() {
        this.fullscreenFlagSet = false;
        this.inputBlocked = false;
    }

    protected void applyStatusBarFlags() {
        // Offline, the window keeps its default focus behaviour and no show listener is installed.
        if (!BaseApplication.isOnline()) {
            return;
        }
        // not focusable until shown, so the system UI state of the current activity is kept
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().getDecorView().setSystemUiVisibility(
                BaseApplication.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility());
        // A dialog holds a single show listener, so a later setOnShowListener call replaces this
        // one and the non-focusable flag then stays set.
        this.setOnShowListener(dialog -> this.clearNotFocusableFlag(dialog));
    }

    public void expandToFullScreen() {
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    protected void setTextById(int id, String text) {
        TextView titleView = findViewById(id);
        if (titleView != null)
            titleView.setText(text);
    }

    /**
     * Sets visibility for view by id
     *
     * @param id         - id of desired view
     * @param visibility - should be one of View.GONE, View.VISIBLE or View.INVISIBLE
     */
    protected void setVisibilityById(int id, int visibility) {
        View view = findViewById(id);
        // An id missing from the current content view is skipped without error.
        if (view != null)
            view.setVisibility(visibility);
    }
}
