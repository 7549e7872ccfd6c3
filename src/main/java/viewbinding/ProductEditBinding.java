/*
 * Inflates or wraps the product form layout and builds a tree of bindings. Five direct children
 * are found by id; four of them are wrapped in bindings of their own, and the save button is kept
 * as a plain View. inflate ends by calling bind, so both entry points share one lookup path.
 * Callers reach section controls through the public fields, for example
 * descriptionView.descriptionField.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.DecimalFieldsBinding;
import app.ui.binding.ExpandableFieldBinding;
import app.ui.binding.SpinnerEditBinding;

import resources.R;

/**
 * Binds the product form body: name and type, description, sale fields, the JPK V7 procedures and
 * the save button. Each section is a child layout with a binding of its own.
 */
public final class ProductEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerEditBinding productView;

  @NonNull
  public final DescriptionBinding descriptionView;

  @NonNull
  public final DecimalFieldsBinding productSaleView;

  @NonNull
  public final ExpandableFieldBinding jpkV7View;

  @NonNull
  public final View saveButton;

  private ProductEditBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerEditBinding productView, @NonNull DescriptionBinding descriptionView,
      @NonNull DecimalFieldsBinding productSaleView, @NonNull ExpandableFieldBinding jpkV7View,
      @NonNull View saveButton) {
    this.rootView = rootView;
    this.productView = productView;
    this.descriptionView = descriptionView;
    this.productSaleView = productSaleView;
    this.jpkV7View = jpkV7View;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself, which bind needs;
    // passing true to inflate would return the parent instead. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.product_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The exception names the first view not found below rootView, which must itself be a
   * LinearLayout.
   */
  @NonNull
  public static ProductEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path. The id of the view that failed stays in id for the
    // message.
    missingId: {
      id = R.id.product_view;
      View productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.description_view;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.product_sale_view;
      View productSaleView = ViewBindings.findChildViewById(rootView, id);
      if (productSaleView == null) {
        break missingId;
      }

      id = R.id.jpk_v7_view;
      View jpkV7View = ViewBindings.findChildViewById(rootView, id);
      if (jpkV7View == null) {
        break missingId;
      }

      id = R.id.save_button;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The section bindings are built only after all five ids resolved. Each section's bind can
      // still throw on its own missing views, and its message then names an id inside that
      // section. DescriptionBinding.bind casts its root, so the description_view layout must be a
      // LinearLayout.
      return new ProductEditBinding((LinearLayout) rootView, SpinnerEditBinding.bind(productView),
          DescriptionBinding.bind(descriptionView), DecimalFieldsBinding.bind(productSaleView),
          ExpandableFieldBinding.bind(jpkV7View), saveButton);
    }
    // The message names the first direct child that was not found, as a resource name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
