/*
 * Copies a ProductListItem's product name and price text into the row's title and subtitle through
 * deferred dirty bits. setModel and invalidateAll set bits in pendingFlags and request a rebind;
 * executeBindings later takes and clears them under the object's lock and writes both views if
 * either bit is set. Nothing is observed, so changes inside the model appear only after another
 * setModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;
import app.product.list.ProductListItem;

import com.google.android.material.checkbox.MaterialCheckBox;

public class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

  private static final ViewDataBinding.IncludedLayouts includes =
      null;

  private static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // Only the check box and icon are found by id, at slots 3 and 4; the constructor takes the
    // container, title and subtitle from slots 0 to 2.
    viewIdIndexes.put(MiscResIds.checkBoxItemCheckBox, 3);
    viewIdIndexes.put(MiscResIds.checkBoxItemIcon, 4);
  }

  /**
   * Bit 1 marks a new model and bit 2 a full rebind; the 0x3 mask in executeBindings acts on
   * either.
   */
  private long pendingFlags;

  private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0],
        (MaterialCheckBox) bindings[3], (TextView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2]);
    this.pendingFlags = -1;

    this.container.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Replaces the -1 set above with 2, so the first pass writes both views even before any model
    // is set.
    invalidateAll();
  }

  public CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdIndexes));
  }

  @Override
  public void setModel(ProductListItem model) {
    this.mModel = model;
    synchronized(this) {
      pendingFlags |= 1;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      // Clearing under the lock means a setModel during this pass sets a fresh bit and schedules
      // another pass rather than being lost.
      pendingFlags = 0;
    }
    ProductListItem model = this.mModel;
    java.lang.String modelProductName = null;
    java.lang.String modelGetPriceText = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both strings stay null and are still passed to setTextOrDash rather
        // than skipped.
        if (model != null) {
          // read model.productName
          modelProductName = model.getProductName();
          // read model.getPriceText()
          modelGetPriceText = model.getPriceText();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindings.setTextOrDash(this.titleView, modelProductName);
      TextViewBindings.setTextOrDash(this.subtitleView, modelGetPriceText);
    }
  }
  /**
   * Reports whether any binding is still waiting to run.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Invalidates all binding.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      pendingFlags = 2;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((ProductListItem) variable);
        }
        else {
            // Other ids return false so a caller can tell the variable is not part of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
