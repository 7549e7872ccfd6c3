/*
 * A text field that cannot be focused, clicked or long-clicked and shows no function icon. The
 * hint is kept in placeholderText at construction, and setupEditText picks a busy or idle icon
 * from BaseApplication.isBusy at the moment setup runs.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import app.activity.BaseApplication;
import app.resources4.DrawableIds;

public class OpPlaceHolderOnEditText extends OpEditText {
  CharSequence placeholderText;

  public OpPlaceHolderOnEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    placeholderText = getHint();
  }

  @Override
  protected void setupEditText() {
    super.setupEditText();
    setAddFunctionIcon(false);
    setFocusable(false);
    setFocusableInTouchMode(false);
    setClickable(false);
    setLongClickable(false);
    // Checked only during setup; the icon does not follow later changes in the busy state.
    if(BaseApplication.isBusy())
      setIconResource(DrawableIds.placeholderBusy);
    else
      setIconResource(DrawableIds.placeholderIdle);
  }

  @Override
  protected boolean isPlainTextField() {
    return false;
  }
}
