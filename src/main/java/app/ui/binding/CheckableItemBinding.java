/*
 * Declares the abstract data-binding class for the checkable_item layout. It holds final
 * references to that layout's views, which a subclass passes in through the constructor, and the
 * InvoiceListSource model last handed to setModel. A concrete subclass supplies setModel and the
 * binding pass. The static inflate methods create an instance through the data-binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;
import app.invoice.ui.InvoiceListSource;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public final TextView codeText;

  public final LinearLayout detailsBox;

  public final LinearLayout footerBox;

  /**
   * Null until setModel is first called; subclasses read it during the binding pass.
   */
  protected InvoiceListSource mItemModel;

  public final LinearLayout actionsBox;

  public final MaterialCheckBox selectCheckBox;

  public final TextView totalText;

  public final TextView statusText;

  public final TextView nameText;

  public final TextView dateText;

  public final TextView noteText;

  public final TextView valueText;

  /** The purchase book row's name for noteText (same view). */
  public final TextView listItemPaymentInfo;

  /**
   * Several parameters share the type TextView or LinearLayout, so a subclass that swaps two of
   * them still compiles; views must be passed in exactly this order, which differs from the field
   * order.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailsBox, LinearLayout actionsBox,
      MaterialCheckBox selectCheckBox, TextView nameText,
      TextView codeText, TextView valueText, TextView dateText,
      TextView totalText, TextView noteText, LinearLayout footerBox,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsBox = detailsBox;
    this.actionsBox = actionsBox;
    this.selectCheckBox = selectCheckBox;
    this.nameText = nameText;
    this.codeText = codeText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.footerBox = footerBox;
    this.statusText = statusText;
    // Gets the same object as noteText, so text or visibility set through either field changes one
    // view.
    this.listItemPaymentInfo = noteText;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setModel(InvoiceListSource model);

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  public static CheckableItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckableItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates checkable_item through the data-binding library and returns its binding for that
    // layout as this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.checkable_item, root, attachToRoot, component);
  }
}
