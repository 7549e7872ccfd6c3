/*
 * Binds a LinearLayout section made of a title, an included toolbar, an action button and a footer
 * layout. bind finds the four children in order, wraps the toolbar root with
 * TextPairIconBinding.bind, and throws a NullPointerException naming the first absent view.
 * ExpenseFormBinding calls it for its included section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpTextView titleText;

  @NonNull
  public final TextPairIconBinding toolbarBinding;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull OpTextView titleText,
      @NonNull TextPairIconBinding toolbarBinding, @NonNull Button actionButton,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbarBinding = toolbarBinding;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = MiscResIds.sectionTitleText;
      // findChildViewById searches below the root only and returns null for no match, which
      // triggers the break.
      OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.sectionToolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar binding is built before the action button and footer are checked, so it is
      // discarded if either of those is absent.
      TextPairIconBinding binding_toolbarBinding = TextPairIconBinding.bind(toolbarBinding);

      id = MiscResIds.sectionActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.sectionFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed and throws ClassCastException for a
      // root that is not a LinearLayout.
      return new SectionBinding((LinearLayout) rootView, titleText, binding_toolbarBinding,
          actionButton, footerLayout);
    }
    // Only reached by break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
