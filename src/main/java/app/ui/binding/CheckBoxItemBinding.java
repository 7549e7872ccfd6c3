/*
 * Declares the view fields and model slot shared by data-binding objects for the checkBoxItem
 * layout, a row with a container, check box, icon, title and subtitle. Callers create one through
 * inflate, then hand it a ProductListItem with setModel; a subclass such as
 * CheckBoxItemBindingImpl decides how that model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;
import app.product.list.ProductListItem;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

  public final MaterialCheckBox checkBox;

  public final LinearLayout container;

  public final ImageView iconView;

  /**
   * Set by the subclass's setModel and read by it during binding, which is why it is protected
   * rather than private.
   */
  protected ProductListItem mModel;

  public final TextView subtitleView;

  public final TextView titleView;

  protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialCheckBox checkBox, TextView titleView, ImageView iconView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(ProductListItem productListItem);

  public static CheckBoxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set,
    // so most callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckBoxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates LayoutIds.checkBoxItem and returns the binding that ViewDataBinding.inflateInternal
    // builds for it; with attachToParent true the new root is also added to parent.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.checkBoxItem, parent, attachToParent, component);
  }
}
