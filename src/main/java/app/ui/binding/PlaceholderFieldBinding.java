/*
 * Abstract base of a binding for a placeholder input field: it keeps the edit view and its
 * surrounding input layout as public final fields, both set by a subclass through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpPlaceHolderOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public abstract class PlaceholderFieldBinding extends ViewDataBinding {
  public final OpPlaceHolderOnEditText valueEdit;

  public final OpTextInputLayout valueLayout;

  protected PlaceholderFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpPlaceHolderOnEditText valueEdit, OpTextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueEdit = valueEdit;
    this.valueLayout = valueLayout;
  }
}
