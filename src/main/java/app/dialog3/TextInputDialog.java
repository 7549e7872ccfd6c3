/*
 * Abstract input dialog built around a text field and an expand button. onCreate calls
 * readArguments and then setUpViews, which asks the subclass for both views, hooks up submission
 * and the expand click, and finally calls setUpListeners and loadData. Submitting passes the
 * trimmed field text to onTextSubmitted, and finishWith hands a result to the callback and
 * dismisses. revealInput is one-shot: it shows the field with a hint and focus and hides the
 * expand button.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.resources4.ResourceIds;
import app.resources4.StringIds2;
import app.support.AbstractCallbackAdapter;
import app.support.ResultCallback;

import com.talronor.erpxt.base.ui.controls.OpEditText;

public abstract class TextInputDialog<TResult> extends BaseDialog {
    OpEditText inputField;
    ImageView expandButton;
    private boolean revealed = false;
    private ResultCallback<TResult> resultCallback;

    public TextInputDialog(Context context, ResultCallback<TResult> callback) {
        this(context);
        resultCallback = callback;
    }

    public TextInputDialog(Context context) {
        super(context, StringIds2.inputDialogTheme);
    }

    private void prepareViews() {
    }

    private void setUpViews() {
        inputField = this.findInputField();
        expandButton = this.findToggleView();
        // The button is hidden up front when canReveal returns false, which the default does only
        // after revealInput has run.
        if (!canReveal()) {
            expandButton.setVisibility(View.GONE);
        }
        // The adapter's onFailure callback is what triggers submitText here.
        inputField.setOnItemSelected(new AbstractCallbackAdapter() {
            @Override
            public void onFailure(Object value) {
                submitText();
            }
        });
        expandButton.setOnClickListener(v -> this.onRevealClicked(v));
        this.setUpListeners();
        this.prepareViews();
        this.loadData();
    }

    private void onRevealClicked(View v) {
        revealInput();
    }

    protected abstract void setUpListeners();

    protected abstract void onTextSubmitted(String text);

    protected void confirmEmpty() {
        // Reports null as the result and closes.
        finishWith(null);
    }

    protected void submitText() {
        String text = getInputText();
        onTextSubmitted(text);
    }

    protected String getInputText() {
        // A null field yields an empty string; otherwise surrounding whitespace is trimmed, so "
        // ab " becomes "ab".
        if (inputField != null)
            return inputField.getText().toString().trim();
        else
            return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setUpViews, so the views are not yet looked up when readArguments executes.
        this.readArguments();
        this.setUpViews();
    }

    protected abstract ImageView findToggleView();

    protected int getHintResId() {
        return ResourceIds.defaultInputHint;
    }

    protected abstract OpEditText findInputField();

    protected void revealInput() {
        if (revealed)
            return;
        revealed = true;
        inputField.setVisibility(View.VISIBLE);
        inputField.setHint(getHintResId());
        inputField.requestFocus();
        expandButton.setVisibility(View.GONE);
    }

    protected void finishWith(TResult result) {
        // The callback runs before dismiss.
        resultCallback.accepted(result);
        dismiss();
    }

    protected boolean canReveal() {
        return !revealed;
    }

    protected abstract void readArguments();

    protected abstract void loadData();

}
