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
 * View binding for the email settings layout. The root must be a LinearLayout and all sixteen
 * child views are required. bind throws on the first one it cannot find.
 */
public final class EmailSettingsBinding implements ViewBinding {

    // ---------------------------------------------------------------------
    // 1. Value-fields
    // ---------------------------------------------------------------------
    private final LinearLayout rootLayout;

    /**
     * This is the same object as the root, because bind passes the root for both.
     */
    public final LinearLayout       contentLayout;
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
        // The assignments follow parameter order. Several neighbouring parameters share a type
        // (OpEditText, OpTextInputLayout, TextView, OpSwitch), so arguments swapped in bind still
        // compile and silently bind the wrong view.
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
        // The root cast runs before any lookup. A root of another class throws ClassCastException
        // even when children are also missing.
        LinearLayout root = (LinearLayout) view;

        // Each step stores its id before the lookup. On the first null the chain stops, and the
        // error below names that id. Reordering the steps changes which missing view is reported,
        // not whether bind fails.
        int id = StringIds.email_first_edit;
        // findChildViewById is generic, so the type check happens at this assignment. A view with
        // the right id but a different class throws ClassCastException, not the missing-view
        // error.
        OpEditText e1 = ViewBindings.findChildViewById(view, id);
        if (e1 != null) {
            id = StringIds.email_first_layout;
            OpTextInputLayout t1 = ViewBindings.findChildViewById(view, id);
            if (t1 != null) {
                id = StringIds.email_second_edit;
                OpEditText e2 = ViewBindings.findChildViewById(view, id);
                if (e2 != null) {
                    id = StringIds.email_check_box;
                    OpCheckBox cb = ViewBindings.findChildViewById(view, id);
                    if (cb != null) {
                        id = StringIds.email_third_edit;
                        OpEditText e3 = ViewBindings.findChildViewById(view, id);
                        if (e3 != null) {
                            id = StringIds.email_spinner;
                            OpSpinner sp = ViewBindings.findChildViewById(view, id);
                            if (sp != null) {
                                // The recipient and sender groups follow the same five steps: the
                                // edit, its input layout, the label, the switch, and the
                                // RelativeLayout around the switch. Both groups are required.
                                id = StringIds.recipient_email_address;
                                OpEditText re = ViewBindings.findChildViewById(view, id);
                                if (re != null) {
                                    id = StringIds.recipient_email_address_layout;
                                    OpTextInputLayout rt = ViewBindings.findChildViewById(view, id);
                                    if (rt != null) {
                                        id = StringIds.recipient_email_label;
                                        TextView rl = ViewBindings.findChildViewById(view, id);
                                        if (rl != null) {
                                            id = StringIds.recipient_email_switch;
                                            OpSwitch rs = ViewBindings.findChildViewById(view, id);
                                            if (rs != null) {
                                                id = StringIds.recipient_email_switch_layout;
                                                RelativeLayout rsl = ViewBindings.findChildViewById(view, id);
                                                if (rsl != null) {
                                                    id = StringIds.sender_email_address;
                                                    OpEditText se = ViewBindings.findChildViewById(view, id);
                                                    if (se != null) {
                                                        id = StringIds.sender_email_address_layout;
                                                        OpTextInputLayout st = ViewBindings.findChildViewById(view, id);
                                                        if (st != null) {
                                                            id = StringIds.sender_email_label;
                                                            TextView sl = ViewBindings.findChildViewById(view, id);
                                                            if (sl != null) {
                                                                id = StringIds.sender_email_switch;
                                                                OpSwitch ss = ViewBindings.findChildViewById(view, id);
                                                                if (ss != null) {
                                                                    id = StringIds.sender_email_switch_layout;
                                                                    RelativeLayout ssl = ViewBindings.findChildViewById(view, id);
                                                                    if (ssl != null) {
                                                                        // root fills two slots, once as the binding root and
                                                                        // once as contentLayout.
                                                                        return new EmailSettingsBinding(
                                                                                root, root,
                                                                                e1, t1,
                                                                                e2, cb, e3,
                                                                                sp,
                                                                                re, rt,
                                                                                rl, rs, rsl,
                                                                                se, st,
                                                                                sl, ss, ssl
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
        // Reached only after a lookup returned null. getResourceName turns that id into its
        // resource name for the message.
        String res = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }

    // ---------------------------------------------------------------------
    // 5. inflate(...)
    // ---------------------------------------------------------------------
    public static EmailSettingsBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attach) {
        // The layout is inflated with attachToRoot false and added by hand, so the inflated root
        // itself is bound while the parent still supplies layout params. When attach is true,
        // parent must not be null, since addView is called on it.
        View root = inflater.inflate(ColorIds.email_settings, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }
}
