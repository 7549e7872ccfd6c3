/*
 * Abstract data-binding base for a layout with a scroll container, a text view and an optional
 * included status bar binding. Subclasses keep the view model in mModel and must implement
 * setModel to store it and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.invoice2.InvoiceLineViewModel;

public abstract class BaseScrollTextBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Null when no status bar container view was found for this binding.
   */
  @Nullable
  public final StatusBarContainerBinding includedBinding;

  @NonNull
  public final TextView textView;

  protected InvoiceLineViewModel mModel;

  protected BaseScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollContainer, StatusBarContainerBinding includedBinding, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
    this.includedBinding = includedBinding;
    this.textView = textView;
  }

  public abstract void setModel(@Nullable InvoiceLineViewModel model);
}
