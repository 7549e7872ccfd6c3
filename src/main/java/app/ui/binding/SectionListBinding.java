/*
 * Holds typed references to a section list layout. Eight parts are required: the header, body,
 * left, right, footer, section and action layouts, plus a nested status bar header binding. Seven
 * account menu views are optional. bind checks the required children in order and throws an
 * exception naming the first missing id. The constructor then looks up the optional views itself
 * without any check, so each of those fields is null when its id is absent under this root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

public final class SectionListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final StatusBarContainerBinding sectionHeaderBinding;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout sectionLayout;

  public final LinearLayout actionLayout;

  public final TextView accountInfo;

  public final TextView bankAccount;

  public final TextView paymentMethods;

  public final LinearLayout ksefTokenLayout;

  public final TextView ksefToken;

  public final LinearLayout migrateAccountToXtLayout;

  public final TextView migrateAccountToXt;

  /**
   * Takes only the required views; the optional ones are filled below from rootView, so bind does
   * not need to pass them.
   */
  private SectionListBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout bodyLayout, StatusBarContainerBinding sectionHeaderBinding,
      LinearLayout leftLayout, LinearLayout rightLayout, LinearLayout footerLayout,
      LinearLayout sectionLayout, LinearLayout actionLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.sectionHeaderBinding = sectionHeaderBinding;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.footerLayout = footerLayout;
    this.sectionLayout = sectionLayout;
    this.actionLayout = actionLayout;
    // The account menu's entries.
    this.accountInfo = ViewBindings.findChildViewById(rootView, MiscResIds.accountInfo);
    // Like the line above, these lookups are unchecked: findChildViewById returns null for an id
    // that is not under rootView, so each of these fields must be tested before use.
    this.bankAccount = ViewBindings.findChildViewById(rootView, MiscResIds.bankAccount);
    this.paymentMethods = ViewBindings.findChildViewById(rootView, MiscResIds.paymentMethods);
    this.ksefTokenLayout = ViewBindings.findChildViewById(rootView, MiscResIds.ksefTokenLayout);
    this.ksefToken = ViewBindings.findChildViewById(rootView, MiscResIds.ksefToken);
    this.migrateAccountToXtLayout = ViewBindings.findChildViewById(rootView, MiscResIds.migrateAccountToXtLayout);
    this.migrateAccountToXt = ViewBindings.findChildViewById(rootView, MiscResIds.migrateAccountToXt);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SectionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SectionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root; when attachToParent is true,
    // the parent, which must be non-null, gets the view afterwards.
    View root = inflater.inflate(LayoutIds.sectionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionListBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The sectionHeader child is the only one wrapped in a nested binding; all others are taken as
    // LinearLayouts.
    missingId: {
      id = MiscResIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = MiscResIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = MiscResIds.sectionHeader;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // StatusBarContainerBinding.bind runs right away, before the remaining five lookups.
      StatusBarContainerBinding sectionHeaderBinding = StatusBarContainerBinding.bind(sectionHeader);

      id = MiscResIds.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = MiscResIds.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = MiscResIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = MiscResIds.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = MiscResIds.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Reached only when all eight required views exist; the constructor then adds the optional
      // lookups.
      return new SectionListBinding((LinearLayout) rootView, headerLayout, bodyLayout,
          sectionHeaderBinding, leftLayout, rightLayout, footerLayout, sectionLayout, actionLayout);
    }
    // id still holds the id whose lookup failed, for example MiscResIds.footerLayout when only the
    // footer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
