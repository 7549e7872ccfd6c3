/*
 * Binds SocialContributionsDetails onto six read-only text labels of a payment-details layout
 * through the data-binding runtime. The public constructor has ViewDataBinding.mapBindings fill 13
 * view slots, taking slots 8 to 12 from the id table. The private constructor hands the toolbar
 * views to SwitchToolbarBinding and keeps the labels. setModel or setVariable marks a dirty bit
 * and requests a rebind. executeBindings then takes and clears the flags, reads the model's
 * getters and writes the labels through TextViewBindings.setTextOrDash.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpSwitch;
import app.helpers.TextViewBindings;
import forms.details.SocialContributionsDetails;

public class SocialContributionsPaymentDetailsFragmentBinding extends SwitchToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final NestedScrollView scrollView;

  private final LinearLayout contentLayout;

  private final TextView firstLabel;

  private final TextView secondLabel;

  private final TextView thirdLabel;

  private final TextView fourthLabel;

  private final TextView fifthLabel;

  private final TextView sixthLabel;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first
   * executeBindings. Bit 0 marks a new model and bit 1 a full invalidation.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Slot numbers for the views found by id. The third button takes slot 10 and the second takes
    // slot 11, which is why the constructor reads them crosswise.
    viewsWithIds.put(MiscResIds.detailsIncludedBar, 8);
    viewsWithIds.put(MiscResIds.detailsFirstButton, 9);
    viewsWithIds.put(MiscResIds.detailsThirdButton, 10);
    viewsWithIds.put(MiscResIds.detailsSecondButton, 11);
    viewsWithIds.put(MiscResIds.detailsSwitch, 12);
  }

  private SocialContributionsPaymentDetailsFragmentBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
    , (ImageButton) bindings[9]
    , (ImageButton) bindings[11]
    , (ImageButton) bindings[10]
    , (bindings[8] != null) ? IncludedBarBinding.bind((View) bindings[8]) : null
    , (OpSwitch) bindings[12]
    );
    this.scrollView = (NestedScrollView) bindings[0];
    // Clears the tag that mapBindings used to locate this view; each tagged label below gets the
    // same treatment.
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.firstLabel = (TextView) bindings[2];
    this.firstLabel.setTag(null);
    this.secondLabel = (TextView) bindings[3];
    this.secondLabel.setTag(null);
    this.thirdLabel = (TextView) bindings[4];
    this.thirdLabel.setTag(null);
    this.fourthLabel = (TextView) bindings[5];
    this.fourthLabel.setTag(null);
    this.fifthLabel = (TextView) bindings[6];
    this.fifthLabel.setTag(null);
    this.sixthLabel = (TextView) bindings[7];
    this.sixthLabel.setTag(null);
    setRootTag(root);
    // Sets bit 1 and requests a rebind, so the labels are filled on the first pass even if no
    // model is ever set; with a null model every label receives null.
    invalidateAll();
  }

  public SocialContributionsPaymentDetailsFragmentBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which drops the model bit. Nothing is lost, because
      // executeBindings treats bits 0 and 1 alike.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setModel(forms.details.SocialContributionsDetails model) {
    this.model = model;
    synchronized(this) {
      // Marks bit 0 under the lock, so a concurrent executeBindings either sees the change or runs again.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared in one locked step, so a setModel arriving afterwards sets its
      // bit again and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    forms.details.SocialContributionsDetails model = this.model;
    java.lang.String modelCurrency = null;
    java.lang.String modelPayerNumber = null;
    java.lang.String modelPaymentType = null;
    java.lang.String modelAmountWithCurrency = null;
    java.lang.String modelAccountNumber = null;
    java.lang.String modelPaymentDeadline = null;
    java.lang.String modelDescription = null;
    java.lang.String modelAmount = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.paymentType
          modelPaymentType = model.getPaymentType();
          // read model.accountNumber
          modelAccountNumber = model.getAccountNumber();
          // read model.deadline
          modelPaymentDeadline = model.getDeadline();
          // read model.payerNumber
          modelPayerNumber = model.getPayerNumber();
          // read model.currency
          modelCurrency = model.getCurrency();
          // read model.description
          modelDescription = model.getDescription();
          // read model.amount
          modelAmount = model.getAmount();
        }


        // read model.amount + model.currency
        if (modelAmount != null) {
          // A missing currency adds nothing: amount "12.50" with currency "EUR" gives "12.50EUR",
          // and with a null currency just "12.50". A null amount leaves the combined value null
          // even when a currency is set.
          modelAmountWithCurrency = modelAmount.concat(modelCurrency != null ? modelCurrency : "");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindings.setTextOrDash(this.firstLabel, modelAccountNumber);
        TextViewBindings.setTextOrDash(this.secondLabel, modelPayerNumber);
        TextViewBindings.setTextOrDash(this.thirdLabel, modelPaymentType);
        TextViewBindings.setTextOrDash(this.fourthLabel, modelPaymentDeadline);
        TextViewBindings.setTextOrDash(this.fifthLabel, modelDescription);
        TextViewBindings.setTextOrDash(this.sixthLabel, modelAmountWithCurrency);
    }
  }

  /* flag mapping
    flag 0 (0x1L): model
    flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false without touching the model. A value of the wrong type throws
    // ClassCastException from the cast.
    if (9 == variableId) {
      setModel((forms.details.SocialContributionsDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields are registered, since the count passed to super is 0, so there is
    // no field change to handle.
    return false;
  }
}
