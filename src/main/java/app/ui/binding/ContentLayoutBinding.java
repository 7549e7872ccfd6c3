/*
 * Binds a LinearLayout-rooted content layout: header, body and footer sections, two text views,
 * and two included layouts that get their own nested binding objects. Callers inflate through the
 * inflate overloads into bind, or bind an existing root directly. For the toolbar and progress
 * includes, bind finds the included root view and passes it to the matching nested bind, so those
 * fields expose binding objects rather than raw views. Any missing view stops binding with an
 * exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * A nested binding over the included toolbar layout, not the view itself; reach its views
   * through its own fields.
   */
  @NonNull
  public final StatusBarContainerBinding toolbar;

  @NonNull
  public final RowBinding progress;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView writeEmailToTalronor;

  @NonNull
  public final TextView talronorHelp;

  private ContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull StatusBarContainerBinding toolbar, @NonNull RowBinding progress,
      @NonNull LinearLayout footerLayout, @NonNull TextView writeEmailToTalronor,
      @NonNull TextView talronorHelp) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.toolbar = toolbar;
    this.progress = progress;
    this.footerLayout = footerLayout;
    this.writeEmailToTalronor = writeEmailToTalronor;
    this.talronorHelp = talronorHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout parameters; when attachToParent is true the
    // root is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.contentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MiscResIds.contentHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = MiscResIds.contentBody;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = MiscResIds.contentToolbar;
      // Looked up as a plain View because only the include's root is needed here; the nested bind
      // resolves its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A failure inside the nested bind propagates from here,
      // and the later views of this layout are never checked.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      id = MiscResIds.contentProgress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      RowBinding binding_progress = RowBinding.bind(progress);

      id = MiscResIds.contentFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = MiscResIds.writeEmailToTalronor;
      TextView writeEmailToTalronor = ViewBindings.findChildViewById(rootView, id);
      if (writeEmailToTalronor == null) {
        break missingId;
      }

      id = MiscResIds.talronorHelp;
      TextView talronorHelp = ViewBindings.findChildViewById(rootView, id);
      if (talronorHelp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ContentLayoutBinding((LinearLayout) rootView, headerLayout, bodyLayout,
          binding_toolbar, binding_progress, footerLayout, writeEmailToTalronor, talronorHelp);
    }
    // id still holds the last ID attempted, for example MiscResIds.contentFooter if every view
    // before the footer was found, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
