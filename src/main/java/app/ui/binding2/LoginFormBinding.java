/*
 * Binds the login_form layout, whose root is a RelativeLayout holding two buttons, a content
 * LinearLayout, a text input and a password input each with its own input layout, and a message
 * label. The one-argument inflate delegates to the three-argument form with no parent and no
 * attachment. That form inflates ColorIds.login_form, optionally attaches it, and calls bind. bind
 * looks up eight child views in order, casts the root only after all are found, and throws naming
 * the first one missing.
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

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpPasswordEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import app.resources4.ColorIds;
import app.resources4.StringIds;

/**
 * Instances come only from bind, because the constructor is private; all public fields are
 * non-null once built.
 */
public final class LoginFormBinding implements ViewBinding {

    // ---------------------------------------------------------------------
    // 1. Fields
    // ---------------------------------------------------------------------
    private final RelativeLayout rootLayout;

    public final OpButton        firstButton;
    public final OpButton        secondButton;
    /**
     * Unlike the root, contentLayout is a separate child found by its own id.
     */
    public final LinearLayout    contentLayout;
    public final OpEditText      inputText;
    public final OpTextInputLayout inputLayout;
    public final OpPasswordEditText passwordEdit;
    public final OpTextInputLayout passwordLayout;
    public final TextView        messageLabel;

    // ---------------------------------------------------------------------
    // 2. Private constructor
    // ---------------------------------------------------------------------
    private LoginFormBinding(
            RelativeLayout rootLayout,
            OpButton firstButton,
            OpButton secondButton,
            LinearLayout contentLayout,
            OpEditText inputText,
            OpTextInputLayout inputLayout,
            OpPasswordEditText passwordEdit,
            OpTextInputLayout passwordLayout,
            TextView messageLabel) {

        this.rootLayout   = rootLayout;
        this.firstButton  = firstButton;
        this.secondButton = secondButton;
        this.contentLayout= contentLayout;
        this.inputText    = inputText;
        this.inputLayout  = inputLayout;
        this.passwordEdit = passwordEdit;
        this.passwordLayout=passwordLayout;
        this.messageLabel = messageLabel;
    }

    // ---------------------------------------------------------------------
    // 3. Public root accessor
    // ---------------------------------------------------------------------
    @Override
    public RelativeLayout getRoot() { return rootLayout; }

    // ---------------------------------------------------------------------
    // 4. bind(...)
    // ---------------------------------------------------------------------
    public static LoginFormBinding bind(View view) {
        // id is updated before each of the eight lookups so the error path can name the first
        // missing view. For example, when only the password layout is absent, id ends as
        // StringIds.login_password_layout.
        int id = StringIds.login_first_button;
        OpButton firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = StringIds.login_second_button;
            OpButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = StringIds.login_content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = StringIds.login_input_text;
                    OpEditText inputText = ViewBindings.findChildViewById(view, id);
                    if (inputText != null) {
                        id = StringIds.login_input_layout;
                        OpTextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
                        if (inputLayout != null) {
                            id = StringIds.login_password_edit;
                            OpPasswordEditText passwordEdit = ViewBindings.findChildViewById(view, id);
                            if (passwordEdit != null) {
                                id = StringIds.login_password_layout;
                                OpTextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
                                if (passwordLayout != null) {
                                    id = StringIds.login_message_label;
                                    TextView messageLabel = ViewBindings.findChildViewById(view, id);
                                    if (messageLabel != null) {
                                        // The root is cast only here, after all lookups succeed. A
                                        // missing child is therefore reported even if the root is
                                        // not a RelativeLayout; a root of the wrong type with all
                                        // children present throws ClassCastException.
                                        return new LoginFormBinding(
                                                (RelativeLayout) view,
                                                firstButton, secondButton, contentLayout, inputText, inputLayout,
                                                passwordEdit, passwordLayout, messageLabel
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name used in the message. It throws
        // Resources.NotFoundException if id is not a valid resource.
        String res = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }

    // ---------------------------------------------------------------------
    // 5. inflate(...)
    // ---------------------------------------------------------------------
    public static LoginFormBinding inflate(LayoutInflater inflater) {
        // With parent null and attach false, the root gets no parent layout parameters and stays
        // detached, and addView is never called.
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attach) {
        // attachToRoot false makes inflate return the inflated RelativeLayout rather than parent,
        // which is the view bind needs.
        View root = inflater.inflate(ColorIds.login_form, parent, false);
        // parent must be non-null when attach is true, because addView is called on it.
        if (attach) parent.addView(root);
        return bind(root);
    }
}
