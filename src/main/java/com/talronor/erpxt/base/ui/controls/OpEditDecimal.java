/*
 * Edits a decimal amount with a fixed count of fraction digits (fractionLimit, set to 2 when it is
 * 0), parsing the text to a BigDecimal through NumberHelper.parseScaled and showing it with digit
 * grouping through formatText. setupEditText turns on selection-edit mode, runs the parent setup,
 * then reformats defaultValue. The watcher from setupTextWatcher reformats or cleans each change
 * and then calls onTextEdited, while onTextChanged reports the parsed value through notifyEdited.
 * setMinValue and setMaxValue turn their bounds into validators; setMinValue first removes
 * validators of both greater comparisons.
 */
package com.talronor.erpxt.base.ui.controls;

import app.support.ComparisonOp;
import app.support.DecimalUtils;
import app.support.NumberHelper;
import app.support.StringHelper;

import app.activity.AppLog;

import app.util.math.NumberFormatter;

import app.util.text.StringChecks;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;

import app.validation.DecimalMaxValueValidator;
import app.validation.DecimalMinValueValidator;
import app.validation.MoneyField;

public class OpEditDecimal extends NumericEditText {
  public OpEditDecimal(Context context) {
    super(context);
  }

  public OpEditDecimal(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private BigDecimal minValue;

  private BigDecimal maxValue;

  /**
   * Null or empty input becomes the formatted "0"; otherwise each '.' becomes the platform decimal
   * separator first, so "12.5" is passed on as "12,5" when the separator is ','.
   */
  private String formatInput(String s) {
    return s == null || s.length() == 0
        ? formatText("0")
        : formatText(s.replace('.', NumberHelper.decimalSeparator()));
  }

  /**
   * Checks only for '.', not the platform separator; without one it appends '.' and fractionLimit
   * zeros, e.g. "999999999999" with a limit of 2 gives "999999999999.00".
   */
  protected String padDecimals(String text) {
    if ( text.indexOf(".") > -1 ) return text;

    String res = text + ".";
    for ( int i=0; i<fractionLimit; i++ )
      res = res + "0";

    return res;
  }

  public BigDecimal parseValue( String text )
  {
    return NumberHelper.parseScaled( text, fractionLimit );
  }

  /**
   * An empty bound falls back to twelve nines padded to the fraction limit; the parsed value is
   * stored and wrapped in a DecimalMinValueValidator, and nothing is removed first, so each call
   * adds another validator.
   */
  public void setMaxValueInternal(String maxValueRaw, boolean updateUI) {
    if ( maxValueRaw == null || maxValueRaw.isEmpty() )
      maxValueRaw = padDecimals("999999999999");
    maxValue = NumberHelper.parseScaled(maxValueRaw, fractionLimit);
    addValidator(new DecimalMinValueValidator(getContext(), maxValue), null, null);
  }

  @Override
  protected void setupEditText() {
    // A limit of 0 counts as unset here and becomes 2 before the parent setup runs.
    if(fractionLimit == 0)
      setFractionLimit(2);
    setIsNumericBySelectionEdit(true);
    super.setupEditText();
    // Runs after the parent setup and after the fraction limit is fixed, so the default text takes
    // the same form formatText gives typed values.
    this.defaultValue = formatInput(this.defaultValue);
    setDecimalKeyboard();

    if(getIsNumericBySelectionEdit()) {
      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          requestFocusIfEnabled();
        }
      });

      // With select-all on focus and a hidden cursor, the next keystroke replaces the whole value.
      setSelectAllOnFocus(true);
      setCursorVisible(false);
    }
  }

  @Override
  protected void setupTextWatcher() {
    textWatcher = new DeletionAwareTextWatcher() {
      // Guards the restore below: setTextInternal fires this watcher again, and the flag makes
      // that nested call return at once.
      private boolean isRestoredValue = false;

      @Override
      public void onAfterChange(Editable s, boolean isDeletion) {
        if(isRestoredValue) return;

        if(getIsNumericBySelectionEdit()) {
          // more than one decimal separator: restore the previous text
          if((fractionLimit > 0) && (StringChecks.countOccurrences(s.toString(),
              String.valueOf(getDecimalSeparator())) > 1)) {
            isRestoredValue = true;
            setTextInternal(lastValue);
            setSelection(lastValue.length());
            AppLog.logDebug("1 setSelection in IsNumericBySelectionEditMode: " + OpEditDecimal.this.getString());
            isRestoredValue = false;
            return;
          }

          // Empty text is reset to the default instead of being formatted.
          if(s.length() == 0) {
            OpEditDecimal.this.resetToDefault();
            return;
          }

          // On a deletion while a suffix is shown, the suffix is stripped from the editable before
          // the text is reformatted.
          OpEditDecimal.this.setFormattedText((isDeletion && hasSuffix()
                      ? stripSuffixFromEditable(s) : s).toString());

          if (hasFocus()) {
            setSelection(getText().length());
          }
        } else if(isNumeric()) {
          if(s.length() == 0) {
            OpEditDecimal.this.resetToDefault();
            return;
          }

          // Rebuilds the text from digits, the first '.' or ',' (kept as the platform separator
          // only when fractionLimit > 0) and at most fractionLimit digits after it; each '-' flips
          // the sign, which is put in front. With a limit of 2, "1.234" gives "1" + separator +
          // "23", and "--5" gives "5".
          int length = s.length();
          int afterSep = 0;
          String cleaned = "";
          boolean usePostfix = false;
          boolean isNegative = false;
          for (int i = 0; i < length; i++) {
            if (Character.isDigit(s.charAt(i))) {
              if (usePostfix)
                afterSep++;
              // Stopping here also drops any '-' that comes after the excess digit.
              if (afterSep > fractionLimit)
                break;
              cleaned += s.charAt(i);
            }
            if ((s.charAt(i) == '.' || s.charAt(i) == ',') && !usePostfix) {
              if (fractionLimit >0)
                cleaned += getDecimalSeparator();
              usePostfix = true;
            }
            if (s.charAt(i) == '-') {
              isNegative = !isNegative;
            }
          }

          if (isNegative)
            cleaned = "-" + cleaned;

          // setText fires the watcher again with the cleaned text, so onTextEdited runs only on a
          // pass where the text is already clean.
          if(!cleaned.equals(s.toString())) {
            OpEditDecimal.this.setText(cleaned);
            return;
          }

          if (hasFocus()) {
            setSelection(getText().length());
          }
        }

        OpEditDecimal.this.onTextEdited();
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        notifyEdited(getEditedValue());
      }
    };

    addTextChangedListener(textWatcher);
  }

  /**
   * @see com.talronor.erpxt.base.ui.controls.OpEditDecimal#getValue()
   */
  @Override
  protected Object getEditedValue() {
    return getValue();
  }

  @Override
  protected char getDecimalSeparator() {
    return NumberHelper.decimalSeparator();
  }

  public BigDecimal getValue() {
    String value = getString();
    return parseValue( value );
  }

  public void setBindingValue( BigDecimal value )
  {
    // Null binds as zero, formatted to fractionLimit digits, with the cursor placed at the end.
    setFormattedText( NumberHelper.formatDecimal(value == null ? BigDecimal.ZERO : value, fractionLimit) );
    setSelection(getText().length());
    bindingReady = true;
  }

  @Override
  public void setMaxValue(String maxValueRaw) {
    setMaxValueInternal(maxValueRaw, false);
  }

  @Override
  public void setMinValue(String minValueRaw) {
    // An empty bound falls back to negative twelve nines padded to the fraction limit.
    if ( minValueRaw == null || minValueRaw.isEmpty() )
      minValueRaw = padDecimals("-999999999999");
    minValue = NumberHelper.parseScaled( minValueRaw, fractionLimit );

    // a minimum of 0.0001 or 0.01 is validated as a money field with a zero minimum
    if (DecimalUtils.isEqual(minValue, BigDecimal.valueOf(0.0001)) ||
        DecimalUtils.isEqual(minValue, BigDecimal.valueOf(0.01))) {
      // Done in both branches, so a greater-than check from an earlier call does not stay next to
      // the new one.
      removeValidatorsOf(ComparisonOp.isGreater);
      removeValidatorsOf(ComparisonOp.isGreaterOrEqual);
      addValidator(new MoneyField(getContext(), BigDecimal.ZERO), null, null);

    } else {
      removeValidatorsOf(ComparisonOp.isGreater);
      removeValidatorsOf(ComparisonOp.isGreaterOrEqual);

      // Any other minimum is wrapped in a DecimalMaxValueValidator.
      addValidator(new DecimalMaxValueValidator(getContext(), minValue), null, null);
    }
  }

  @Override
  protected String formatText(String text) {
    // The regex drops leading zeros but keeps a lone final one: "007" becomes "7", "000" becomes
    // "0", and "0,50" becomes ",50" before grouping.
    text = stripSuffix(text).replaceFirst("^0+(?!$)", "");
    if(getIsNumericBySelectionEdit()) {
      text = StringHelper.keepDigitsAndMinus(text);
      // If filtering leaves nothing, defaultValue is formatted in its place.
      if (text.isEmpty()) {
        text = this.defaultValue;
      }
    }
    return NumberHelper.formatWithGrouping(text, fractionLimit);
  }

}
