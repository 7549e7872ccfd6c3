/*
 * Gives typed access to the views of the email settings layout so callers can reach its edit
 * fields, checkbox, spinner, labels and switches without repeated lookups. inflate builds the
 * layout from ColorIds.email_settings, optionally adds it to a parent, and hands the new root to
 * bind. bind casts that root to LinearLayout and looks up sixteen child views by id in a fixed
 * order. It either returns a binding holding all of them or throws on the first one that is
 * absent. The binding keeps only final references, so it describes exactly the tree it was bound
 * from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import app.resources4.ColorIds;
import app.resources4.StringIds;

/**
 * Instances come only from bind because the constructor is private; getRoot narrows ViewBinding's
 * View to the LinearLayout that bind cast.
 */
public final class EmailSettingsBinding implements ViewBinding {

    // ---------------------------------------------------------------------
    // 1. Value-fields
    // ---------------------------------------------------------------------
    private final LinearLayout rootLayout;

    /**
     * This is the same object as the root: bind passes the one LinearLayout for both rootLayout
     * and contentLayout, so changes made through either reference affect the same view.
     */
    public final LinearLayout       contentLayout;
    /**
     * Each public view field below is non-null after construction, because bind calls the
     * constructor only once every lookup has returned a view.
     */
    public final OpEditText         emailAddress;
    public final OpTextInputLayout  emailAddressLayout;
    public final OpEditText         emailSubject;
    public final OpCheckBox         emailSendCopyToSender;
    public final OpEditText         emailContent;
    public final OpSpinner          printoutType;
    public final OpEditText         recipientEmailEdit;
    public final OpTextInputLayout  recipientEmailLayout;
    public final TextView           recipientEmailLabel;
    public final OpSwitch           recipientEmailSwitch;
    public final RelativeLayout     recipientEmailSwitchLayout;
    public final OpEditText         senderEmailEdit;
    public final OpTextInputLayout  senderEmailAddressLayout;
    public final TextView           senderEmailLabel;
    public final OpSwitch           senderEmailSwitch;
    public final RelativeLayout     senderEmailSwitchLayout;

    // ---------------------------------------------------------------------
    // 2. Private constructor
    // ---------------------------------------------------------------------
    private EmailSettingsBinding(LinearLayout rootLayout,
                                 LinearLayout contentLayout,
                                 OpEditText firstEdit,
                                 OpTextInputLayout firstLayout,
                                 OpEditText secondEdit,
                                 OpCheckBox checkBox,
                                 OpEditText thirdEdit,
                                 OpSpinner spinner,
                                 OpEditText recipientEmailEdit,
                                 OpTextInputLayout recipientEmailLayout,
                                 TextView recipientEmailLabel,
                                 OpSwitch recipientEmailSwitch,
                                 RelativeLayout recipientEmailSwitchLayout,
                                 OpEditText senderEmailEdit,
                                 OpTextInputLayout senderEmailLayout,
                                 TextView senderEmailLabel,
                                 OpSwitch senderEmailSwitch,
                                 RelativeLayout senderEmailSwitchLayout) {
        // These are plain reference copies. firstEdit, secondEdit and thirdEdit land in
        // emailAddress, emailSubject and emailContent. Several parameters share the types
        // OpEditText, OpTextInputLayout or TextView, so a swapped argument in bind would still
        // compile and would bind the wrong view.
        this.rootLayout                = rootLayout;
        this.contentLayout             = contentLayout;
        this.emailAddress                 = firstEdit;
        this.emailAddressLayout               = firstLayout;
        this.emailSubject                = secondEdit;
        this.emailSendCopyToSender                  = checkBox;
        this.emailContent                 = thirdEdit;
        this.printoutType                   = spinner;
        this.recipientEmailEdit        = recipientEmailEdit;
        this.recipientEmailLayout      = recipientEmailLayout;
        this.recipientEmailLabel       = recipientEmailLabel;
        this.recipientEmailSwitch      = recipientEmailSwitch;
        this.recipientEmailSwitchLayout= recipientEmailSwitchLayout;
        this.senderEmailEdit           = senderEmailEdit;
        this.senderEmailAddressLayout         = senderEmailLayout;
        this.senderEmailLabel          = senderEmailLabel;
        this.senderEmailSwitch         = senderEmailSwitch;
        this.senderEmailSwitchLayout   = senderEmailSwitchLayout;
    }

    // ---------------------------------------------------------------------
    // 3. Root accessor
    // ---------------------------------------------------------------------
    @Override
    public LinearLayout getRoot() { return rootLayout; }

    // ---------------------------------------------------------------------
    // 4. bind(...)
    // ---------------------------------------------------------------------
    public static EmailSettingsBinding bind(View view) {
        // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
        // ClassCastException, not with the missing-view exception below.
        LinearLayout root = (LinearLayout) view;

        // id is reassigned before every lookup. When a lookup returns null and control falls out
        // of the nested ifs, id still holds the id of the first missing view. findChildViewById
        // searches the children of view, never view itself.
        int id = StringIds.email_first_edit;
        OpEditText firstEdit = ViewBindings.findChildViewById(view, id);
        if (firstEdit != null) {
            id = StringIds.email_first_layout;
            OpTextInputLayout firstLayout = ViewBindings.findChildViewById(view, id);
            if (firstLayout != null) {
                id = StringIds.email_second_edit;
                OpEditText secondEdit = ViewBindings.findChildViewById(view, id);
                if (secondEdit != null) {
                    id = StringIds.email_check_box;
                    OpCheckBox checkBox = ViewBindings.findChildViewById(view, id);
                    if (checkBox != null) {
                        id = StringIds.email_third_edit;
                        OpEditText thirdEdit = ViewBindings.findChildViewById(view, id);
                        if (thirdEdit != null) {
                            id = StringIds.email_spinner;
                            OpSpinner spinner = ViewBindings.findChildViewById(view, id);
                            if (spinner != null) {
                                // The recipient group is checked in this order: edit field, input
                                // layout, label, switch, then the RelativeLayout around the
                                // switch. All five are required, and a null at any step skips the
                                // whole sender group.
                                id = StringIds.recipient_email_address;
                                OpEditText recipientEmailEdit = ViewBindings.findChildViewById(view, id);
                                if (recipientEmailEdit != null) {
                                    id = StringIds.recipient_email_address_layout;
                                    OpTextInputLayout recipientEmailLayout = ViewBindings.findChildViewById(view, id);
                                    if (recipientEmailLayout != null) {
                                        id = StringIds.recipient_email_label;
                                        TextView recipientEmailLabel = ViewBindings.findChildViewById(view, id);
                                        if (recipientEmailLabel != null) {
                                            id = StringIds.recipient_email_switch;
                                            OpSwitch recipientEmailSwitch = ViewBindings.findChildViewById(view, id);
                                            if (recipientEmailSwitch != null) {
                                                id = StringIds.recipient_email_switch_layout;
                                                RelativeLayout recipientEmailSwitchLayout = ViewBindings.findChildViewById(view, id);
                                                if (recipientEmailSwitchLayout != null) {
                                                    // The sender group repeats the recipient group's
                                                    // five-step order with sender ids. If the sender
                                                    // edit field and its layout are both absent, the
                                                    // message names the edit field because it is checked
                                                    // first.
                                                    id = StringIds.sender_email_address;
                                                    OpEditText senderEmailEdit = ViewBindings.findChildViewById(view, id);
                                                    if (senderEmailEdit != null) {
                                                        id = StringIds.sender_email_address_layout;
                                                        OpTextInputLayout senderEmailLayout = ViewBindings.findChildViewById(view, id);
                                                        if (senderEmailLayout != null) {
                                                            id = StringIds.sender_email_label;
                                                            TextView senderEmailLabel = ViewBindings.findChildViewById(view, id);
                                                            if (senderEmailLabel != null) {
                                                                id = StringIds.sender_email_switch;
                                                                OpSwitch senderEmailSwitch = ViewBindings.findChildViewById(view, id);
                                                                if (senderEmailSwitch != null) {
                                                                    id = StringIds.sender_email_switch_layout;
                                                                    RelativeLayout senderEmailSwitchLayout = ViewBindings.findChildViewById(view, id);
                                                                    if (senderEmailSwitchLayout != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // root is passed twice, as rootLayout and as
                                                                        // contentLayout.
                                                                        return new EmailSettingsBinding(
                                                                                root, root,
                                                                                firstEdit, firstLayout,
                                                                                secondEdit, checkBox, thirdEdit,
                                                                                spinner,
                                                                                recipientEmailEdit, recipientEmailLayout,
                                                                                recipientEmailLabel, recipientEmailSwitch, recipientEmailSwitchLayout,
                                                                                senderEmailEdit, senderEmailLayout,
                                                                                senderEmailLabel, senderEmailSwitch, senderEmailSwitchLayout
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns id into its full
        // package:type/entry name. For example, if every view before the spinner is found but the
        // spinner is not, id still equals StringIds.email_spinner and the message names that
        // resource. An id that is not a valid resource makes getResourceName throw
        // Resources.NotFoundException instead.
        String res = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either every view or no binding at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }

    // ---------------------------------------------------------------------
    // 5. inflate(...)
    // ---------------------------------------------------------------------
    public static EmailSettingsBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attach) {
        // Passing attachToRoot false makes inflate return the inflated LinearLayout itself rather
        // than parent, which is the view bind expects. parent, when given, still supplies layout
        // parameters for the root.
        View root = inflater.inflate(ColorIds.email_settings, parent, false);
        // parent must be non-null when attach is true, because addView is called on it; with
        // attach false, parent may be null and the root stays detached.
        if (attach) parent.addView(root);
        // bind runs after addView, so if a required view is missing the root has already been
        // added to parent when attach is true.
        return bind(root);
    }
}
