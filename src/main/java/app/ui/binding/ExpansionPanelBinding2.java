/*
 * Binds an expansion panel row under a LinearLayout root. bind finds four views by id in a fixed
 * order and passes one of them to EditTextPairBinding, so its two inputs are reached as
 * headerSection.daysInput and headerSection.nameInput. If a view is absent, the lookups stop there
 * and bind throws an exception that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;
import com.github.florent37.expansionpanel.ExpansionHeader;

public final class ExpansionPanelBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final OpExpansionLayout expansionLayout;

  @NonNull
  public final ExpansionHeader expansionHeader;

  /**
   * This is a nested binding, not a view; headerSection.getRoot() returns the view found under the
   * panelHeaderSection id.
   */
  @NonNull
  public final EditTextPairBinding headerSection;

  private ExpansionPanelBinding2(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull OpExpansionLayout expansionLayout, @NonNull ExpansionHeader expansionHeader,
      @NonNull EditTextPairBinding headerSection) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.expansionLayout = expansionLayout;
    this.expansionHeader = expansionHeader;
    this.headerSection = headerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionPanelBinding2 bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = MiscResIds.panelHeaderSection;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested bind runs at once, so if the header section lacks its own inputs, its exception
      // is thrown here, before the expansion header, arrow and layout are looked up.
      EditTextPairBinding _headerSection = EditTextPairBinding.bind(headerSection);

      id = MiscResIds.expansionHeader;
      ExpansionHeader expansionHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = MiscResIds.arrowIcon;
      ImageView arrowIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = MiscResIds.expansionLayout;
      OpExpansionLayout expansionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      // Unlike EditTextPairBinding, the root is cast only after every lookup succeeds, so a root
      // that is not a LinearLayout but has all the views fails here with ClassCastException.
      return new ExpansionPanelBinding2((LinearLayout) rootView, arrowIcon, expansionLayout,
          expansionHeader, _headerSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
