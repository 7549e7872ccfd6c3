/*
 * Abstract data-binding base for a layout with an enable switch and an optional included bar
 * binding. The TaxDetails model lives in mVm, and subclasses fill it through setViewModel before
 * rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpSwitch;

import forms.details.TaxDetails;

public abstract class BaseSwitchBinding extends ViewDataBinding {
  /**
   * Null when no included bar view was found.
   */
  @Nullable
  public final IncludedBarBinding switchBinding;

  @NonNull
  public final OpSwitch enableSwitch;

  protected TaxDetails mVm;

  protected BaseSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedBarBinding switchBinding, OpSwitch enableSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBinding = switchBinding;
    this.enableSwitch = enableSwitch;
  }

  public abstract void setViewModel(@Nullable TaxDetails vm);
}
