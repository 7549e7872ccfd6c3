/*
 * Abstract message dialog that stores a title, an HTML link text and a message when it is built,
 * resolving resource ids to strings through getStringOrEmpty, and renders them in onCreate.
 * onCreate removes the window title and inflates the subclass layout from getLayoutResId. It then
 * looks up the message panel and text views and can pin the window to the bottom edge with a
 * transparent background. After that, populateViews fills in the title, link and message. An empty
 * title hides the title and its separator, while a null or empty link or message leaves those
 * views as the layout has them.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.activity.AppLog;
import app.resources4.StringIds;
import app.support.StringHelper;

public abstract class BaseMessageDialog extends BaseDialog {
    protected Context context;
    RelativeLayout messagePanel;
    TextView messageView;
    /**
     * Recorded only by the constructor that takes the link text as a resource id.
     */
    private int linkTextResId;
    private String message;
    private String title;
    private String linkText;
    /**
     * Defaults to true; it is read only in bindViews during onCreate, so a change after the dialog
     * is created has no effect.
     */
    private boolean bottomAligned = true;
    /**
     * Applied only when bottomAligned is also true.
     */
    protected boolean transparentBackground = false;

    public BaseMessageDialog(Context context, int titleResId, int linkTextResId, String message) {
        super(context);
        this.initFromResources(context, titleResId, linkTextResId, message);
    }


    public BaseMessageDialog(Context context, int titleResId, String linkText, String message) {
        super(context);
        this.initFields(context, this.getStringOrEmpty(titleResId), linkText, message);
    }

    public BaseMessageDialog(Context context, int themeResourceId, String title, String linkText, String message) {
        super(context, themeResourceId);
        this.initFields(context, title, linkText, message);
    }

    public BaseMessageDialog(Context context, int themeResourceId, int titleResId) {
        super(context, themeResourceId);
        // Title only; the link and message start as empty strings, so showTitleAndLink and
        // showMessage skip them.
        this.initFields(context, this.getStringOrEmpty(titleResId), "", "");
    }

    private void initFromResources(Context context, int titleResId, int linkTextResId, String message) {
        this.context = context;
        this.linkTextResId = linkTextResId;
        String linkText = getStringOrEmpty(linkTextResId);
        String title = this.getStringOrEmpty(titleResId);
        this.initFields(context, title, linkText, message);
    }

    private void initFields(Context context, String titleText, String linkText, String message) {
        this.context = context;
        this.message = message;
        this.title = titleText;
        this.linkText = linkText;
    }

    protected abstract int getLayoutResId();

    private void bindViews() {

        // The subclass layout should contain the message panel and text ids; if either is missing,
        // lookup yields null and showMessage logs it instead of failing.
        this.setContentView(this.getLayoutResId());
        messagePanel = findViewById(StringIds.messagePanel);
        messageView = findViewById(StringIds.messageText);
        if (bottomAligned) {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            if (transparentBackground) {
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

    }

    private void showMessage() {
        if (this.message == null) {
            AppLog.logDebug("messageToDisplayOnDialog is NULL");
        } else {
            AppLog.logDebug("messageToDisplayOnDialog is " + this.message);
        }
        // Null and empty messages both return early, so the panel keeps whatever visibility the
        // layout gives it.
        if (this.message == null) {
            return;
        } else if (this.message.isEmpty()) {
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
        } else {
            AppLog.logDebug("uxMessageToShowView is null ");
        }
    }

    private void showTitleAndLink() {
        // Requires a non-null title; an empty one hides both the title view and its separator.
        if (!this.title.isEmpty()) {
            this.setTextById(StringIds.title, this.title);
        } else {
            this.setVisibilityById(StringIds.title, View.GONE);
            this.setVisibilityById(StringIds.titleSeparator, View.GONE);
        }
        if (this.linkText == null) {

            return;
        } else if (this.linkText.isEmpty()) {

            return;
        }
        // The link view is made visible before it is looked up; if the layout lacks it, the helper
        // skips the call and the null check below ends the method.
        this.setVisibilityById(StringIds.linkText, View.VISIBLE);
        TextView helpTextView = this.findViewById(StringIds.linkText);

        if (helpTextView == null) {

            return;
        }
        // The link text is parsed as HTML, and LinkMovementMethod makes any anchors in it respond
        // to taps.
        Spanned spannedText = StringHelper.fromHtml(this.linkText);
        helpTextView.setText(spannedText);
        helpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called from onCreate after bindViews, so the views it touches already exist; ListDialog
     * calls it through super before wiring its list.
     */
    protected void populateViews() {
        this.showTitleAndLink();
        this.showMessage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of bindViews.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.bindViews();
        this.populateViews();
    }

    /**
     * Must be called before the dialog is first created, because bindViews reads the value in
     * onCreate.
     */
    public void setBottomAligned(boolean bottomAligned) {
        this.bottomAligned = bottomAligned;
    }
}
