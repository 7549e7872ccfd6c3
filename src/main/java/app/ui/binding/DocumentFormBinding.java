/*
 * Holds typed references to the document form layout's views: a scroll view and a details section,
 * type, currency, country and bank spinners with their input layouts, a button bar, a radio-group
 * panel, and start and end date pickers. bind looks up fifteen required children by id, each
 * followed by a null check, and binds the two nested sections through ButtonBarBinding and
 * RadioGroupBinding. The constructor also fills a second set of public fields that point at some
 * of the same views under filter names, so code using either set of names works on one set of
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import app.support.KeyValuePair;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class DocumentFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind passes the root view cast to LinearLayout for both this field
   * and rootView.
   */
  public final LinearLayout contentLayout;

  public final ScrollView scrollView;

  public final LinearLayout detailsLayout;

  public final OpSpinnerOnEditText<KeyValuePair> typeSpinner;

  public final OpSpinnerOnEditText<KeyValuePair> currencySpinner;

  public final OpTextInputLayout currencyLayout;

  /**
   * Binding of the included view under the addressBar id, not the view itself.
   */
  public final ButtonBarBinding addressBinding;

  public final OpSpinnerOnEditText<KeyValuePair> countrySpinner;

  public final OpTextInputLayout countryLayout;

  public final OpSpinnerOnEditText<KeyValuePair> bankSpinner;

  public final OpTextInputLayout bankLayout;

  /**
   * Binding of the included view under the panel id.
   */
  public final RadioGroupBinding panelBinding;

  public final OpDatePicker startDatePicker;

  public final OpTextInputLayout startDateLayout;

  public final OpDatePicker endDatePicker;

  public final OpTextInputLayout endDateLayout;

  /** The sale and purchase book filters' names for the views above (same views). */
  public final LinearLayout filterCustomPeriodDocumentDateLayout;

  public final OpDatePicker salesFromDate;

  public final OpDatePicker salesToDate;

  public final OpTextInputLayout filterKindLayout;

  public final OpTextInputLayout filterGroup;

  public final RadioGroupBinding listSortingLayout2;

  private DocumentFormBinding(LinearLayout rootView, LinearLayout contentLayout,
      ScrollView scrollView, LinearLayout detailsLayout, OpSpinnerOnEditText typeSpinner,
      OpSpinnerOnEditText currencySpinner, OpTextInputLayout currencyLayout,
      ButtonBarBinding addressBinding, OpSpinnerOnEditText countrySpinner,
      OpTextInputLayout countryLayout, OpSpinnerOnEditText bankSpinner,
      OpTextInputLayout bankLayout, RadioGroupBinding panelBinding,
      OpDatePicker startDatePicker, OpTextInputLayout startDateLayout,
      OpDatePicker endDatePicker, OpTextInputLayout endDateLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.detailsLayout = detailsLayout;
    this.typeSpinner = typeSpinner;
    this.currencySpinner = currencySpinner;
    this.currencyLayout = currencyLayout;
    this.addressBinding = addressBinding;
    this.countrySpinner = countrySpinner;
    this.countryLayout = countryLayout;
    this.bankSpinner = bankSpinner;
    this.bankLayout = bankLayout;
    this.panelBinding = panelBinding;
    this.startDatePicker = startDatePicker;
    this.startDateLayout = startDateLayout;
    this.endDatePicker = endDatePicker;
    this.endDateLayout = endDateLayout;
    // These six assignments alias existing views and make no new lookups; for example,
    // filterKindLayout is countryLayout and filterGroup is currencyLayout, so a change made
    // through either name applies to the same view.
    this.filterCustomPeriodDocumentDateLayout = detailsLayout;
    this.salesFromDate = startDatePicker;
    this.salesToDate = endDatePicker;
    this.filterKindLayout = countryLayout;
    this.filterGroup = currencyLayout;
    this.listSortingLayout2 = panelBinding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocumentFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the inflater returns the
    // layout root for bind; the parent then gets the view by hand and must be non-null.
    View root = inflater.inflate(LayoutIds.documentForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentFormBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // No lookup is needed for contentLayout because it is the root cast to LinearLayout, so a
      // root of another type throws ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MiscResIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = MiscResIds.typeSpinner;
      OpSpinnerOnEditText typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The currency, country and bank spinners are looked up under the ids currency, country and
      // bank, while their input layouts use the matching Layout ids.
      id = MiscResIds.currency;
      OpSpinnerOnEditText currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = MiscResIds.currencyLayout;
      OpTextInputLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = MiscResIds.addressBar;
      View addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the bar is found, before later lookups that may still
      // fail.
      ButtonBarBinding addressBinding = ButtonBarBinding.bind(addressBar);

      id = MiscResIds.country;
      OpSpinnerOnEditText countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = MiscResIds.countryLayout;
      OpTextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = MiscResIds.bank;
      OpSpinnerOnEditText bankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankSpinner == null) {
        break missingId;
      }

      id = MiscResIds.bankLayout;
      OpTextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = MiscResIds.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // Like the address bar, the panel is kept only as its nested binding.
      RadioGroupBinding panelBinding = RadioGroupBinding.bind(panel);

      id = MiscResIds.startDatePicker;
      OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.startDateLayout;
      OpTextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = MiscResIds.endDatePicker;
      OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.endDateLayout;
      OpTextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed.
      return new DocumentFormBinding((LinearLayout) rootView, contentLayout, scrollView,
          detailsLayout, typeSpinner, currencySpinner, currencyLayout, addressBinding,
          countrySpinner, countryLayout, bankSpinner, bankLayout, panelBinding, startDatePicker,
          startDateLayout, endDatePicker, endDateLayout);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
