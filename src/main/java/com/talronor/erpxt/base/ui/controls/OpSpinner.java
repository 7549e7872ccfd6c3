/*
 * A spinner that binds its selection to a key, a display string or an item object, reports changes
 * to registered listeners, and runs attached validators whose messages go to a companion TextView
 * or TextInputLayout. The binding setters choose the value type, look up the matching adapter
 * position with findPosition, and select it through setBindingPosition, which marks the control
 * bound. Both setSelection overrides route into notifyItemSelected or the Spinner's own listener.
 * notifyItemSelected marks the control dirty once it is bound, passes a value shaped by the value
 * type to the listeners, and then forces validation. Losing focus while dirty, or a long click,
 * also triggers validation, and clearState resets the binding flags.
 */
package com.talronor.erpxt.base.ui.controls;

import app.dialog2.DialogInputType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import display.DisplayOption;
import app.callback.Listener;
import app.binding.ItemSpinnerFactory;
import app.binding.ValueType;
import app.support.ComparisonOp;
import app.support.IntValued;
import app.support.KeyValuePair;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.ui.contract.SpinnerBinding;
import app.validation.ErrorTooltipView;
import app.validation.Validator;

public class OpSpinner extends AppCompatSpinner implements DirtyBindable, ErrorTooltipView, SpinnerBinding {

    /**
     * Position last applied by setBindingPosition; clearState resets it to -1.
     */
    int bindingPosition = -1;
    private boolean integerKey = false;
    /**
     * Decides how notifyItemSelected, getBindingValue, getIntKey and findPosition read the adapter
     * items; init starts it at IntegerKey.
     */
    private DialogInputType spinnerValueType = DialogInputType.Object;
    private List<Listener> valueChangeListeners = new ArrayList<>();
    boolean hasPosition;
    /**
     * Set only by setBindingPosition and cleared by clearState; setDirty, validate and
     * validateIfDirty all check it.
     */
    boolean bound;
    boolean dirty;
    private boolean errorShown = false;
    /**
     * Tracks whether a message is displayed, so clearError can return early when nothing is shown.
     */
    private boolean hasErrorText = false;
    private String validationLabel;
    private View warningView;
    private ArrayList<Validator> validators;
    /**
     * Left pointing at the validator that produced an Error or Warning, so validateAndShow can
     * read its message; reset to null after an OK pass.
     */
    private Validator currentValidator;
    /**
     * When true, validate also runs on an unbound control. Each validateAndShow call overwrites
     * it, and addValidator resets it.
     */
    private boolean forceValidation;
    private Drawable originalBackground;

    public OpSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpSpinner(Context context) {
        super(context, null);
        init();
    }

    /**
     * The value is matched against KeyValuePair keys. If nothing matches, findPosition returns 0,
     * so the first item is selected.
     */
    public void setBindingKeyValue(String value) {
        integerKey = false;
        setSpinnerValueType(DialogInputType.StringKey);
        int newPosition = findPosition(value, ValueType.key);
        setBindingPosition(newPosition);
    }

    @Override
    public void setBindingValue(Object selectedValue) {
        // A type already in the Object family is kept; any other type is switched to Object.
        if (spinnerValueType != DialogInputType.Object && spinnerValueType != DialogInputType.ObjectStringKey
                && spinnerValueType != DialogInputType.ObjectIntKey)
            setSpinnerValueType(DialogInputType.Object);

        // A null value selects position 0. Any other value is matched against each item's
        // toString.
        int newPosition = selectedValue == null ? 0 : findPosition(selectedValue.toString(), ValueType.string);
        setBindingPosition(newPosition);
    }

    public void setItem(String value) {
        selectByText(value, ValueType.string);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Computed before the super call, because the super call changes the selected position.
        boolean equalPosition = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (equalPosition) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null)
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        } else {
            notifyItemSelected(position);
        }
    }

    /**
     * The int is matched as key text, so 5 is searched as the key "5".
     */
    public void setItem(int value) {
        selectByText(String.valueOf(value), ValueType.key);
    }

    @Override
    public void setBindingKeyValue(Integer value) {
        integerKey = true;
        if (spinnerValueType != DialogInputType.IntegerKey && spinnerValueType != DialogInputType.ObjectIntKey)
            setSpinnerValueType(DialogInputType.IntegerKey);

        // A null key is looked up as an empty key; without a match, position 0 is selected.
        int newPosition = findPosition(value == null ? "" : String.valueOf(value), ValueType.key);
        setBindingPosition(newPosition);
    }

    @Override
    public void setBindingValue(String value) {
        // Matches by item text, but switches to StringKey so getBindingValue later returns the key
        // string.
        setSpinnerValueType(DialogInputType.StringKey);
        int newPosition = findPosition(value, ValueType.string);
        setBindingPosition(newPosition);
    }

    @Override
    public void setSelection(int position) {
        boolean equalPosition = position == getSelectedItemPosition();
        super.setSelection(position);
        if (equalPosition) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null) {
                View view = getSelectedView();
                // Unlike the two-argument overload, this skips the manual callback when no view
                // exists for the selection yet.
                if(view != null) {
                    long id = getSelectedItemId();
                    getOnItemSelectedListener().onItemSelected(this, view, position, id);
                }
            }
        } else {
            notifyItemSelected(position);
        }
    }

    private void onFocusGained() {
    }

    /**
     * Runs on focus loss. It validates only a bound, enabled, dirty control, and passes the
     * current forceValidation as the force flag.
     */
    private void validateIfDirty() {
        if (!bound) return;
        if (!isEnabled()) return;

        if (isDirty()) {
            validateAndShow(forceValidation);
        }
    }

    /**
     * Builds a square-cornered drawable with a green fill and a one-pixel black stroke.
     */
    private GradientDrawable getErrorBorder() {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.GREEN);
        border.setCornerRadius(0);
        border.setStroke(1, Color.BLACK);
        return border;
    }

    /**
     * Returns display text: the value of a KeyValuePair, otherwise toString, or "" when nothing is
     * selected.
     */
    private String getStringItem() {
        Object selected = getSelectedItem();
        if(selected == null) return "";

        if (selected instanceof KeyValuePair) {
            return ((KeyValuePair) selected).valueOrEmpty();
        }
        return selected.toString();
    }

    private void notifyItemSelected(int position) {
        // get the item selected from the Adapter according to the spinner Object type
        if (bound) {
            setDirty(true);
        }
        // With ObjectIntKey, an item that is not IntValued notifies nobody.
        if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
            Object newValue = getAdapter().getItem(position);
            if (newValue instanceof IntValued) {
                notifyValueChanged(((IntValued) newValue).getIntValue());
            }
        } else if (getSpinnerValueType() == DialogInputType.ObjectStringKey) {
            Object newValue = getAdapter().getItem(position);
            notifyValueChanged(newValue.toString());
        } else if (getSpinnerValueType() == DialogInputType.Object) {
            Object newValue = getAdapter().getItem(position);
            notifyValueChanged(newValue);
        } else {
            // IntegerKey, StringKey and any other type report getBindingValue: an Integer key for
            // IntegerKey, the key string otherwise.
            notifyValueChanged(getBindingValue());
        }
    }

    /**
     * Returns OK for a disabled control or one without validators. An unbound control also gets OK
     * unless validation is forced. A non-null id runs only validators whose group equals it.
     */
    private ResultLevel validate(Integer id) {
        if (getIsReadonly() || validators == null || validators.size() == 0)
            return ResultLevel.OK;

        if (!forceValidation) {
            if (!bound)
                return ResultLevel.OK;
        }

        // Errors are checked in a full pass before warnings. For validators [A warns, B errors],
        // the result is Error with currentValidator set to B.
        for (int i = 0; i < validators.size(); i++) {
            currentValidator = validators.get(i);
            if (id != null) {
                if (!currentValidator.getGroup().equals(id))
                    continue;
            }
            if (currentValidator.validate(this) == ResultLevel.Error) {
                return ResultLevel.Error;
            }
        }
        // The second pass runs each validator again, this time looking for a Warning.
        for (int i = 0; i < validators.size(); i++) {
            currentValidator = validators.get(i);
            if (id != null) {
                if (!currentValidator.getGroup().equals(id))
                    continue;
            }
            if (currentValidator.validate(this) == ResultLevel.Warning) {
                return ResultLevel.Warning;
            }
        }
        currentValidator = null;
        return ResultLevel.OK;
    }

    /**
     * Tries the TextView target first, then the TextInputLayout; a warning view of neither kind
     * stays untouched.
     */
    private void clearError() {
        if (!hasErrorText)
            return;
        hasErrorText = false;

        if (applyToTextView(null))
            return;

        if (applyToTextInputLayout(null))
            return;
    }

    private void onValidatorAdded(Validator validator) {
    }

    private void setErrorText(String text) {
        // Set from the text before applying it; the apply helpers then set it again from what they
        // displayed.
        hasErrorText = text != null;

        if (applyToTextView(text))
            return;

        if (applyToTextInputLayout(text))
            return;

        if (!hasErrorText) {
            clearError();
        }
    }

    private void setWarning(String text) {
        // Warnings use the same display path as errors; only the message text differs.
        hasErrorText = true;
        setErrorText(text);
    }

    private void setWarningInfoTextViewControl(View control) {
        // A null control is ignored, so the earlier display target stays in place.
        if (control == null)
            return;

        warningView = control;
    }

    private void restoreBackground() {
        if (originalBackground != null)
            setBackgroundDrawable(originalBackground);
        errorShown = false;
    }

    /**
     * Null text hides the TextView (GONE) and other text shows it. Returning true tells the caller
     * the message was handled.
     */
    private boolean applyToTextView(String text) {
        boolean result = false;
        if (warningView != null && warningView instanceof TextView) {
            TextView textView = (TextView) warningView;
            textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            textView.setText(text);
            hasErrorText = text != null;
            result = true;
        }
        return result;
    }

    /**
     * Turns the layout's error state on with the text, or clears it and turns it off for null.
     */
    private boolean applyToTextInputLayout(String text) {
        boolean result = false;
        if (warningView == null)
            return result;

        if (!(warningView instanceof TextInputLayout))
            return result;

        boolean nonEmptyText = text != null;

        TextInputLayout inputLayout = (TextInputLayout) warningView;
        if (inputLayout != null) {
            if (nonEmptyText) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(text);
            } else {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            }
        }
        hasErrorText = nonEmptyText;
        result = true;
        return result;
    }

    /**
     * A disabled control returns OK without touching any display. The force flag is stored, so
     * later focus-loss and long-click validation reuse it.
     */
    private ResultLevel validateAndShow(boolean force, Integer validationGroup) {
        if (!isEnabled())
            return ResultLevel.OK;

        forceValidation = force;

        ResultLevel vstate = validate(validationGroup);
        if (vstate == ResultLevel.OK) {
            // On OK, the message is cleared; if errorShown is set, the background saved by
            // clearState is also restored.
            clearError();
            if (errorShown) {
                setErrorText(null);
                restoreBackground();
                invalidate();
            }
            return ResultLevel.OK;
        }
        Validator validator = currentValidator;
        if (validator == null)
            return ResultLevel.OK;

        // The message comes from the validator that validate stopped at, formatted with
        // validationLabel.
        if (vstate == ResultLevel.Warning) {
            setWarning(validator.getWarningMessage(validationLabel));
            invalidate();
            return ResultLevel.Warning;
        } else {
            setErrorText(validator.getErrorMessage(validationLabel));
            invalidate();
            return ResultLevel.Error;
        }
    }

    @Override
    public boolean isValid() {
        // Only Error counts as invalid here; warnings pass, and nothing is displayed.
        return checkValid(false);
    }

    @Override
    public ResultLevel validateAndShow(boolean showMessage) {
        // The argument becomes the force flag, not a display switch. Messages are shown either
        // way, and true also validates an unbound control.
        return validateAndShow(showMessage, null);
    }

    @Override
    public void addValidator(Validator validator, Object errorDisplayControl, String label) {
        // A null validator is ignored. The label is replaced only when non-empty, and the display
        // control is taken only when it is a View.
        if (validator == null)
            return;
        if (validators == null)
            validators = new ArrayList<>();

        // usuń poprzedni validator dla tej samej operacji
        if (validator.getComparisonOp() == ComparisonOp.isGreater ||
                validator.getComparisonOp() == ComparisonOp.isLess ||
                validator.getComparisonOp() == ComparisonOp.isGreaterOrEqual
        ) {
            for (int i = 0; i < validators.size(); i++) {
                Validator oldValidator = validators.get(i);
                if (oldValidator.getComparisonOp() == ComparisonOp.isGreater && validator.getComparisonOp() == ComparisonOp.isGreater ||
                        oldValidator.getComparisonOp() == ComparisonOp.isLess && validator.getComparisonOp() == ComparisonOp.isLess ||
                        oldValidator.getComparisonOp() == ComparisonOp.isGreaterOrEqual && validator.getComparisonOp() == ComparisonOp.isGreaterOrEqual
                ) {
                    validators.remove(oldValidator);
                }
            }
        }

        validators.add(validator);
        if (errorDisplayControl != null) {
            if (errorDisplayControl instanceof View) {
                setWarningInfoTextViewControl((View) errorDisplayControl);
            }
        }

        if (label != null && !label.isEmpty()) {
            validationLabel = label;
        }
        // Reset so that later focus-loss validation does not force checks on an unbound control.
        forceValidation = false;
        onValidatorAdded(validator);
    }

    @Override
    public void setOnItemSelected(Listener listener) {
        // Listeners are appended without a duplicate check; notifyValueChanged calls them in the
        // order they were added.
        valueChangeListeners.add(listener);
    }

    @Override
    public void onDetached() {
    }


    @Override
    public void clearState() {
        // Captures the current background for restoreBackground. Clearing bound makes setDirty a
        // no-op until the next setBindingPosition.
        originalBackground = getBackground();
        bound = false;
        hasPosition = false;
        bindingPosition = -1;
        // Cleared directly, since setDirty ignores unbound controls.
        dirty = false;
    }


    @Override
    public Integer getBindingIntKey() {
        return getIntKey();
    }

    /**
     * Returns the KeyValuePair key, whereas getStringItem returns its display value.
     */
    @Override
    public String getBindingString() {
        Object selected = getSelectedItem();
        if(selected == null) return "";
        if (selected instanceof KeyValuePair) {
            return ((KeyValuePair) selected).key;
        }

        return selected.toString();
    }

    /**
     * Both integer-key types yield an Integer; every other type, Object included, yields the key
     * string.
     */
    @Override
    public Object getBindingValue() {
        if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
            return getBindingIntKey();
        } else if (getSpinnerValueType() == DialogInputType.IntegerKey) {
            return getBindingIntKey();
        } else if (getSpinnerValueType() == DialogInputType.StringKey) {
            return getBindingString();
        } else {
            return getBindingString();
        }
    }

    /**
     * Casts the selected item, so IntegerKey requires KeyValuePair items and ObjectIntKey requires
     * IntValued items. With nothing selected or any other type, it returns 0.
     */
    public Integer getIntKey() {
        if (getSpinnerValueType() == DialogInputType.IntegerKey) {
            KeyValuePair selected = (KeyValuePair) getSelectedItem();
            if (selected == null)
                return 0;
            else
                return selected.keyAsInteger();
        } else if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
            IntValued selected = (IntValued) getSelectedItem();
            if (selected == null)
                return 0;
            else
                return selected.getIntValue();
        } else
            return 0;
    }

    public boolean getIsReadonly() {
        return !isEnabled();
    }

    @Override
    public DialogInputType getSpinnerValueType() {
        return spinnerValueType;
    }

    @Override
    public String getString() {
        return getStringItem();
    }

    @Override
    public String getStringId() {
        // Returns the resource entry name for the view id, or "no-id" when none is set.
        if (getId() == View.NO_ID) return "no-id";
        return getResources().getResourceName(getId());
    }

    public String getValue() {
        // Requires KeyValuePair items and returns the raw value field.
        KeyValuePair selected = (KeyValuePair) getSelectedItem();
        if (selected == null)
            return "";
        else
            return selected.value;
    }


    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isEmpty() {
        // True only when no adapter is set; an adapter with zero items does not count as empty.
        return getAdapter() == null;
    }

    public void setOptions(DisplayOption[] options, Context context) {
        // Replaces the adapter but leaves the value type and the binding flags unchanged.
        setAdapter(ItemSpinnerFactory.createAdapter(options, context));
    }

    /**
     * Returns the first matching index, or 0 when nothing matches. For items with keys "1" and
     * "2", key "2" gives 1 and key "3" gives 0. String matching compares each item's toString and
     * needs a non-null item argument.
     */
    public int findPosition(String item, ValueType type) {
        int result = 0, count = getCount();
        for (int i = 0; i < count; i++) {
            if (type == ValueType.string) {
                if (item.equals(getItemAtPosition(i).toString())) {
                    result = i;
                    break;
                }
            } else {
                Object candidate =getItemAtPosition(i);
                // A null item ends the search, so later items are never matched.
                if(candidate == null) break;
                if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
                    // ObjectIntKey compares the int as text, so getIntValue 42 matches "42".
                    String intKeyText = Integer.valueOf(((IntValued)candidate).getIntValue()).toString();
                    if (item.equals(intKeyText)) {
                        result = i;
                        break;
                    }
                } else if (candidate instanceof KeyValuePair) {
                    KeyValuePair curKey = (KeyValuePair) candidate;
                    // Key matching also pairs a null key with a null KeyValuePair key; value
                    // matching compares the value field.
                    if((type == ValueType.key && item == null && curKey.key==null) ||
                            (type == ValueType.key && item != null && item.equals(curKey.key)) ||
                            (type == ValueType.value && item.equals(curKey.value))) {
                        result = i;
                        break;
                    }
                } else {
                    String itemText = candidate.toString();
                    if (item.equals(itemText)) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    protected void notifyValueChanged(Object newValue) {
        for (Listener listener : valueChangeListeners) {
            listener.onAccept(newValue);
        }
        // Validation runs after every listener has seen the value, and always forced, which leaves
        // forceValidation true.
        validateAndShow(true);
    }

    void init() {
        // The default type is IntegerKey. clearState runs after setupListeners and records the
        // initial background.
        setSpinnerValueType(DialogInputType.IntegerKey);
        setupListeners();

        clearState();
        setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming ACTION_DOWN and calling performClick on ACTION_UP makes a tap open the
                // spinner from this listener.
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                    return true;// if you want to handle down events make sure not to return true.

                if (event.getAction()==MotionEvent.ACTION_UP) {
                    performClick();
                }
                return false;
            }
        });
    }

    /**
     * The selection runs before bound is set, so the first bind after clearState does not mark the
     * control dirty. A later re-bind does.
     */
    public void setBindingPosition(int position) {
        setSelection(position);
        bound = true;
        bindingPosition = position;
        hasPosition = true;
    }

    @Override
    public void setDirty(boolean state) {
        // Ignored while unbound; clearState sets the field directly.
        if(!bound)
            return;
        dirty = state;
    }

    public void setError(String text) {
        // Non-null text is displayed through the warning path; null clears the message.
        if(text!=null)
            setWarning(text);
        else
            clearError();
    }
    @Override
    public void setReadonly(boolean readonly) {

        // Enabling also re-enables the selected item view; disabling changes only the spinner,
        // which then skips validation.
        if(!readonly) {
            View v = getSelectedView();
            if (v != null)
                v.setEnabled(!readonly);
        }
        setEnabled(!readonly);
    }

    @Override
    public void setSpinnerValueType(DialogInputType type) {
        spinnerValueType = type;
    }
    public boolean checkValid(boolean showMessage) {
        boolean result = true;
        // A hidden or disabled control always counts as valid.
        if(getVisibility() != View.VISIBLE || !isEnabled()) {
            return true;
        }
        ResultLevel vstate = validate(null);
        // Nothing is displayed here. showMessage true makes warnings count as failures; otherwise
        // only Error fails.
        if(showMessage) {
            if (vstate == ResultLevel.OK)
                result = true;
            else {
                return false;
            }
        } else {
            if(vstate == ResultLevel.Error)
                result = false;
        }
        return result;
    }

    protected void setupListeners() {
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Validates with the stored force flag and returns false, so the long click is not
                // consumed.
                validateAndShow(forceValidation);
                return false;
            }
        });
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onFocusGained();
                }
                if (!hasFocus) {
                    validateIfDirty();
                }
            }
        });
    }

    public void selectByText(String text, ValueType type) {
        // An unmatched text selects position 0, through the overridden setSelection.
        int pos = findPosition(text, type);
        setSelection(pos);
    }
}
