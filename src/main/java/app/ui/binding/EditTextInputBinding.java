/*
 * Declares the abstract data-binding class for the edit_text_input layout, exposing its input
 * field and the input layout around it. Both inflate methods inflate with no parent and without
 * attaching, so the caller adds the returned root to a container itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public abstract class EditTextInputBinding extends ViewDataBinding {
  public final OpEditText inputField;

  public final OpTextInputLayout inputLayout;

  /**
   * The field comes before its layout in the argument list, and subclasses must pass them in that
   * order.
   */
  protected EditTextInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OpEditText inputField,
      OpTextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  public static EditTextInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextInputBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, no container layout params are applied to the inflated root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.edit_text_input, null, false, component);
  }
}
