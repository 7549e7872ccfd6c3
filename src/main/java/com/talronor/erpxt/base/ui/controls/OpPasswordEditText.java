/*
 * A password field whose function icon toggles between hidden and shown text. The constructor
 * starts it hidden; onIconClick flips passwordVisible and calls resetIcon, and
 * getFunctionIconDrawable picks the icon from that flag. The hiding step saves the typeface in use
 * when the field is empty, and onTextChanged restores it once text is inserted.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.resources4.DrawableIds;

public class OpPasswordEditText extends OpEditText {

  private boolean passwordVisible = false;
  private Typeface defaultTypeface;

  public OpPasswordEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPasswordVisibility(false);
  }

  public void setChangePasswordVisibilityListener(PasswordVisibilityListener listener) {
  }


  private void setPasswordVisibility(boolean isVisible) {
    int start, end;
    if (!isVisible) {
      // The selection is saved before the input type changes and applied again after.
      start = getSelectionStart();
      end = getSelectionEnd();
      Typeface currentTypeface = getTypeface();
      int inputType = getInputType();
      // Clears both variations and then sets PASSWORD, which hides the text whatever state the
      // field was in.
      inputType &= ~(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
      setInputType(inputType);
      // On an empty field, the typeface is remembered once and the one in use before setInputType
      // is put back.
      if (getText() != null && getText().length() == 0) {
        if (defaultTypeface == null) {
          defaultTypeface = getTypeface();
        }
        setTypeface(currentTypeface);
      }
      setSelection(start, end);

    } else {
      start = getSelectionStart();
      end = getSelectionEnd();
      int inputType = getInputType();
      // ORing works here because VISIBLE_PASSWORD (0x90) contains every bit of PASSWORD (0x80).
      inputType |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
      setInputType(inputType);
      // Only this branch checks that both selection ends are valid before restoring them.
      if (start > -1 && end > -1 )
        setSelection(start, end);
    }
    passwordVisible = isVisible;
  }

  @Override
  protected void onIconClick() {
    setPasswordVisibility(!passwordVisible);
    resetIcon();
  }

  @Override
  protected Drawable getFunctionIconDrawable() {
    // Shows the hide icon while the text is visible and the show icon while it is hidden.
    int iconResource = passwordVisible ? DrawableIds.passwordHideIcon : DrawableIds.passwordShowIcon;
    return ContextCompat.getDrawable(getContext(), iconResource);
  }

  @Override
  protected boolean getFunctionIconVisible() {
    return true;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before, int count) {
    // before == 0 means pure insertion, such as the first character typed, which brings back the
    // saved typeface.
    if (before == 0) {
      if (defaultTypeface != null) {
        setTypeface(defaultTypeface);
      }
    }
    super.onTextChanged(text, start, before, count);
  }

  public interface PasswordVisibilityListener {

  }
}
