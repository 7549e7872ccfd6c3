/*
 * A Material text field that adds validation, a tappable right-hand icon that restores the default
 * value, a display suffix, and dirty tracking for form binding. Construction runs init, which
 * reads XML attributes and then setupEditText; that installs the text, click, focus and key
 * listeners and captures the starting state through clearState. Each user edit goes from the text
 * watcher to onTextEdited, which updates dirty and the icon, tells the listeners, and validates.
 * runValidators finds the worst result, and showMessage sends its message to a TextView, a
 * TextInputLayout, or the nearest ancestor layout. Dirty tracking and validation stay off until
 * setTextOnBinding sets bindingReady; clearState turns it off again.
 */
package com.talronor.erpxt.base.ui.controls;

import app.support.ComparisonOp;
import app.support.KeyboardHelper;
import app.support.ResultLevel;
import app.support.StringHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.binding.ResourceUtils;
import app.resources4.AppStyleables;
import app.resources4.DrawableIds;
import app.resources4.LayoutIds;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.ui.contract.DirtyBindable;

import app.callback.Listener;
import app.util.text.StringChecks;
import androidx.appcompat.text.AllCapsTransformationMethod;
import app.validation.ErrorTooltipView;
import app.validation.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own touch listener, and only while the function icon is attached, so it can tell
 * a tap on the icon from a tap in the text.
 */
public class OpEditText extends TextInputEditText
        implements ErrorTooltipView, DirtyBindable, View.OnTouchListener {

    /**
     * Set by validateWith and cleared by addValidator. When both this and bindingReady are false,
     * runValidators reports OK without running anything. Focus loss, long click and Enter pass the
     * stored value back in.
     */
    private boolean validateNow;
    /**
     * Captured by clearState and put back by clearErrorBackground.
     */
    private Drawable originalBackground;
    /**
     * After a non-OK run this holds the validator that produced the result, and validateWith asks
     * it for the message text. It is null after a fully OK run.
     */
    private Validator currentValidator;
    /**
     * Wrapped copy of the function icon, created lazily by attachIconTouch. isInsideIcon reads its
     * intrinsic width, and resetIcon drops it so the next refresh reloads it.
     */
    private Drawable functionIconDrawable;
    protected List<Listener> listeners;   // interface to receive events
    /**
     * Only readAttributes assigns this, so it stays null when the view is built without
     * attributes. getFunctionIconDrawable treats null the same as false.
     */
    private Boolean allowEmptyValue;
    /**
     * Passed with maxLength to DecimalInputFilter; it only affects filters applied after it is
     * set.
     */
    protected int fractionLimit = 2;
    private ResultLevel validationResult;
    /**
     * It can become null because readAttributes passes the attribute value through, and
     * TypedArray.getString gives null when the attribute is absent. hasSuffix checks for both null
     * and empty.
     */
    private String suffix = "";
    /**
     * isBlank treats text equal to this as blank, which hides the icon. reset and a tap on the
     * icon write it back; null is written as "".
     */
    protected String defaultValue = "";
    /**
     * Text seen at the previous edit, compared with the new text to set the dirty flag.
     */
    protected String lastValue = "";
    private String infoText;
    /**
     * Display target for messages: a TextView, a TextInputLayout, or null. showInLayout may fill
     * it with an ancestor layout the first time a message is shown.
     */
    private View warningView;
    /**
     * Custom message from addValidator, handed to the validator's getErrorMessage and
     * getWarningMessage. A later empty message does not clear it.
     */
    private String validatorMessage;
    private boolean functionIconEnabled;
    protected boolean bindingReady;
    /**
     * When true, showInInputLayout reports the message as handled without touching the layout, and
     * clearErrorBackground does nothing.
     */
    private boolean markErrorOnlyByHintColor;
    private int infoTextColor;
    /**
     * Loaded in clearState, and only when warningView is already a TextInputLayout. It is shown on
     * the right for errors while the application is busy.
     */
    private Drawable errorIconDrawable = null;
    /**
     * clearError acts only while this is true; clearErrorBackground resets it.
     */
    private boolean errorBorderShown = false;
    /**
     * -1 marks that no pointer is being tracked for an icon tap.
     */
    private final int noPointerId;
    private int activePointerId;
    /**
     * Position of the last ACTION_DOWN, kept so the release can be checked against the same icon
     * area.
     */
    private int downX;
    private int downY;
    /**
     * setDirty changes this only while bindingReady is true.
     */
    private boolean dirty = false;
    /**
     * True while a message is shown; showMessage sets it from whether the message is non-null.
     * getBackground returns null while it is set.
     */
    private boolean hasError = false;

    /**
     * Gives the text with the suffix removed and surrounding whitespace trimmed, as getString
     * does.
     */
    @Override
    public String getBindingValue() {
        return getString();
    }

    /**
     * -1 means no length filter; the value is also the length given to DecimalInputFilter.
     */
    protected int maxLength;
    /**
     * The right-hand drawable last set through setIconOnRight. Warning display and clearing put it
     * back in place of the error icon.
     */
    private Drawable currentIconDrawable;
    /**
     * When set, each click moves the caret to the end of the text.
     */
    protected boolean numericBySelectionEdit;

    /**
     * The pointer sentinel and the listener list are assigned before init, because init installs
     * the touch and text handlers that use them. noPointerId is final, so each constructor assigns
     * it.
     */
    public OpEditText(Context context) {
        super(context);
        this.noPointerId = -1;
        this.activePointerId = noPointerId;
        this.downX = -1;
        this.downY = -1;
        this.listeners = new ArrayList<Listener>();
        this.init( context, null );

    }

    /**
     * Inflation path: same as the plain constructor, but init also reads the styled attributes.
     */
    public OpEditText( Context context, AttributeSet attrs) {
        super(context, attrs);
        this.noPointerId = -1;
        this.activePointerId = noPointerId;
        this.downX = -1;
        this.downY = -1;
        this.listeners = new ArrayList<Listener>();
        this.init(context, attrs);

    }

    /**
     * Follows getBaseContext through nested ContextWrappers until it reaches an Activity, and
     * gives null when the chain ends anywhere else. For example, a ContextThemeWrapper around an
     * Activity resolves to that Activity.
     */
    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }

        return null;
    }


    /**
     * A disabled field is always OK and its display is left as it is. Otherwise the flag is stored
     * for runValidators. An OK result clears any shown message, and a warning or error is shown
     * with the message text from the validator that raised it.
     */
    private ResultLevel validateWith(boolean validateNow, Integer validationGroup) {
        if (!isEnabled()) {
            return ResultLevel.OK;
        }
        this.validateNow = validateNow;
        validationResult = runValidators(validationGroup);
        // markInvalid sets hasError so that clearErrorState gets past its guard and clears
        // whichever display holds the message; clearError then handles the error-border state.
        if (validationResult == ResultLevel.OK) {
            this.markInvalid();
            clearError();
            return ResultLevel.OK;
        }
        // Non-OK results from runValidators always come with currentValidator set, so this only
        // protects the message lookup below.
        if (currentValidator == null) {
            return ResultLevel.OK;
        }
        if (validationResult == ResultLevel.Warning) {
            setWarning(currentValidator.getWarningMessage(validatorMessage));
            invalidate();
            return ResultLevel.Warning;
        }
        showMessage(currentValidator.getErrorMessage(validatorMessage), ResultLevel.Error);
        invalidate();
        return ResultLevel.Error;
    }

    /**
     * Checks the accessibility parent first, then walks up at most two real parents. An EditText
     * inside a FrameLayout inside a TextInputLayout is found on the second step; a layout three
     * levels up is not found.
     */
    private TextInputLayout findTextInputLayout(Object control) {
        if (control == null) {
            return null;
        }
        if (!(control instanceof View)) {
            return null;
        } else {
            View currentControl = (View) control;

            ViewParent accessibilityParent = currentControl.getParentForAccessibility();
            if (accessibilityParent != null) {
                if (accessibilityParent instanceof TextInputLayout) {
                    return (TextInputLayout) accessibilityParent;
                }
            }
            for (int i = 0; i < 2; i++) {
                ViewParent parent = currentControl.getParent();
                if (parent == null) {
                    return null;
                }
                if (parent instanceof TextInputLayout) {
                    return (TextInputLayout) parent;
                } else {
                    currentControl = (View) parent;
                }
            }
            ;
        }
        return null;
    }

    /**
     * Resolves against the application context, so the view's own theme is not applied.
     */
    protected int resolveColor(int resourceId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), resourceId);
    }

    protected String getResString(int resourceId) {
        return BaseApplication.getAppContext().getString(resourceId);
    }

    /**
     * Runs only the validators whose group equals the given one, and sets validateNow so they run
     * even before binding.
     */
    public ResultLevel validateGroup(Integer validationGroup) {
        return validateWith(true, validationGroup);
    }

    /**
     * Dirty can only change from false to true here; once set it stays set until clearState. For
     * example, with lastValue "12", typing "123" sets dirty, and deleting back to "12" leaves it
     * set. lastValue is updated after the comparison, so the next edit compares against this text.
     */
    protected void onTextEdited() {
        String currentText = getString();
        if (!isDirty() && lastValue != null) {
            setDirty(!currentText.equals(lastValue));
        }
        updateIcon();
        lastValue = currentText;
        notifyValueChanged(currentText);
    }

    /**
     * Every accepted value change also triggers validation and display. Because validateNow is
     * true, validation runs even before binding.
     */
    protected void notifyValueChanged(Object value) {
        for (Listener listener : listeners) {
            listener.onAccept(value);
        }
        validateAndShow(true);
    }

    /**
     * The value argument is not used; each listener's onStart is called on every raw text change.
     */
    protected void notifyEdited(Object value) {
        for (Listener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * Runs on focus gain and shows the icon only when the field is enabled and its text is not
     * blank.
     */
    private void showFunctionIcon() {
        if (!functionIconEnabled) {
            return;
        }

        if (getFunctionIconVisible()) {
            refreshIcon();
        }
    }

    /**
     * Leaving the field does nothing before binding or while it is disabled. It validates only
     * when the user has changed the value, so an untouched field shows no error on losing focus,
     * and then it hides the soft keyboard.
     */
    private void whenControlLostFocus() {
        AppLog.logDebug("whenControlLostFocus: " + getId() + " | " + getStringId());
        if (!bindingReady) {
            return;
        }

        if (!isEnabled()) {
            return;
        }

        hideIcon();

        if (isDirty()) {
            validateAndShow(validateNow);
        }

        hideKeyboard();
    }

    /**
     * Matches by simple class name, ignoring case, so a transformation class with that simple name
     * from another package also counts.
     */
    private boolean isUpperCaseTransform() {
        TransformationMethod method = getTransformationMethod();
        return (method != null
                && method.getClass().getSimpleName().equalsIgnoreCase(AllCapsTransformationMethod.class.getSimpleName()));
    }

    /**
     * The keyboard is hidden only when the host activity has a focused view, and nothing happens
     * when no Activity can be found.
     */
    private void hideKeyboard() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        if (activity.getCurrentFocus() != null) {
            KeyboardHelper.hideKeyboardForWindow(activity.getWindow(), this);
        }
    }

    /**
     * addFunctionIcon defaults to the opposite of isNumeric, so numeric subclasses get no icon
     * unless the attribute asks for one. readExtraAttributes runs before the length limit and
     * suffix are applied, and the TypedArray is recycled at the end.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.OpEditText, 0, 0);
        this.setAddFunctionIcon(ta.getBoolean(AppStyleables.OpEditText_addFunctionIcon, !this.isNumeric()));
        this.setMarkErrorOnlyByChangeHintColor(ta.getBoolean(AppStyleables.OpEditText_markErrorOnlyByChangeHintColor, false));
        this.allowEmptyValue = ta.getBoolean(AppStyleables.OpEditText_allowEmptyValue, false);
        this.setDefaultValue(ta.getString(AppStyleables.OpEditText_defaultValue));
        readExtraAttributes(ta);
        this.setMaxLengthLimit(ta.getInteger(AppStyleables.OpEditText_maxLengthLimit, -1));
        this.setSuffix(ta.getString(AppStyleables.OpEditText_suffix));
        ta.recycle();
    }

    /**
     * The icon is enabled first so an attribute can turn it off. setupEditText runs last so it
     * sees the input type and transformation set by the attributes.
     */
    private void init( Context context, AttributeSet attrs) {
        this.bindingReady = false;
        this.setAddFunctionIcon(true);
        this.markErrorOnlyByHintColor = false;
        if  ( attrs != null ) {
            readAttributes(context, attrs);
        }
        setupEditText();
    }

    /**
     * Hook for subclasses to read their own attributes from the same TypedArray before it is
     * recycled.
     */
    protected void readExtraAttributes(TypedArray ta) {
    }

    /**
     * For example, with defaultValue "0" and text "0" this returns true, so no function icon is
     * offered.
     */
    protected boolean isBlank() {
        String value = getString();
        return value == null
                || value.length() == 0
                || value.equals(defaultValue);
    }

    protected boolean shouldShowIcon() {
        return hasFocus() && isEnabled() && getFunctionIconVisible();
    }

    /**
     * Clears to the default value through restoreDefault, then keeps the focus in the field.
     */
    protected void onIconClick() {
        restoreDefault();
        this.requestFocus();
    }

    /**
     * The hit area covers the rightmost iconWidth pixels plus the right padding, and lies strictly
     * between the top and bottom padding. For example, with width 300, right padding 16 and icon
     * width 48, any x above 236 counts. It is only active while the icon is enabled, loaded and
     * visible.
     */
    private boolean isInsideIcon(int x, int y) {
        if (this.functionIconEnabled && functionIconDrawable != null && functionIconDrawable.isVisible()) {
            int iconWidth = functionIconDrawable.getIntrinsicWidth();

            int paddingRight = getPaddingRight();
            int viewWidth = getWidth();

            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int viewHeight = getHeight();

            return x > (viewWidth - paddingRight - iconWidth) &&
                    y > paddingTop &&
                    y < (viewHeight - paddingBottom);
        }
        return false;
    }

    /**
     * Creates the wrapped icon once, sized to its intrinsic bounds; later calls only register the
     * touch listener again. If no drawable can be loaded, no listener is attached.
     */
    private void attachIconTouch() {
        if (!this.functionIconEnabled) {
            return;
        }
        if (!isEnabled()) {
            return;
        }

        if (functionIconDrawable != null) {
            super.setOnTouchListener(this);
            return;
        }
        Drawable icon = getFunctionIconDrawable();
        if (icon == null) {
            return;
        }
        functionIconDrawable = DrawableCompat.wrap(icon);
        if (functionIconDrawable != null) {
            functionIconDrawable.setBounds(0, 0,
                    functionIconDrawable.getIntrinsicWidth(), functionIconDrawable.getIntrinsicHeight());
        }
        super.setOnTouchListener(this);
    }

    /**
     * attachIconTouch makes sure the drawable exists before it is sized. The bounds use the
     * intrinsic height for both sides, giving a square icon, which is then placed on the right.
     */
    private void refreshIcon() {
        if (!this.functionIconEnabled) {
            return;
        }
        if (!isEnabled()) {
            return;
        }

        attachIconTouch();
        if (this.functionIconDrawable == null) {
            return;
        }
        this.functionIconDrawable.setBounds(0, 0,
                this.functionIconDrawable.getIntrinsicHeight(),
                this.functionIconDrawable.getIntrinsicHeight());
        setIconOnRight(this.functionIconDrawable);
    }

    /**
     * removeIcon also detaches the touch listener, so icon taps stop being detected.
     */
    private void hideIcon() {
        if (!this.functionIconEnabled) {
            return;
        }
        this.removeIcon();
    }

    /**
     * Builds a new rectangle on each call: green fill, 1-pixel black stroke, square corners.
     */
    private GradientDrawable getErrorBorder() {
        GradientDrawable errorBorde = new GradientDrawable();
        errorBorde.setColor(Color.GREEN);
        errorBorde.setCornerRadius(0);
        errorBorde.setStroke(1, Color.BLACK);
        return errorBorde;
    }

    /**
     * Static accessor used by the key listener's anonymous class.
     */
    static boolean isValidateNow(OpEditText opEditText) {
        return opEditText.validateNow;
    }

    /**
     * In hint-colour-only mode the background is never replaced, so there is nothing to restore.
     */
    private void clearErrorBackground() {
        if (markErrorOnlyByHintColor) {
            return;
        }

        if (originalBackground != null) {
            setBackgroundDrawable(originalBackground);
        }
        errorBorderShown = false;
    }

    /**
     * Index 2 is the right slot of getCompoundDrawables, which is ordered left, top, right,
     * bottom. Nothing changes when both old and new are null or the drawable is equal to the
     * current one. Otherwise the new icon is tinted (except in the layout editor) and placed while
     * the other three slots are kept.
     */
    private void setIconOnRight(Drawable icon) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null || icon != null) {
            if (drawables[2] == null || icon == null || !drawables[2].equals(icon)) {
                if (icon != null && !isInEditMode()) {
                    icon.setColorFilter(new PorterDuffColorFilter(resolveColor(getIconTintColor()), PorterDuff.Mode.SRC_ATOP));
                }
                setCompoundDrawables(drawables[0], drawables[1], icon, drawables[3]);
                currentIconDrawable = icon;
            }
        }
    }

    /**
     * getString trims, so text of spaces only arrives here as "". With skipSpecialText set, text
     * equal to the localized emptyValueText resource string also counts as empty.
     */
    public boolean isEmptyValue(boolean skipSpecialText) {
        String value = getString();
        if (value == null) {
            return true;
        }
        if (StringChecks.isEmpty(value)) {
            return true;
        }
        return skipSpecialText
                && value.equals(getResString(ResourceIds.emptyValueText));
    }

    /**
     * Fixed to '.', whatever the locale; subclasses may override.
     */
    protected char getDecimalSeparator() {
        return '.';
    }

    /**
     * Remembers the display view; for a TextView it also stores the current text and colour.
     */
    private void setWarningInfoTextViewControl(View warningInfoView) {
        if (warningInfoView == null) {
            return;
        }
        this.warningView = warningInfoView;
        if (warningInfoView instanceof TextView) {
            TextView textView = (TextView) warningInfoView;
            this.infoText = textView.getText().toString();
            this.infoTextColor = textView.getCurrentTextColor();
        }
    }

    /**
     * Disabled fields, fields with no validators, and fields that are not yet bound (with
     * validateNow off) all pass. Matching validators are checked for Error first and then again
     * for Warning, so a later error wins over an earlier warning. For example, with [A warns, B
     * errors], B is found in the first pass, the result is Error, and currentValidator is B. A
     * null group matches every validator.
     */
    private ResultLevel runValidators(Integer validationGroup) {
        if (getIsReadonly()) {
            return ResultLevel.OK;
        }

        if (validators == null || validators.size() == 0) {
            return ResultLevel.OK;
        }

        if (!validateNow && !bindingReady) {
            return ResultLevel.OK;
        }
        for (int i = 0; i < validators.size(); i++) {
            currentValidator = validators.get(i);
            currentValidator.getGroup();
            if (validationGroup == null || currentValidator.getGroup().equals(validationGroup)) {
                ResultLevel res = currentValidator.validate(this);
                if (res == ResultLevel.Error) {
                    return ResultLevel.Error;
                }
            }
        }
        for (int i = 0; i < validators.size(); i++) {
            currentValidator = validators.get(i);
            if (validationGroup != null) {
                currentValidator.getGroup();
                if (!currentValidator.getGroup().equals(validationGroup)) {
                    continue;
                }
            }

            ResultLevel res = currentValidator.validate(this);
            if (res == ResultLevel.Warning) {
                return ResultLevel.Warning;
            }
        }
        currentValidator = null;
        return ResultLevel.OK;
    }

    /**
     * Gaining focus may show the icon; losing it runs the validation and cleanup in
     * whenControlLostFocus.
     */
    private void whenEditTextFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showFunctionIcon();
        }

        if (!hasFocus) {
            whenControlLostFocus();
        }
    }


    /**
     * By default only the three date-field ids get the special icon treatment.
     */
    protected boolean shouldShowFunctionIcon() {
        return hasSpecialId();
    }

    /**
     * Hook called with false for every DEL key event, both press and release.
     */
    protected void onDeleteKey(boolean isEmpty) {
    }

    protected boolean hasSpecialId() {
        int id = getId();
        return id == StringIds.dateFromEdit || id == StringIds.dateToEdit || id == StringIds.dateEdit;
    }

    /**
     * For the date ids when empty values are not allowed, it picks the special clear icon. It also
     * changes the hint colour on every call as a side effect. Any other field gets the plain clear
     * icon.
     */
    protected Drawable getFunctionIconDrawable() {
        boolean showDatePicker =
                shouldShowFunctionIcon() && !Boolean.TRUE.equals(this.allowEmptyValue);
        if (showDatePicker) {
            setHintTextColor(ResourceUtils.getColorValue(LayoutIds.specialHintColor));
        }
        return ContextCompat.getDrawable(
                getContext(),
                showDatePicker
                        ? DrawableIds.clearIconSpecial
                        : DrawableIds.clearIcon);
    }

    protected boolean isNumeric() {
        return false;
    }

    protected boolean hasSuffix() {
        if (suffix == null) {
            return false;
        }
        return !suffix.isEmpty();
    }

    /**
     * validationResult and hasError are set before dispatch because showInInputLayout reads both.
     * The displays are tried in order: TextView, then warningView as a layout, then an ancestor
     * layout. If none takes the message, only an OK call with no message clears the state and the
     * built-in TextView error; a warning or error is then not shown anywhere.
     */
    private void showMessage(String message, ResultLevel resultLevel) {
        validationResult = resultLevel;
        hasError = (message != null);
        if (showInTextView(message)) {
            return;
        }

        if (showInInputLayout(message)) {
            return;
        }

        if (showInLayout(message)) {
            return;
        }

        if (hasError || resultLevel != ResultLevel.OK) {
            return;
        }
        clearErrorState();
        super.setError(null);
    }

    /**
     * The found layout becomes warningView, so later messages go to it directly.
     */
    private boolean showInLayout(String message) {
        TextInputLayout layout = findTextInputLayout(this);
        if (layout != null) {
            warningView = layout;
            return showInInputLayout(message);
        }
        return false;
    }

    /**
     * Clears only when the error border was marked as shown; that also restores the background and
     * redraws.
     */
    private void clearError() {
        if (errorBorderShown) {
            showMessage(null, ResultLevel.OK);
            clearErrorBackground();
            invalidate();
        }

    }


    /**
     * A null message hides the TextView, and any other message makes it visible with that text.
     * Returns false when the target is not a TextView, so the caller tries the next display.
     */
    private boolean showInTextView(String msg) {

        if (warningView != null) {
            if (warningView instanceof TextView) {
                TextView textView = (TextView) warningView;
                textView.setVisibility(msg == null ? View.GONE : View.VISIBLE);
                textView.setText(msg);
                hasError = (msg != null);
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * Hint-colour-only mode claims the message without changing the layout. Colours, box style and
     * the right-hand icon change only while BaseApplication.isBusy is true, but the error text is
     * always set or cleared. Warnings bring back currentIconDrawable and drop the view's own
     * error. Errors show the tinted error icon. Each of these compound-drawable calls clears the
     * left, top and bottom slots.
     */
    private boolean showInInputLayout(String msg) {
        if (warningView == null) {
            return false;
        }
        if (!(warningView instanceof TextInputLayout)) {
            return false;
        }
        if (markErrorOnlyByHintColor) {
            return true;
        }
        TextInputLayout errorLayout = (TextInputLayout) warningView;
        if (hasError) {
            if (validationResult == ResultLevel.Warning) {
                if (BaseApplication.isBusy()) {

                    errorLayout.setErrorTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(),
                            app.resources4.LayoutIds.warningColor, null)));
                    this.setCompoundDrawables(null, null, currentIconDrawable, null);
                    this.setError(null);
                    errorLayout.setErrorIconDrawable(null);
                    errorLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                    errorLayout.setBoxStrokeErrorColor(getContext().getColorStateList(app.resources4.LayoutIds.warningColor));
                }
                errorLayout.setErrorEnabled(true);
                errorLayout.setError(msg);
            } else if (validationResult == ResultLevel.Error) {
                if (BaseApplication.isBusy()) {
                    errorLayout.setErrorTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(),
                            app.resources4.LayoutIds.errorColor, null)));
                    if ((this.errorIconDrawable != null) && !isInEditMode()) {
                        this.errorIconDrawable.setColorFilter(new PorterDuffColorFilter(
                                resolveColor(app.resources4.LayoutIds.errorColor), PorterDuff.Mode.SRC_ATOP));
                        this.errorIconDrawable.setBounds(0, 0,
                                errorIconDrawable.getIntrinsicWidth(), errorIconDrawable.getIntrinsicHeight());
                        this.setCompoundDrawables(null, null, errorIconDrawable, null);
                    }
                    errorLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                    errorLayout.setBoxStrokeErrorColor(getContext().getColorStateList(app.resources4.LayoutIds.errorColor));
                    errorLayout.setErrorIconDrawable(null);
                }

                errorLayout.setErrorEnabled(true);
                errorLayout.setError(msg);
            }
        } else {
            if (BaseApplication.isBusy()) {
                this.setCompoundDrawables(null, null, currentIconDrawable, null);
            }
            errorLayout.setErrorIconDrawable(null);
            errorLayout.setErrorEnabled(false);
            errorLayout.setError(null);
            clearErrorBackground();
        }
        return true;
    }

    /**
     * Does nothing unless a message is marked as shown. hasError is cleared first, then the first
     * display that accepts null clears its message.
     */
    private void clearErrorState() {
        if (!hasError) {
            return;
        }
        hasError = false;
        if (showInTextView(null)) {
            return;
        }
        if (showInInputLayout(null)) {
            return;
        }
        showInLayout(null);
    }

    /**
     * Read-only here means disabled; setReadonly works by calling setEnabled.
     */
    public boolean getIsReadonly() {
        return !isEnabled();
    }


    public String getSuffix() {
        return suffix;
    }

    /**
     * Returns false so the normal long-click behaviour, such as text selection, still runs after
     * validation.
     */
    private boolean onLongClick(View v) {
        validateAndShow(validateNow);
        return false;
    }

    /**
     * For example, with suffix " kg", the text "12 kg" is returned as "12".
     */
    @Override
    public String getString() {
        return stripSuffix(getText().toString());
    }

    @Override
    public void onDetached() {
    }

    /**
     * When the next view found is disabled, the search continues from that view. The second result
     * is returned unchecked unless that view applies the same rule.
     */
    @Override
    public View focusSearch(int direction) {
        View v = super.focusSearch(direction);
        if (v != null) {
            if (v.isEnabled()) {
                return v;
            } else {
                return v.focusSearch(direction);
            }
        }
        return v;
    }

    /**
     * Returns null while a message is shown. clearState reads the background through this method,
     * so calling it during an error captures null.
     */
    @Override
    public Drawable getBackground() {
        if (hasError) {
            return null;
        }
        return super.getBackground();
    }

    /**
     * Shows the message at warning level through the normal display chain.
     */
    public void setWarning(String msg) {
        showMessage(msg, ResultLevel.Warning);
    }

    /**
     * Date-id fields use the special tint and all others use the standard one.
     */
    protected int getIconTintColor() {
        if (this.hasSpecialId()) {
            return app.resources4.LayoutIds.specialIconTint;
        }
        return app.resources4.LayoutIds.iconTint;
    }

    /**
     * The localized empty-value text also counts as empty here.
     */
    public boolean isEmpty() {
        return this.isEmptyValue(true);
    }

    /**
     * An icon that clears to the default is not offered when the text is already blank or equals
     * the default.
     */
    protected boolean getFunctionIconVisible() {
        return this.isEnabled() && !this.isBlank();
    }

    /**
     * The background is captured as the error-free look. Dirty is cleared before bindingReady is
     * turned off, because setDirty ignores changes once bindingReady is false. After this,
     * validation is gated again until the next binding.
     */
    @Override
    public void clearState() {
        originalBackground = this.getBackground();
        if (this.warningView != null) {
            if (this.warningView instanceof TextInputLayout) {
                this.errorIconDrawable = ContextCompat.getDrawable(this.getContext(), DrawableIds.errorIcon);
            }
        }
        this.setDirty(false);
        this.bindingReady = false;
    }

    /**
     * Hidden, disabled or layout-editor fields are valid. Validators run without showing anything.
     * With skipWarnings true only OK passes, so a warning fails; with false only an error fails.
     * Before binding, with validateNow off, runValidators reports OK.
     */
    public boolean isValid(boolean skipWarnings) {
        if (isInEditMode()) {
            return true;
        }
        if (this.getVisibility() != View.VISIBLE || !this.isEnabled()) {
            return true;
        } else {
            ResultLevel res = this.runValidators(null);
            if (skipWarnings) {
                return res == ResultLevel.OK;
            }
            return res != ResultLevel.Error;
        }
    }

    /**
     * Also installs the text watcher, click-to-end, long-click validation, focus handling and the
     * key listener. Each call replaces the earlier click, long-click, focus and key listeners.
     */
    protected void setupListeners() {
        this.setupTextWatcher();
        this.setOnClickListener((v) -> {
            this.onClickSelectEnd(v);
        });
        this.setOnLongClickListener((v) -> {
            return this.onLongClick(v);
        });
        this.setOnFocusChangeListener((v, hasFocus) -> {
            this.whenEditTextFocusChanged(v, hasFocus);
        });
        this.setupKeyListener();
    }

    /**
     * Validates every group and shows the result, even before binding.
     */
    public ResultLevel validate() {
        return validateWith(true, null);
    }

    private void onValidatorAdded(Validator newValidator) {
    }

    /**
     * Sets IME Next, turns off the icon for TYPE_NULL fields, and adds an all-caps filter when the
     * transformation is all-caps. Focusability is skipped in the layout editor. clearState runs
     * last so the background it captures is the fully set-up one.
     */
    protected void setupEditText() {
        this.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        if (this.getInputType() == android.text.InputType.TYPE_NULL) {
            this.setAddFunctionIcon(false);
        }

        if (this.isUpperCaseTransform()) {
            this.setAllCaps();
        }
        if (!isInEditMode()) {
            this.setAllFocusable(true);
        }
        setupListeners();
        clearState();
    }


    /**
     * Warnings do not make the field invalid.
     */
    @Override
    public boolean isValid() {
        return isValid(false);
    }

    /**
     * The field is pointed at the new watcher so setTextInternal detaches exactly this one while
     * writing text. That keeps programmatic text from reaching onTextEdited. onTextChanged sends
     * onStart to the listeners on every raw change.
     */
    protected void setupTextWatcher() {
        textWatcher = null;
        this.addTextChangedListener(textWatcher = new DeletionAwareTextWatcher() {
            @Override
            public void onAfterChange(Editable s, boolean hasDeletion) {
                onTextEdited();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notifyEdited(getEditedValue());
            }
        });
    }

    /**
     * A no-op watcher that serves only until setupTextWatcher replaces it.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    };

    /**
     * showErrors only becomes validateNow. After binding, results are shown either way; false only
     * stops validation before the first binding.
     */
    @Override
    public ResultLevel validateAndShow(boolean showErrors) {
        return this.validateWith(showErrors, null);
    }

    /**
     * Ignored in the layout editor and for null. The validator list is created on first use.
     */
    @Override
    public void addValidator(Validator validator, Object errorDisplayControl, String errorMessage) {
        if (this.isInEditMode()) {
            return;
        }
        if (validator == null) {
            return;
        }

        if (validators == null) {
            validators = new ArrayList<>();
        }
        // Adding an isGreater, isLess or isGreaterOrEqual validator first removes an existing one
        // with the same operator, so a second isLess validator drops the first.
        if (validator.getComparisonOp() == ComparisonOp.isGreater || validator.getComparisonOp() == ComparisonOp.isLess || validator.getComparisonOp() == ComparisonOp.isGreaterOrEqual) {
            for (int i = 0; i < validators.size(); i++) {
                Validator oldValidator = validators.get(i);
                if (oldValidator.getComparisonOp() == ComparisonOp.isGreater && validator.getComparisonOp() == ComparisonOp.isGreater ||
                        oldValidator.getComparisonOp() == ComparisonOp.isLess && validator.getComparisonOp() == ComparisonOp.isLess ||
                        oldValidator.getComparisonOp() == ComparisonOp.isGreaterOrEqual && validator.getComparisonOp() == ComparisonOp.isGreaterOrEqual) {
                    validators.remove(oldValidator);
                }
            }
        }
        this.validators.add(validator);
        // With no display view and no custom message, the nearest TextInputLayout becomes the
        // display. A non-empty message replaces the stored one; an empty one keeps it. validateNow
        // is reset, so validation waits for binding.
        if (errorDisplayControl == null && (errorMessage == null || errorMessage.isEmpty())) {
            TextInputLayout layout = findTextInputLayout(this);
            if (layout != null) {
                errorDisplayControl = layout;
            }
        }
        if (errorDisplayControl != null && errorDisplayControl instanceof View) {
            this.setWarningInfoTextViewControl((View) errorDisplayControl);
        }
        if (errorMessage != null && !errorMessage.isEmpty()) {
            this.validatorMessage = errorMessage;
        }
        this.validateNow = false;
        this.onValidatorAdded(validator);
    }

    /**
     * Appends without a duplicate check, so the same listener added twice is called twice.
     */
    public void setOnItemSelected(Listener listener) {
        this.listeners.add(listener);
    }

    private Listener valueListener;

    /** The form binding's listener: a new binding's listener replaces the one of the binding before. */
    public void setValueListener(Listener listener) {
        // On the first call valueListener is null, so the remove has nothing to match unless a
        // null was added earlier.
        this.listeners.remove(valueListener);
        valueListener = listener;
        this.listeners.add(listener);
    }

    /**
     * Puts the field back to its default value, notifying the listeners as an edit would.
     */
    public void reset() {
        resetToDefault();
    }

    /**
     * The text is written with the watcher detached, so onTextEdited does not run. Listeners
     * instead get onFailure(null) and then onAccept with the Editable, suffix included. lastValue
     * is set first so the next edit compares against the default. The caret moves to the end only
     * while the field has focus.
     */
    protected void resetToDefault() {
        String value = this.defaultValue == null ? "" : this.defaultValue;
        lastValue = value;
        setFormattedText(value);
        for (Listener listener : listeners) {
            listener.onFailure(null);
        }
        notifyValueChanged(this.getText());
        if (this.hasFocus()) {
            this.setSelection(this.getText().length());
        }
    }

    /**
     * Dropping the cached drawable makes refreshIcon reload it, so a changed id or allowEmptyValue
     * picks the right icon.
     */
    public void resetIcon() {
        this.hideIcon();
        this.functionIconDrawable = null;
        this.refreshIcon();
    }

    /**
     * Value passed with onStart notifications; subclasses may return a parsed form.
     */
    protected Object getEditedValue() {
        return this.getString();
    }

    /**
     * True only when the subclass reports numeric and selection editing is on.
     */
    protected boolean getIsNumericBySelectionEdit() {
        return this.isNumeric() && this.numericBySelectionEdit;
    }

    /**
     * Reads the field directly, so it applies whatever isNumeric returns.
     */
    private void onClickSelectEnd(View v) {
        if (this.numericBySelectionEdit) {
            this.setSelection(this.getText().length());
        }
    }

    /**
     * Detaching the touch listener stops icon hit detection until attachIconTouch runs again.
     */
    public void removeIcon() {
        setIconOnRight(null);
        super.setOnTouchListener(null);
    }

    /**
     * An existing AllCaps filter is replaced, not duplicated.
     */
    public void setAllCaps() {
        this.addFilter(new InputFilter.AllCaps());
    }


    protected void addMaxLengthFilter(int maxLength) {
        this.addFilter(new InputFilter.LengthFilter(maxLength));
    }

    /**
     * One LengthFilter, one AllCaps and one DecimalInputFilter are kept: a filter of the same kind
     * is overwritten in the array returned by getFilters. Any other filter is appended by copying
     * into a larger array. For example, [LengthFilter(10)] plus LengthFilter(20) replaces slot 0,
     * and adding AllCaps gives [LengthFilter, AllCaps].
     */
    protected void addFilter(InputFilter filter) {
        InputFilter[] filters = this.getFilters();
        if (filters == null) {
            this.setFilters(new InputFilter[]{filter});
        } else {
            for(int i = 0; i < filters.length; ++i) {
                if (filter instanceof InputFilter.LengthFilter && filters[i] instanceof InputFilter.LengthFilter) {
                    filters[i] = filter;
                    return;
                }

                if (filter instanceof InputFilter.AllCaps && filters[i] instanceof InputFilter.AllCaps) {
                    filters[i] = filter;
                    return;
                }

                if (filter instanceof DecimalInputFilter && filters[i] instanceof DecimalInputFilter) {
                    filters[i] = filter;
                    return;
                }
            }

            InputFilter[] newFilter = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilter, 0, filters.length);
            newFilter[filters.length] = filter;
            this.setFilters(newFilter);
        }
    }

    /**
     * Passes through the formatText hook and then writes without triggering the watcher.
     */
    protected void setFormattedText(String text) {
        this.setTextInternal(this.formatText(text));
    }

    protected String formatText(String text) {
        return text;
    }

    /**
     * The watcher is detached while writing, so programmatic text does not mark dirty, notify
     * listeners or validate. The suffix is appended before the upper-casing, so it is upper-cased
     * as well. For example, "5" with suffix " kg" becomes "5 kg".
     */
    public void setTextInternal(String text) {
        if (this.textWatcher != null) {
            this.removeTextChangedListener(this.textWatcher);
        }

        if (this.hasSuffix()) {
            text = text + this.getSuffix();
        }
        if (this.isUpperCaseTransform()) {
            text = text.toUpperCase();
        }

        this.setText(text);

        if (this.textWatcher != null) {
            this.addTextChangedListener(this.textWatcher);
        }

    }

    /**
     * The text is read before the suffix changes, so the old suffix is still stripped. For
     * example, "5 kg" becomes "5", which is rewritten as "5 g" with the new suffix " g".
     */
    public void setSuffix(String suffix) {
        String oldText = this.getString();
        this.suffix = suffix;
        setTextInternal(oldText);
    }

    /**
     * Every class except OpDatePicker counts as plain text, so setReadonly changes its
     * focusability.
     */
    protected boolean isPlainTextField() {
        return !(this instanceof OpDatePicker);
    }

    /**
     * Uses the current maxLength and fractionLimit, so both must be set first; it replaces an
     * earlier DecimalInputFilter.
     */
    public void applyFractionFilter() {
        this.addFilter(new DecimalInputFilter(this.maxLength, this.fractionLimit));
    }

    protected void setAllFocusable(boolean value) {
        this.setFocusable(value);
        this.setFocusableInTouchMode(value);
    }

    /**
     * A String argument resolves to this overload, not TextView.setError(CharSequence). A non-null
     * message is shown at error level. null clears the display, the border state and the built-in
     * TextView error.
     */
    public void setError(String msg) {
        if (msg != null) {
            hasError = false;
            showMessage(msg, ResultLevel.Error);
        } else {
            clearErrorState();
            clearError();
            super.setError(null);
        }
    }


    /**
     * Clears any message and writes the text without firing the watcher. It then marks the binding
     * as ready, which turns on dirty tracking and lets validation run when validateNow is false.
     */
    protected void setTextOnBinding(String text) {
        if (!this.bindingReady) {
            this.setDirty(false);
        }

        this.clearErrorState();
        this.setTextInternal(text);
        this.bindingReady = true;
    }


    /**
     * null is bound as the empty string.
     */
    public void setBindingValue(String value) {
        String sValue = "";
        if (value != null) {
            sValue = value;
        }
        this.setTextOnBinding(sValue);
    }

    /**
     * Only stores the value; the current text is not changed.
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }


    /**
     * Ignored until the first binding, so setup code cannot mark the field dirty.
     */
    @Override
    public void setDirty(boolean value) {
        if (!this.bindingReady) {
            return;
        }
        this.dirty = value;
    }


    @Override
    public String getStringId() {
        // A view without an id is named "no-id". Otherwise the full resource name is used, or the
        // number when the id is not a resource.
        try {
            return this.getId() == View.NO_ID ?
                    "no-id" :
                    this.getResources().getResourceName(this.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(this.getId());
        }
    }


    /**
     * Affects only DecimalInputFilters applied after this call.
     */
    public void setFractionLimit(int fractionLimit) {
        this.fractionLimit = fractionLimit;
    }

    /**
     * Signed whole numbers: only the digits and '-' can be typed.
     */
    protected void setIntegerNumericKeyboard(boolean setSelectionNo) {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        this.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        this.setIsNumericBySelectionEdit(setSelectionNo);
    }


    public void setIsNumericBySelectionEdit(boolean value) {
        this.numericBySelectionEdit = value;
    }


    /**
     * flags are combined by addition, so they must not already contain the class or signed bits
     * added here. The digits-only key listener is installed only when decimal is set, and
     * selection editing follows decimal.
     */
    public void setInputTypeWithDigits(boolean digits, boolean decimal, int flags) {
        if (digits) {
            this.setInputType(flags + (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED));
            if (decimal) {
                this.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            }

            this.setIsNumericBySelectionEdit(decimal);
        } else {
            this.setInputType(flags + android.text.InputType.TYPE_CLASS_TEXT);
            this.setIsNumericBySelectionEdit(false);
        }

    }

    /**
     * Plain text input with the given extra flags and no selection editing.
     */
    public void setTextKeyboard(int flags) {
        this.setInputTypeWithDigits(false, false, flags);
    }


    /**
     * Only sets the flag; an icon already shown stays until the next hide or refresh.
     */
    public void setAddFunctionIcon(boolean value) {
        this.functionIconEnabled = value;
    }

    public void setMarkErrorOnlyByChangeHintColor(boolean markErrorOnlyByHintColor) {
        this.markErrorOnlyByHintColor = markErrorOnlyByHintColor;
    }


    /**
     * A negative limit is stored but adds no filter, and an existing LengthFilter is left in
     * place. The default -1 from the attributes means no limit.
     */
    public void setMaxLengthLimit(int limit) {
        this.maxLength = limit;
        if (this.maxLength < 0) {
            return;
        }
        this.addMaxLengthFilter(limit);
    }

    /**
     * Disabled fields do not take focus.
     */
    public void requestFocusIfEnabled() {
        if (getIsReadonly()) {
            return;
        }
        this.requestFocus();
    }

    /**
     * Numeric fields select all on focus only while editable, and plain fields lose focusability.
     * The icon and its touch listener are removed when made read-only. Disabling also makes
     * validateWith and runValidators report OK.
     */
    @Override
    public void setReadonly(boolean value) {
        if (this.isNumeric()) {
            this.setSelectAllOnFocus(!value);
        }

        if (this.isPlainTextField()) {
            AppLog.logDebug("OpEditText - setReadonly: " + value);
            this.setAllFocusable(!value);
        }

        if (value) {
            this.hideIcon();
        }

        this.setEnabled(!value);
    }

    /**
     * Unsigned digits only; '-' cannot be typed.
     */
    public void setOnlyDigitKeyboard(boolean setSelectionYes) {
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        this.setIsNumericBySelectionEdit(setSelectionYes);
    }

    public void setDigitKeyboard() {
        this.setOnlyDigitKeyboard(false);
    }

    /**
     * With no display view and an empty message, addValidator uses the nearest TextInputLayout.
     */
    public void setValidator(Validator validator) {
        if (this.isInEditMode()) {
            return;
        }
        this.addValidator(validator, null, "");
    }

    /**
     * setBindingValue writes without the watcher and marks the field bound, so onTextEdited is
     * called directly. That updates dirty against lastValue, refreshes the icon, notifies
     * listeners and validates.
     */
    protected void restoreDefault() {
        String value = this.defaultValue;
        this.setBindingValue(value == null ? "" : value);
        this.onTextEdited();
    }

    /**
     * hasError is forced to true only so that clearErrorState gets past its guard. The net effect
     * is that any shown message is cleared and hasError ends false.
     */
    public void markInvalid() {
        this.hasError = true;
        this.clearErrorState();
    }

    /**
     * Shows the icon only while the field has focus, is enabled and is not blank; otherwise
     * removes it.
     */
    protected final void updateIcon() {
        if (this.shouldShowIcon()) {
            this.refreshIcon();
        } else {
            this.hideIcon();
        }
    }

    /**
     * i is stepped back after each removal so the element that moves into the freed slot is
     * checked too. For example, [isLess, isLess, isGreater] with isLess leaves [isGreater].
     */
    public void removeValidatorsOf(ComparisonOp op) {
        if (validators == null) {
            return;
        }
        for (int i = 0; i < validators.size(); i++) {
            Validator validatorToCheck = validators.get(i);
            if (op.equals(validatorToCheck.getComparisonOp())) {
                validators.remove(validatorToCheck);
                i--;
            }
        }
    }

    /**
     * Null until the first addValidator; runValidators and removeValidatorsOf handle null.
     */
    private ArrayList<Validator> validators;

    /**
     * Signed number input with caret-to-end on click; no decimal flag is added.
     */
    public void setDecimalKeyboard() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        this.setIsNumericBySelectionEdit(true);
    }


    /**
     * Only the first pointer is tracked. A tap counts as an icon click only when the press and the
     * release are both inside the icon area. Returning true consumes only that release; every
     * other event returns false so normal editing goes on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.functionIconEnabled) {
            return false;
        }

        int action = event.getAction();
        int pointerIndex = 0;

        int pointerId = event.getPointerId(pointerIndex);

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = pointerId;
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (pointerId == activePointerId) {
                    // If the finger slides above the view, y becomes negative. The press height is
                    // then used, so a tap at (250,20) released at (260,-5) still counts as a click
                    // when the view is 300 wide.
                    if (y < 0) {
                        y = downY;
                    }
                    if (isInsideIcon(x, y) && isInsideIcon(downX, downY)) {
                        onIconClick();
                        return true;
                    }
                    activePointerId = noPointerId;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (pointerId == activePointerId) {
                    activePointerId = noPointerId;
                }
                break;
            }
        }
        return false;
    }

    /**
     * The icon is sized square from its intrinsic height and tinted through setIconOnRight.
     * functionIconDrawable is left unchanged, so the hit area still follows that drawable.
     */
    protected void setIconResource(int iconResourceId) {
        Drawable newIcon = ContextCompat.getDrawable(this.getContext(), iconResourceId);
        if (newIcon != null) {
            newIcon = DrawableCompat.wrap(newIcon);
            if (newIcon != null) {
                newIcon.setBounds(0, 0,
                        newIcon.getIntrinsicHeight(), newIcon.getIntrinsicHeight());
                setIconOnRight(newIcon);
            }
        }

    }

    /**
     * The hint string is resolved through the application context; a null layout is ignored.
     */
    public void setHintFromResource(int id, OpTextInputLayout layout) {
        if (layout != null) {
            layout.setHint(this.getResString(id));
        }
    }

    /**
     * DEL calls onDeleteKey on every press and release. In a single-line field, pressing Enter
     * validates with the stored validateNow flag and consumes the event, so the key press goes no
     * further.
     */
    public void setupKeyListener() {
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    onDeleteKey(false);
                }
                if ((getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) <= 0 &&
                        (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    validateAndShow(isValidateNow(OpEditText.this));
                    return true;
                }
                return handleKeyDefault(view, keyCode, event);
            }

            // Always returns false so keys that are not handled above reach the default handling.
            private boolean handleKeyDefault(View view, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * The last occurrence is removed even when it is not at the end, and the result is always
     * trimmed. For example, with suffix "%", "5%" gives "5" and "5%x" gives "5x".
     */
    protected String stripSuffix(String text) {
        if (this.hasSuffix()) {
            int start = text.lastIndexOf(this.suffix);
            if (start > -1) {
                text = text.substring(0, start)
                        + text.substring(start + this.suffix.length());
            }
        }
        return text.trim();
    }

    /**
     * The text is returned unchanged when the full suffix still appears anywhere. Otherwise the
     * loop looks for the longest leading part of the suffix that ends the text. The first match
     * found beyond position 0 is cut off along with the one character before it, and the result is
     * returned as a new SpannableStringBuilder.
     */
    protected Editable stripSuffixFromEditable(Editable s) {
        if (!this.hasSuffix()) {
            return s;
        }

        String oldText = s.toString();

        // Suffix is still complete
        if (oldText.lastIndexOf(this.suffix) > -1) {
            return s;
        }

        // If lastChars returns the final i characters, then "12 k" with suffix " kg" fails at i=3
        // and matches " k" at i=2, at position 2. That leaves "1", so both the partial suffix and
        // the digit before it go. A match at position 0 does not stop the loop; it tries shorter
        // parts.
        for (int i = this.suffix.length(); i >= 0; --i) {
            String oldSuffix = this.suffix.substring(0, i);
            String last = StringHelper.lastChars(s.toString(), i);

            // Nothing left to match
            if (last.isEmpty()) {
                return s;
            }

            // Found old suffix part
            if (oldSuffix.equals(last)) {
                int oldPos = oldText.lastIndexOf(oldSuffix);
                // Remove partial suffix and the character before it
                if (oldPos > 0) {
                    oldText = oldText.substring(0, oldPos - 1);
                    break;
                }
            }
        }
        return new SpannableStringBuilder(oldText);
    }



}
