/*
 * Binds an expansion panel made of a header, an arrow image, an expansion layout and an embedded
 * input section, which is bound through PlaceholderInputBinding. Bind takes an inflated
 * LinearLayout root and resolves the embedded section first, then the three panel views. Errors
 * inside the embedded section therefore surface before any panel view is checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;
import com.github.florent37.expansionpanel.ExpansionHeader;

public final class ExpansionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlaceholderInputBinding panelContent;

  @NonNull
  public final ExpansionHeader header;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final OpExpansionLayout expansionLayout;

  private ExpansionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull PlaceholderInputBinding panelContent, @NonNull ExpansionHeader header,
      @NonNull ImageView arrowView, @NonNull OpExpansionLayout expansionLayout) {
    this.rootView = rootView;
    this.panelContent = panelContent;
    this.header = header;
    this.arrowView = arrowView;
    this.expansionLayout = expansionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MiscResIds.panelContent;
      View panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }
      // PlaceholderInputBinding.bind casts the found view to LinearLayout and requires its
      // placeholder, input layout and input text children; a missing one throws there with that
      // child's ID, not with panelContent's.
      PlaceholderInputBinding binding_panelContent = PlaceholderInputBinding.bind(panelContent);

      id = MiscResIds.panelHeader;
      ExpansionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = MiscResIds.panelArrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = MiscResIds.panelExpansion;
      OpExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all lookups have
      // succeeded.
      return new ExpansionPanelBinding((LinearLayout) rootView, binding_panelContent, header,
          arrowView, expansionLayout);
    }
    // Reached only through a break, with id set to the panel view that was not found, such as
    // MiscResIds.panelArrow when the header exists but the arrow does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
