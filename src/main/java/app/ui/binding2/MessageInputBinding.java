/*
 * Binds the ColorIds.message_input layout, whose root is a RelativeLayout, to typed fields: two
 * ImageButtons, a RecyclerView, an OpEditText, two LinearLayout containers, a MessageRecyclerView,
 * and messageBar, which is the root itself. bind looks up seven children by id in order and builds
 * the instance only when all exist. inflate feeds bind the newly inflated tree. The constructor
 * stores several views under field names that differ from the ids they were found by.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ColorIds;
import app.resources4.StringIds;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.messenger.messages.MessageRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addAttachment;

  @NonNull
  public final ImageButton addMessage;

  /**
   * Holds the RecyclerView found under message_list. The MessageRecyclerView found under
   * message_recycler_view is the separate messageRecyclerView field.
   */
  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final OpEditText inputMessageContent;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final RelativeLayout messageBar;

  @NonNull
  public final MessageRecyclerView messageRecyclerView;

  /**
   * Maps arguments to fields by position: attachButton (attach_button) goes to addAttachment,
   * emojiButton (emoji_button) to addMessage, messageList (message_list) to
   * attachmentRecyclerView, messageInput (message_input) to inputMessageContent, and inputBar (the
   * root) to messageBar. Keep the argument order in bind in step with this.
   */
  private MessageInputBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton attachButton,
      @NonNull ImageButton emojiButton, @NonNull RecyclerView messageList,
      @NonNull OpEditText messageInput, @NonNull LinearLayout replyContainer,
      @NonNull LinearLayout attachmentContainer, @NonNull RelativeLayout inputBar,
      @NonNull MessageRecyclerView messageRecyclerView) {
    this.rootView = rootView;
    this.addAttachment = attachButton;
    this.addMessage = emojiButton;
    this.attachmentRecyclerView = messageList;
    this.inputMessageContent = messageInput;
    this.replyContainer = replyContainer;
    this.attachmentContainer = attachmentContainer;
    this.messageBar = inputBar;
    this.messageRecyclerView = messageRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the addView below alone decides attachment. A null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(ColorIds.message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = StringIds.attach_button;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = StringIds.emoji_button;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = StringIds.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = StringIds.message_input;
      OpEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = StringIds.reply_container;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = StringIds.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      // The root cast comes after six lookups and before the last one, so a wrong root type throws
      // ClassCastException only once those six children have been found.
      RelativeLayout inputBar = (RelativeLayout) rootView;

      id = StringIds.message_recycler_view;
      MessageRecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // rootView and inputBar are the same object, so getRoot and messageBar return the same view.
      return new MessageInputBinding((RelativeLayout) rootView, attachButton, emojiButton,
          messageList, messageInput, replyContainer, attachmentContainer, inputBar,
          messageRecyclerView);
    }
    // For example, if reply_container is missing, id holds StringIds.reply_container, and the
    // attachment container, the root cast and message_recycler_view are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
