/*
 * Numeric variant of OpEditText. It reads a fraction limit and min/max texts from XML attributes,
 * hands those texts to the subclass setters on detach, and parses them into BigDecimal on request.
 * Focus requests leave read-only fields alone.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import app.activity.AppLog;
import app.resources4.AppStyleables;
import app.support.NumberHelper;

import java.math.BigDecimal;

public abstract class NumericEditText extends OpEditText {

   protected String minValueText;
   protected String maxValueText;

   public NumericEditText(Context context) {
      super(context);

   }

   public NumericEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void denyNegativeNumbers() {
      // Only digits are accepted, so the minus sign and both decimal separators are blocked as
      // well.
      this.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
      AppLog.logDebug("denyNegativeNumbers()");
   }

   @Override
   protected void readExtraAttributes(TypedArray attributes) {
      // The fraction limit defaults to 2 when the attribute is absent, and the min and max texts
      // stay null when theirs are absent.
      this.setFractionLimit(attributes.getInteger(AppStyleables.numericFractionLimit, 2));
      this.minValueText = attributes.getString(AppStyleables.numericMinValue);
      this.maxValueText = attributes.getString(AppStyleables.numericMaxValue);

   }

   @Override
   protected boolean isNumeric() {
      return true;
   }

   @Override
   public void onDetached() {
      super.onDetached();

      // The stored texts are applied again through the subclass setters.
      this.setMinValue(this.minValueText);
      this.setMaxValue(this.maxValueText);
   }

   public BigDecimal getMaxValue() {
      // A null or empty max text means there is no upper bound, which is returned as null.
      return this.maxValueText == null || this.maxValueText.isEmpty() ? null : NumberHelper.parseBigDecimal(this.maxValueText);
   }

   public BigDecimal getMinValue() {
      return NumberHelper.parseBigDecimal(this.minValueText);
   }

   protected abstract void setMaxValue(String maxValue);

   protected abstract void setMinValue(String minValue);

   @Override
   public void requestFocusIfEnabled() {
      if (!this.getIsReadonly()) {
         if (this.getIsNumericBySelectionEdit()) {
            // Clearing first makes the following requestFocus a new focus gain, even when the
            // field already held focus.
            this.clearFocus();
         }

         this.requestFocus();
      }
   }

   /**
    * Sets the currency as the suffix
    */
   public void setCurrencySuffix(String currency) {
      // Three spaces separate the value from the currency.
      this.setSuffix("   " + currency);
   }

   @Override
   protected void restoreDefault() {
      AppLog.logDebug("clear numeric");
      super.restoreDefault();

      // reset focus on control
      this.clearFocus();
      this.requestFocus();
   }
}
