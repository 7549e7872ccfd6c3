/*
 * Single-value edit dialog that shows a title and either a text field or a decimal field, and
 * hands the entered value back through a ResultCallback. The full constructor fills the fields for
 * text mode. onCreate then picks a layout binding by inputMode and wires OK and cancel.
 * populateFields loads the title, hint, current value and read-only state into the field chosen by
 * inputType. OK reads the field, passes its value to the matching callback and dismisses; cancel
 * calls canceled on the text callback and dismisses. In both modes, focus is requested again 200
 * ms after setup.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources4.LayoutIds;
import app.resources4.StringIds;
import app.support.ResultCallback;
import app.support.ValueType;
import app.ui.binding2.DecimalEntryBinding;
import app.ui.binding2.LoginFormBinding;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditText;

import java.math.BigDecimal;

public class EditValueDialog extends BaseDialog {
    private final Context context;
    protected TextView titleView;
    protected Button okButton;
    protected Button cancelButton;
    private ResultCallback<String> textCallback;
    private ResultCallback<BigDecimal> decimalCallback;
    private String title;
    private String hint;
    private String value;
    private BigDecimal decimalValue;
    private boolean readOnly;
    /**
     * Selects the layout in setUpViews and the branch in populateFields and readInput; the full
     * constructor sets it to text.
     */
    private ValueType inputMode;
    /**
     * Zero keeps the layout's own input type, and TYPE_TEXT_VARIATION_PASSWORD switches to the
     * separate password panel and field.
     */
    private int inputType;

    public EditValueDialog(Context context, boolean readOnly, int inputType, String title, String hint, String value, ResultCallback<String> callback) {
        this(context);
        this.readOnly = readOnly;
        this.inputType = inputType;
        this.title = title;
        this.hint = hint;
        // Null becomes an empty string, so the later setSelection(value.length()) has a string to
        // measure.
        this.value = value == null ? "" : value;
        this.inputMode = ValueType.text;
        this.textCallback = callback;
    }


    /**
     * Sets only the context; every other field stays at its default until assigned.
     */
    public EditValueDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void onOkClick(View v) {
        this.onOkPressed();
    }

    private void onCancelClick(View v) {
        this.cancelAndClose();
    }

    private void setUpViews() {
        // Decimal and text modes inflate different bindings, and the OK and cancel fields are
        // taken from different binding members in each.
        if (inputMode == ValueType.bigDecimal) {
            DecimalEntryBinding binding = DecimalEntryBinding.inflate(getLayoutInflater());
            this.setContentView(binding.getRoot());
            okButton = binding.cancelButton;
            cancelButton = binding.saveButton;
        } else {
            LoginFormBinding binding = LoginFormBinding.inflate(getLayoutInflater());
            this.setContentView(binding.getRoot());
            okButton = binding.secondButton;
            cancelButton = binding.firstButton;
        }
        okButton.setOnClickListener(v -> this.onOkClick(v));
        cancelButton.setOnClickListener(v -> this.onCancelClick(v));
        // The title is looked up by id in whichever layout was inflated; populateFields uses it
        // without a null check, so both layouts need it.
        titleView = findViewById(StringIds.editTitle);
    }

    @Override
    protected int resolveColor(int colorId) {
        // Unlike the base version, id 0 is not mapped to black; every id goes straight to
        // ContextCompat.
        return this.getColor(colorId);
    }

    protected void saveAndClose() {
        // readInput fires the callback before dismiss, so the callback runs while the dialog is
        // still showing.
        this.readInput();
        this.dismiss();
    }

    protected void onOkPressed() {
        this.saveAndClose();
    }

    protected void cancelAndClose() {
        // Cancel reports through textCallback whatever the inputMode.
        this.textCallback.canceled();
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setUpViews calls setContentView, as Android requires for window
        // features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setUpViews();
        this.populateFields();
    }

    private void scheduleFocus(OpEditText field) {
        // Repeats the focus request 200 ms later through the field's requestFocusIfEnabled, after
        // the immediate requestFocus in populateFields.
        field.postDelayed(new Runnable() {
            @Override
            public void run() {
                field.requestFocusIfEnabled();
            }
        }, 200);
    }

    void populateFields() {
        this.titleView.setText(title);
        switch (inputMode) {
            case text:
                int inputFieldId = StringIds.editInput;
                // Password mode hides the normal input panel, shows the password panel, targets
                // its field and moves the footer below the password panel.
                if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD)
                {
                    this.setVisibilityById(StringIds.editInputPanel, View.GONE);
                    this.setVisibilityById(StringIds.passwordPanel, View.VISIBLE);
                    inputFieldId = StringIds.passwordInput;
                    LinearLayout linearLayout = this.findViewById(StringIds.editFooterLayout);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, StringIds.passwordPanel);
                }

                OpEditText inputField = findViewById(inputFieldId);
                if (inputField != null) {
                    // Zero keeps the input type defined in the layout.
                    if (inputType != 0) {
                        inputField.setInputType(inputType);
                    }
                    inputField.setHint(this.hint);
                    inputField.setText(this.value);

                    // Read-only fields are locked and tinted instead of focused; the accept button
                    // is hidden at the end of this method.
                    if (this.readOnly) {
                        inputField.setReadonly(true);
                        inputField.setBackgroundColor(this.resolveColor(LayoutIds.readonlyBackground));
                    } else {
                        inputField.requestFocus();
                        // Puts the cursor after the existing text; for a value of "12345" it lands
                        // at index 5.
                        inputField.setSelection(value.length());
                    }

                    this.scheduleFocus(inputField);
                }
                break;
            case bigDecimal:
                OpEditDecimal inputFieldDecimal = findViewById(StringIds.editInput);
                inputFieldDecimal.setBindingValue(decimalValue);
                if (readOnly) {
                    inputFieldDecimal.setReadonly(true);
                    inputFieldDecimal.setBackgroundColor(this.resolveColor(LayoutIds.readonlyBackground));
                } else
                {
                    inputFieldDecimal.requestFocus();
                }
                this.scheduleFocus(inputFieldDecimal);
                break;
        }
        // Read-only dialogs hide the accept button, leaving only cancel.
        this.setVisibilityById(StringIds.acceptButton, this.readOnly?View.GONE:View.VISIBLE);
    }

    protected void readInput() {
        switch (inputMode) {
            case text:
                // Must pick the same field id as populateFields; otherwise a password would be
                // read from the hidden normal field.
                OpEditText inputField = findViewById(inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ? StringIds.passwordInput : StringIds.editInput);
                value = inputField.getText().toString();
                textCallback.accepted(value);
                break;
            case bigDecimal:
                OpEditDecimal inputFieldDecimal = findViewById(StringIds.editInput);
                decimalValue = inputFieldDecimal.getValue();
                decimalCallback.accepted(decimalValue);
                break;
        }
    }
}
