/*
 * Binds the ColorIds.loginForm layout, a FrameLayout root, to typed fields. These cover the
 * header, logo, form, login button, the forgotPassword, title, subtitle and hint texts, username
 * and password inputs with their input layouts, the error and register texts, and the footer.
 * inflate creates the tree without attaching, adds it to the parent when asked, then calls bind.
 * bind tests fifteen child ids one after another, and only a tree that passes every check yields a
 * binding; the first missing view raises a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpImageView;
import com.talronor.erpxt.base.ui.controls.OpPasswordEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding2 implements ViewBinding {

    /**
     * Returned by getRoot; the same FrameLayout is also exposed as buttonContainer.
     */
    private final FrameLayout rootView;

    /**
     * Not a child view: bind fills it with the root cast to FrameLayout. It aliases rootView, so a
     * change made through it affects the whole form root.
     */
    public final FrameLayout buttonContainer;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView forgotPasswordText;

    public final LinearLayout footerLayout;

    public final LinearLayout formLayout;

    public final RelativeLayout headerLayout;

    public final Button loginButton;

    public final OpImageView logoImage;

    /**
     * Declared as OpPasswordEditText, so the view under StringIds.passwordInput must be that class
     * or a subclass. Any other type fails with ClassCastException in bind instead of the
     * missing-view error.
     */
    public final OpPasswordEditText passwordInput;

    public final OpTextInputLayout passwordLayout;

    public final TextView registerText;

    public final OpTextView subtitleText;

    public final OpTextView titleText;

    public final OpEditText usernameInput;

    public final OpTextInputLayout usernameLayout;

    /**
     * The parameter order differs from the field order. The call in bind passes arguments by
     * position, so both must change together when a view is added or removed.
     */
    private LoginFormBinding2(FrameLayout rootView, RelativeLayout headerLayout, OpImageView logoImage, LinearLayout formLayout, Button loginButton, FrameLayout buttonContainer, TextView forgotPasswordText, OpTextView titleText, OpTextView subtitleText, TextView hintText, OpEditText usernameInput, OpTextInputLayout usernameLayout, OpPasswordEditText passwordInput, OpTextInputLayout passwordLayout, TextView errorText, TextView registerText, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.formLayout = formLayout;
        this.loginButton = loginButton;
        this.buttonContainer = buttonContainer;
        this.forgotPasswordText = forgotPasswordText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
        this.registerText = registerText;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LoginFormBinding2 inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater only builds layout params from parent. addView
        // attaches the root only when asked, and parent is touched only in that case.
        View root = inflater.inflate(ColorIds.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginFormBinding2 bind(View rootView) {
        // Assigned from the root itself, not from a lookup, and only after the first four lookups
        // succeed.
        FrameLayout buttonContainer;
        // id always holds the id being tested. Each else branch on the way out stores the failing
        // id back into it, so the code after the nested ifs reports exactly one view.
        int id = StringIds.loginHeader;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            int id2 = StringIds.logoImage;
            OpImageView logoImage = ViewBindings.findChildViewById(rootView, id2);
            if (logoImage != null) {
                int id3 = StringIds.formLayout;
                LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id3);
                if (formLayout != null) {
                    int id4 = StringIds.loginButton;
                    Button loginButton = ViewBindings.findChildViewById(rootView, id4);
                    if (loginButton != null) {
                        // The cast falls between the login button check and the forgotPassword
                        // lookup. A root that is not a FrameLayout passes the first four checks
                        // and then fails here with ClassCastException, not with the missing-view
                        // message.
                        buttonContainer = (FrameLayout) rootView;
                        int id5 = StringIds.forgotPasswordText;
                        TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id5);
                        if (forgotPasswordText != null) {
                            int id6 = StringIds.loginTitle;
                            OpTextView titleText = ViewBindings.findChildViewById(rootView, id6);
                            if (titleText != null) {
                                int id7 = StringIds.loginSubtitle;
                                OpTextView subtitleText = ViewBindings.findChildViewById(rootView, id7);
                                if (subtitleText != null) {
                                    int id8 = StringIds.hintText;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, id8);
                                    if (hintText != null) {
                                        // The username input and its layout are looked up
                                        // separately. If the input is present but the layout is
                                        // not, binding fails at StringIds.usernameLayout.
                                        int id9 = StringIds.usernameInput;
                                        OpEditText usernameInput = ViewBindings.findChildViewById(rootView, id9);
                                        if (usernameInput != null) {
                                            int id10 = StringIds.usernameLayout;
                                            OpTextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id10);
                                            if (usernameLayout != null) {
                                                int id11 = StringIds.passwordInput;
                                                OpPasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id11);
                                                if (passwordInput != null) {
                                                    int id12 = StringIds.passwordLayout;
                                                    OpTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id12);
                                                    if (passwordLayout != null) {
                                                        int id13 = StringIds.errorText;
                                                        TextView errorText = ViewBindings.findChildViewById(rootView, id13);
                                                        if (errorText != null) {
                                                            int id14 = StringIds.registerText;
                                                            TextView registerText = ViewBindings.findChildViewById(rootView, id14);
                                                            if (registerText != null) {
                                                                int id15 = StringIds.loginFooter;
                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id15);
                                                                if (footerLayout != null) {
                                                                    // Reached only when all fifteen lookups return
                                                                    // non-null; the root is cast to FrameLayout a second
                                                                    // time for the rootView field.
                                                                    return new LoginFormBinding2((FrameLayout) rootView, headerLayout, logoImage, formLayout, loginButton, buttonContainer, forgotPasswordText, titleText, subtitleText, hintText, usernameInput, usernameLayout, passwordInput, passwordLayout, errorText, registerText, footerLayout);
                                                                }
                                                                id = id15;
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            // For example, if the first eight views exist but
                                            // nothing carries StringIds.usernameInput, control
                                            // lands in this branch, id becomes id9, and the
                                            // exception names that resource.
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Control arrives here with exactly one id, the first one found missing. getResourceName
        // turns it into its package:type/entry name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
