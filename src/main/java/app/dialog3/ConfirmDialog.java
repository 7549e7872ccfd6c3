/*
 * Yes/no confirmation dialog that reports the user's choice as a Boolean through a ResultCallback.
 * The constructor stores the button label resource ids, the callback and whether the button bar is
 * visible. It then resolves the title through its own getStringOrEmpty, which needs the context
 * field to be set first. onCreate inflates the ButtonsScrollBinding layout, wires the two buttons
 * and centres the window, or bottom-aligns it when offline and isBottomAligned returns true. It
 * then fills in the title, message and button labels. A button click only invokes the callback;
 * the dialog does not dismiss itself.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.support.ResultCallback;
import app.ui.binding2.ButtonsScrollBinding;

public class ConfirmDialog extends BaseDialog {
    protected Context context;
    LinearLayout messagePanel;
    TextView messageView;
    private LinearLayout buttonBar;
    TextView titleView;
    Button yesButton;
    Button noButton;
    private String title;
    /**
     * Kept as a CharSequence so that Spannable messages can carry links; see showMessage.
     */
    private CharSequence message;
    /**
     * These boxed ids are unboxed in populateDialog, so both must be non-null.
     */
    private Integer yesTextResId;
    private Integer noTextResId;
    private ResultCallback<Boolean> callback;
    private boolean buttonBarVisible;

    public ConfirmDialog(Context context, int titleResId, CharSequence message, Integer yesTextResId, Integer noTextResId, ResultCallback<Boolean> callback, boolean buttonBarVisible) {
        super(context);
        this.yesTextResId = yesTextResId;
        this.noTextResId = noTextResId;
        this.callback = callback;
        this.buttonBarVisible = buttonBarVisible;
        this.initArgs(context, titleResId, message);
    }

    private void initArgs(Context context, int titleResId, CharSequence message) {
        // Assigned before the title is resolved because the overridden getStringOrEmpty reads
        // this.context.
        this.context = context;
        this.title = this.getStringOrEmpty(titleResId);
        this.message = message;
    }

    private void onYesButtonClick(View v) {
        this.onYes();
    }

    private void onNoButtonClick(View v) {
        this.onNo();
    }

    private void showMessage() {
        if (this.message == null) {
            AppLog.logDebug("messageToDisplayOnDialog is NULL");
        } else {
            AppLog.logDebug("messageToDisplayOnDialog is: " + this.message);
        }
        if (this.message == null) {
            return;
        } else if (this.message.length() == 0) {
            return;
        }

        if (messagePanel != null) {
            messagePanel.setVisibility(View.VISIBLE);
        } else {
            AppLog.logDebug("uxMessagePanel is null ");
        }

        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);

            messageView.setText(message);

            // Only Spannable messages get LinkMovementMethod; plain text stays non-interactive,
            // while links carried in spans respond to taps.
            if (message instanceof Spannable)
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            AppLog.logDebug("uxMessageToShowView is null ");
        }
    }

    /**
     * Besides setting the title, this shows or hides the button bar according to buttonBarVisible;
     * a missing view of either kind is skipped.
     */
    private void applyTitle() {
        if (this.titleView != null) {
            this.titleView.setText(this.title);
        }
        if (this.buttonBar != null) {
            this.buttonBar.setVisibility(this.buttonBarVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads this subclass's context field, which initArgs assigns just before calling this method.
     */
    @Override
    protected String getStringOrEmpty(int id) {
        // Id 0 means no title, so it yields an empty string.
        if (id == 0) {
            return "";
        }
        return this.context.getResources().getString(id);
    }

    void onNo() {
        // Both callbacks leave the dialog open; closing it is left to the callback or the caller.
        callback.accepted(false);
    }

    void onYes() {
        this.callback.accepted(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setUpViews();

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Online, the dialog is always centred; offline it follows isBottomAligned, which returns
        // false here, so only a subclass override can bottom-align it.
        if (BaseApplication.isOnline()) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = isBottomAligned() ? Gravity.BOTTOM : Gravity.CENTER;
        }
        window.setAttributes(params);

        this.populateDialog();
    }

    protected void populateDialog() {
        this.applyTitle();
        this.showMessage();
        // setUpViews must already have run, since it assigns yesButton and noButton.
        this.yesButton.setText(this.context.getText(yesTextResId));
        this.noButton.setText(this.context.getText(noTextResId));

    }

    /**
     * Hook for subclasses, consulted only when BaseApplication reports offline.
     */
    protected boolean isBottomAligned() {
        return false;
    }


    public void setUpViews() {
        // Binding fields map onto this class's view references: the binding's cancelButton drives
        // onYes and its confirmButton drives onNo.
        ButtonsScrollBinding binding = ButtonsScrollBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(v -> this.onYesButtonClick(v));
        binding.confirmButton.setOnClickListener(v -> this.onNoButtonClick(v));
        yesButton = binding.cancelButton;
        noButton = binding.confirmButton;
        messagePanel = binding.contentRow;
        messageView = binding.messageText;
        buttonBar = binding.toolbarLayout;
        titleView = binding.titleText;
    }
}
