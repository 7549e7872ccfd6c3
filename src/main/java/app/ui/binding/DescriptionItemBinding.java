/*
 * Declares the abstract data-binding class for the description_item layout. It holds that layout's
 * seven views and the bound ItemSummary model; a subclass passes the views through the constructor
 * and does the binding in setModel. The static inflate methods create the binding through the
 * data-binding library.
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
import content.summary.ItemSummary;

public abstract class DescriptionItemBinding extends ViewDataBinding {
  public final TextView captionText;

  /**
   * Null until setModel is called; subclasses read it during the binding pass.
   */
  protected ItemSummary mItemModel;

  public final LinearLayout iconBox;

  public final ImageView trailingIcon;

  public final ImageView leadingIcon;

  public final LinearLayout detailsBox;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Several arguments share a type, so swapping two TextViews or two ImageViews still compiles;
   * callers must follow this exact argument order.
   */
  protected DescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captionText, TextView valueText,
      LinearLayout iconBox, ImageView leadingIcon,
      LinearLayout detailsBox, TextView titleText,
      ImageView trailingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.valueText = valueText;
    this.iconBox = iconBox;
    this.leadingIcon = leadingIcon;
    this.detailsBox = detailsBox;
    this.titleText = titleText;
    this.trailingIcon = trailingIcon;
  }

  public abstract void setModel(ItemSummary model);

  public static DescriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DescriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates description_item and returns the library's binding for it as this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.description_item, root, attachToRoot, component);
  }
}
