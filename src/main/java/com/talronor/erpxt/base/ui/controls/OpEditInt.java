/*
 * Edits a whole number: setupEditText fixes the fraction limit at 0, sets a length limit of 15
 * when none is given, turns selection-edit mode off and makes the default "0". Text is read with
 * parseIntOrZero, so unparsable text counts as 0. setMinValue and setMaxValue store their bounds
 * and add validators, and formatText uses the stored bounds to swap out-of-range input for
 * defaultValue.
 */
package com.talronor.erpxt.base.ui.controls;

import app.support.NumberHelper;
import app.support.StringHelper;

import app.validation.DecimalMinValueValidator;
import app.validation.MoneyField;

import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;

public class OpEditInt extends NumericEditText {
  private Integer minValue;

  private Integer maxValue;

  public OpEditInt(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private int parseInt(String text) {
    return NumberHelper.parseIntOrZero(text);
  }

  @Override
  protected boolean isBlank() {
    // Blank when getTextSize returns 0 or the parsed value is 0, so a field reading "0" counts as
    // blank too.
    if (getTextSize() == 0 || getValue() == 0)
      return true;
    else return false;
  }

  @Override
  protected void setupEditText() {
    if (fractionLimit != 0)
      setFractionLimit(0);
    if (maxLength == -1)
      setMaxLengthLimit(15);
    setIsNumericBySelectionEdit(false);
    super.setupEditText();

    // Set after the parent setup; formatText compares against this value, so it has to be in place
    // before text is formatted.
    if (defaultValue == null || defaultValue.length() ==0)
      defaultValue = "0";
    setIntegerNumericKeyboard(getIsNumericBySelectionEdit());
  }

  @Override
  protected Object getEditedValue() {
    return getValue();
  }

  public int getValue() {
    String value = getString();
    return parseInt(value);
  }

  public void setBindingValue(Integer value) {
    setFormattedText(value == null ? "0" : Integer.toString(value));
    bindingReady = true;
  }

  @Override
  protected void setMaxValue(String maxValueRaw) {
    // An empty bound becomes Integer.MAX_VALUE; the stored value also caps formatText, and each
    // call adds one more DecimalMinValueValidator.
    if ( maxValueRaw == null || maxValueRaw.isEmpty() ) maxValueRaw = String.valueOf(Integer.MAX_VALUE);
    maxValue = NumberHelper.parseIntOrZero(maxValueRaw);
    addValidator(new DecimalMinValueValidator(getContext(), BigDecimal.valueOf(maxValue)), null, null);
  }

  @Override
  public void setMinValue(String minValueRaw) {
    if ( minValueRaw == null || minValueRaw.isEmpty() ) minValueRaw = String.valueOf(Integer.MIN_VALUE);
    minValue = NumberHelper.parseIntOrZero(minValueRaw);

    // A minimum of 1 goes to MoneyField as 0, e.g. "1" gives MoneyField(0) and "5" gives
    // MoneyField(5); the stored minValue stays 1 for formatText.
    int moneyMinValue = minValue == 1 ? 0 : minValue;
    addValidator(new MoneyField(getContext(), BigDecimal.valueOf(moneyMinValue)), null, null);

  }

  @Override
  protected String formatText(String s) {
    // The default text is returned untouched, before any stripping or parsing.
    if(defaultValue.equals(s)) return s;
    s = stripSuffix(s);
    int value = parseInt(s);
    if(getIsNumericBySelectionEdit()) {
      s = StringHelper.keepDigitsAndMinus(s);
      if (s.isEmpty()) s = defaultValue;
      value = parseInt(s);
    }
    // Out-of-range input becomes the default, e.g. with a maximum of 100 and default "0", "250" is
    // shown as "0".
    if (maxValue != null && value > maxValue)
      return String.valueOf(defaultValue);
    if (minValue != null && (minValue != null && value < minValue))
      return String.valueOf(defaultValue);
    return s;
  }

}
