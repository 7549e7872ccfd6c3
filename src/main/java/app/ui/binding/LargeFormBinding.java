/*
 * Holds the views of a long form with a header, a status bar include, a scroll view, submit and
 * next buttons and two groups of fields. The first group runs from nameInput to notesInput and
 * holds contact and address inputs. The second group sits under userDataLayout and holds the
 * userData fields. inflate creates the layout and passes its root to bind. bind finds each view by
 * id in a fixed order and throws at the first one missing; it also builds the nested status bar
 * binding. container is the root itself, not a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LargeFormBinding implements ViewBinding {
  /**
   * The same object as container, since both come from the root cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * Found by id toolbar, while DatePickerFormBinding3 and EditFormBinding find their status bar
   * include by id statusBarContainer. A layout whose include uses the other id fails bind here.
   */
  @NonNull
  public final StatusBarContainerBinding toolbar;

  /**
   * The root under a second name, so container and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Required by bind even though the inputs inside it are looked up from the root directly.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button submitButton;

  /**
   * Starts the first field group, which runs through notesInput; every field in it is an
   * OpEditText except zipLayout and countrySpinner.
   */
  @NonNull
  public final OpEditText nameInput;

  @NonNull
  public final OpEditText codeInput;

  @NonNull
  public final OpEditText numberInput;

  @NonNull
  public final OpEditText phoneInput;

  @NonNull
  public final OpEditText emailInput;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final OpEditText cityInput;

  /**
   * The zip field is held as its input layout, so the first group has no OpEditText field for the
   * zip code itself.
   */
  @NonNull
  public final OpTextInputLayout zipLayout;

  @NonNull
  public final OpEditText streetInput;

  @NonNull
  public final OpEditText houseInput;

  /**
   * In the first group the country is the spinner and the region is a plain edit text.
   */
  @NonNull
  public final OpSpinnerOnEditText countrySpinner;

  @NonNull
  public final OpEditText regionInput;

  @NonNull
  public final OpEditText notesInput;

  @NonNull
  public final OpTextView titleText;

  @NonNull
  public final OpTextView hintText;

  @NonNull
  public final Button nextButton;

  /**
   * Contains the second field group; every field in it is an OpEditText except userDataProvince.
   */
  @NonNull
  public final LinearLayout userDataLayout;

  @NonNull
  public final OpEditText userDataNip;

  @NonNull
  public final OpEditText userDataSignature;

  @NonNull
  public final OpEditText userDataFirmname;

  @NonNull
  public final OpEditText userDataPhonenumber;

  @NonNull
  public final OpEditText userDataStreet;

  @NonNull
  public final OpEditText userDataBuilding;

  @NonNull
  public final OpEditText userDataFlatNumber;

  @NonNull
  public final OpEditText userDataPostalCode;

  @NonNull
  public final OpEditText userDataCity;

  /**
   * In the second group the country is a plain edit text and the province is the spinner, the
   * reverse of countrySpinner and regionInput in the first group.
   */
  @NonNull
  public final OpEditText userDataCountry;

  @NonNull
  public final OpSpinnerOnEditText userDataProvince;

  /**
   * The constructor takes 34 positional arguments, and most share the type OpEditText. If two
   * arguments are swapped here or in bind, it still compiles and simply binds the wrong views to
   * the fields.
   */
  private LargeFormBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull StatusBarContainerBinding toolbar, @NonNull RelativeLayout container,
      @NonNull NestedScrollView scrollView, @NonNull Button submitButton,
      @NonNull OpEditText nameInput, @NonNull OpEditText codeInput,
      @NonNull OpEditText numberInput, @NonNull OpEditText phoneInput,
      @NonNull OpEditText emailInput, @NonNull LinearLayout addressContainer,
      @NonNull OpEditText cityInput, @NonNull OpTextInputLayout zipLayout,
      @NonNull OpEditText streetInput, @NonNull OpEditText houseInput,
      @NonNull OpSpinnerOnEditText countrySpinner, @NonNull OpEditText regionInput,
      @NonNull OpEditText notesInput, @NonNull OpTextView titleText, @NonNull OpTextView hintText,
      @NonNull Button nextButton,
      @NonNull LinearLayout userDataLayout,
      @NonNull OpEditText userDataNip,
      @NonNull OpEditText userDataSignature,
      @NonNull OpEditText userDataFirmname,
      @NonNull OpEditText userDataPhonenumber,
      @NonNull OpEditText userDataStreet,
      @NonNull OpEditText userDataBuilding,
      @NonNull OpEditText userDataFlatNumber,
      @NonNull OpEditText userDataPostalCode,
      @NonNull OpEditText userDataCity,
      @NonNull OpEditText userDataCountry,
      @NonNull OpSpinnerOnEditText userDataProvince) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.container = container;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.codeInput = codeInput;
    this.numberInput = numberInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressContainer = addressContainer;
    this.cityInput = cityInput;
    this.zipLayout = zipLayout;
    this.streetInput = streetInput;
    this.houseInput = houseInput;
    this.countrySpinner = countrySpinner;
    this.regionInput = regionInput;
    this.notesInput = notesInput;
    this.titleText = titleText;
    this.hintText = hintText;
    this.nextButton = nextButton;
    this.userDataLayout = userDataLayout;
    this.userDataNip = userDataNip;
    this.userDataSignature = userDataSignature;
    this.userDataFirmname = userDataFirmname;
    this.userDataPhonenumber = userDataPhonenumber;
    this.userDataStreet = userDataStreet;
    this.userDataBuilding = userDataBuilding;
    this.userDataFlatNumber = userDataFlatNumber;
    this.userDataPostalCode = userDataPostalCode;
    this.userDataCity = userDataCity;
    this.userDataCountry = userDataCountry;
    this.userDataProvince = userDataProvince;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.largeForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFormBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = MiscResIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This lookup uses id toolbar; a layout that tags its include statusBarContainer fails here
      // before any field is checked.
      id = MiscResIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding for the include, so toolbar exposes the status bar's views.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      // Set by casting the root rather than by a lookup. A non-RelativeLayout root throws
      // ClassCastException before scrollView or any field is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = MiscResIds.scrollView;
      // findChildViewById searches the root's whole subtree, so the fields inside this scroll view
      // are still found from rootView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MiscResIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = MiscResIds.nameInput;
      OpEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = MiscResIds.codeInput;
      OpEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = MiscResIds.numberInput;
      OpEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = MiscResIds.phoneInput;
      OpEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = MiscResIds.emailInput;
      OpEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = MiscResIds.addressContainer;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = MiscResIds.cityInput;
      OpEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = MiscResIds.zipLayout;
      // The input layout is looked up, not an edit text, which matches the field type
      // OpTextInputLayout.
      OpTextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = MiscResIds.streetInput;
      OpEditText streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = MiscResIds.houseInput;
      OpEditText houseInput = ViewBindings.findChildViewById(rootView, id);
      if (houseInput == null) {
        break missingId;
      }

      id = MiscResIds.countrySpinner;
      // A spinner type: a view with this id of another type makes the assignment fail with
      // ClassCastException rather than break to the error.
      OpSpinnerOnEditText countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = MiscResIds.regionInput;
      OpEditText regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = MiscResIds.notesInput;
      OpEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = MiscResIds.titleText;
      OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.hintText;
      OpTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = MiscResIds.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = MiscResIds.userDataLayout;
      // Checked before its own children, so a missing second group is reported by this id and not
      // by userDataNip.
      LinearLayout userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = MiscResIds.userDataNip;
      OpEditText userDataNip = ViewBindings.findChildViewById(rootView, id);
      if (userDataNip == null) {
        break missingId;
      }

      id = MiscResIds.userDataSignature;
      OpEditText userDataSignature = ViewBindings.findChildViewById(rootView, id);
      if (userDataSignature == null) {
        break missingId;
      }

      id = MiscResIds.userDataFirmname;
      OpEditText userDataFirmname = ViewBindings.findChildViewById(rootView, id);
      if (userDataFirmname == null) {
        break missingId;
      }

      id = MiscResIds.userDataPhonenumber;
      OpEditText userDataPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (userDataPhonenumber == null) {
        break missingId;
      }

      id = MiscResIds.userDataStreet;
      OpEditText userDataStreet = ViewBindings.findChildViewById(rootView, id);
      if (userDataStreet == null) {
        break missingId;
      }

      id = MiscResIds.userDataBuilding;
      OpEditText userDataBuilding = ViewBindings.findChildViewById(rootView, id);
      if (userDataBuilding == null) {
        break missingId;
      }

      id = MiscResIds.userDataFlatNumber;
      OpEditText userDataFlatNumber = ViewBindings.findChildViewById(rootView, id);
      if (userDataFlatNumber == null) {
        break missingId;
      }

      id = MiscResIds.userDataPostalCode;
      OpEditText userDataPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (userDataPostalCode == null) {
        break missingId;
      }

      id = MiscResIds.userDataCity;
      OpEditText userDataCity = ViewBindings.findChildViewById(rootView, id);
      if (userDataCity == null) {
        break missingId;
      }

      id = MiscResIds.userDataCountry;
      OpEditText userDataCountry = ViewBindings.findChildViewById(rootView, id);
      if (userDataCountry == null) {
        break missingId;
      }

      id = MiscResIds.userDataProvince;
      // The last lookup; once this passes, every required view has been found.
      OpSpinnerOnEditText userDataProvince = ViewBindings.findChildViewById(rootView, id);
      if (userDataProvince == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order one for one, because many
      // neighbouring arguments share the type OpEditText.
      return new LargeFormBinding((RelativeLayout) rootView, header, binding_toolbar, container,
          scrollView, submitButton, nameInput, codeInput, numberInput, phoneInput, emailInput,
          addressContainer, cityInput, zipLayout, streetInput, houseInput, countrySpinner,
          regionInput, notesInput, titleText, hintText, nextButton, userDataLayout, userDataNip,
          userDataSignature, userDataFirmname, userDataPhonenumber, userDataStreet, userDataBuilding,
          userDataFlatNumber, userDataPostalCode, userDataCity, userDataCountry, userDataProvince);
    }
    // Only the first missing view in lookup order is reported; if nameInput and emailInput were
    // both missing, the message would name nameInput only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
