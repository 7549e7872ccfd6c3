/*
 * Wraps the ColorIds.list layout so callers get its Button, ListView, progress RelativeLayout and
 * message TextView as typed fields. inflate builds the view tree from the layout and passes it to
 * bind. bind checks the required ids in a fixed order and casts the root for
 * ocrProcessDialogMainLayout between the lookups. It fails on the first child that is not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ColorIds;
import app.resources4.StringIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the children of the list layout. Four views are found by id; ocrProcessDialogMainLayout is the root.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final RelativeLayout ocrProcessDialogMainLayout;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so instances come only from bind or inflate, after every view has been checked.
   */
  private ListBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull ListView itemList, @NonNull RelativeLayout ocrProcessDialogMainLayout,
      @NonNull RelativeLayout progressContainer, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.ocrProcessDialogMainLayout = ocrProcessDialogMainLayout;
    this.progressContainer = progressContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False here, together with the explicit addView, keeps the parent's layout params without
    // attaching unless asked. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(ColorIds.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Each failed lookup jumps straight to the error code below the labeled block, with id set to
    // the id that failed. Reaching the return means all four lookups succeeded.
    missingId: {
      id = StringIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = StringIds.item_list;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // ocrProcessDialogMainLayout is the root itself, so it and getRoot return the same object. A
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout ocrProcessDialogMainLayout = (RelativeLayout) rootView;

      id = StringIds.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = StringIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This casts the same root a second time, so it cannot fail once the earlier cast has
      // passed.
      return new ListBinding((RelativeLayout) rootView, actionButton, itemList, ocrProcessDialogMainLayout,
          progressContainer, messageText);
    }
    // If progress_container is absent, id holds StringIds.progress_container and the exception
    // names that resource; action_button and item_list had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
