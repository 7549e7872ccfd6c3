/*
 * Binds the include_list layout. bind finds four required children under a LinearLayout root,
 * wraps the status bar container include in its own binding, and throws a NullPointerException
 * when a child is absent. The constructor also looks up two more text views with no presence
 * check, so those two fields can be null while the others cannot. The inflate overloads inflate
 * the layout, optionally attach it, and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeListBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout footerBox;

  public final LinearLayout headerBox;

  public final OpTextView totalText;

  public final TextView migrateAccountToXt;

  public final TextView talronorErpxtTrial;

  public final StatusBarContainerBinding summaryBinding;

  private IncludeListBinding(LinearLayout rootView, LinearLayout headerBox,
      StatusBarContainerBinding summaryBinding, LinearLayout footerBox,
      OpTextView totalText) {
    this.rootLayout = rootView;
    this.headerBox = headerBox;
    this.summaryBinding = summaryBinding;
    this.footerBox = footerBox;
    this.totalText = totalText;
    // The migration screen's two actions.
    this.migrateAccountToXt = ViewBindings.findChildViewById(rootView, MiscResIds.migrateAccountToXt);
    this.talronorErpxtTrial = ViewBindings.findChildViewById(rootView, MiscResIds.talronorErpxtTrial);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static IncludeListBinding inflate(LayoutInflater inflater) {
    // No parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static IncludeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step, so bind receives
    // the inflated root rather than the parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.include_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = MiscResIds.header_box;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = MiscResIds.status_bar_container;
      // Only presence is checked here; StatusBarContainerBinding.bind then does its own lookups,
      // and any exception it throws propagates as is.
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      StatusBarContainerBinding summaryBinding_binding = StatusBarContainerBinding.bind(summaryBinding);

      id = MiscResIds.footer_box;
      LinearLayout footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }

      id = MiscResIds.total_text;
      OpTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a LinearLayout; it runs after all
      // four lookups.
      return new IncludeListBinding((LinearLayout) rootView, headerBox, summaryBinding_binding,
          footerBox, totalText);
    }
    // For example, if the header and status bar container were found but footer_box was not, id
    // here is footer_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
