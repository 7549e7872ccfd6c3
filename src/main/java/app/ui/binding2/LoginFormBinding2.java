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

/**
 * View binding for the login form. All fifteen child views are required. buttonContainer is not a
 * child: it is the root itself.
 */
public final class LoginFormBinding2 implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout buttonContainer;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView forgotPasswordText;

    public final LinearLayout footerLayout;

    public final LinearLayout formLayout;

    public final RelativeLayout headerLayout;

    public final Button loginButton;

    public final OpImageView logoImage;

    public final OpPasswordEditText passwordInput;

    public final OpTextInputLayout passwordLayout;

    public final TextView registerText;

    public final OpTextView subtitleText;

    public final OpTextView titleText;

    public final OpEditText usernameInput;

    public final OpTextInputLayout usernameLayout;

    private LoginFormBinding2(FrameLayout rootView2, RelativeLayout headerLayout2, OpImageView logoImage2, LinearLayout formLayout2, Button loginButton2, FrameLayout buttonContainer2, TextView forgotPasswordText2, OpTextView titleText2, OpTextView subtitleText2, TextView hintText2, OpEditText usernameInput2, OpTextInputLayout usernameLayout2, OpPasswordEditText passwordInput2, OpTextInputLayout passwordLayout2, TextView errorText2, TextView registerText2, LinearLayout footerLayout2) {
        this.rootView = rootView2;
        this.headerLayout = headerLayout2;
        this.logoImage = logoImage2;
        this.formLayout = formLayout2;
        this.loginButton = loginButton2;
        this.buttonContainer = buttonContainer2;
        this.forgotPasswordText = forgotPasswordText2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.hintText = hintText2;
        this.usernameInput = usernameInput2;
        this.usernameLayout = usernameLayout2;
        this.passwordInput = passwordInput2;
        this.passwordLayout = passwordLayout2;
        this.errorText = errorText2;
        this.registerText = registerText2;
        this.footerLayout = footerLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static LoginFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so it still takes the parent's layout params, then added
     * only when asked. A null parent with attachToParent true fails on addView.
     */
    public static LoginFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ColorIds.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up one at a time in the order below. On each miss branch, id is set to the
     * id just tried, so the exception always names the first absent view and never a later one.
     * Nothing is built until all fifteen are found.
     */
    public static LoginFormBinding2 bind(View rootView2) {
        FrameLayout buttonContainer2;
        int id = StringIds.loginHeader;
        RelativeLayout headerLayout2 = ViewBindings.findChildViewById(rootView2, id);
        if (headerLayout2 != null) {
            int id2 = StringIds.logoImage;
            OpImageView logoImage2 = ViewBindings.findChildViewById(rootView2, id2);
            if (logoImage2 != null) {
                int id3 = StringIds.formLayout;
                LinearLayout formLayout2 = ViewBindings.findChildViewById(rootView2, id3);
                if (formLayout2 != null) {
                    int id4 = StringIds.loginButton;
                    Button loginButton2 = ViewBindings.findChildViewById(rootView2, id4);
                    if (loginButton2 != null) {
                        // buttonContainer is the root view, so it and rootView are the same
                        // FrameLayout. The cast comes after the login button check. With a missing
                        // header, logo, form or button, the missing-view error is thrown before
                        // any ClassCastException.
                        buttonContainer2 = (FrameLayout) rootView2;
                        int id5 = StringIds.forgotPasswordText;
                        TextView forgotPasswordText2 = ViewBindings.findChildViewById(rootView2, id5);
                        if (forgotPasswordText2 != null) {
                            int id6 = StringIds.loginTitle;
                            OpTextView titleText2 = ViewBindings.findChildViewById(rootView2, id6);
                            if (titleText2 != null) {
                                int id7 = StringIds.loginSubtitle;
                                OpTextView subtitleText2 = ViewBindings.findChildViewById(rootView2, id7);
                                if (subtitleText2 != null) {
                                    int id8 = StringIds.hintText;
                                    TextView hintText2 = ViewBindings.findChildViewById(rootView2, id8);
                                    if (hintText2 != null) {
                                        int id9 = StringIds.usernameInput;
                                        OpEditText usernameInput2 = ViewBindings.findChildViewById(rootView2, id9);
                                        if (usernameInput2 != null) {
                                            int id10 = StringIds.usernameLayout;
                                            // Each input is looked up before its layout, so when
                                            // both are absent the message names the input.
                                            OpTextInputLayout usernameLayout2 = ViewBindings.findChildViewById(rootView2, id10);
                                            if (usernameLayout2 != null) {
                                                int id11 = StringIds.passwordInput;
                                                OpPasswordEditText passwordInput2 = ViewBindings.findChildViewById(rootView2, id11);
                                                if (passwordInput2 != null) {
                                                    int id12 = StringIds.passwordLayout;
                                                    OpTextInputLayout passwordLayout2 = ViewBindings.findChildViewById(rootView2, id12);
                                                    if (passwordLayout2 != null) {
                                                        int id13 = StringIds.errorText;
                                                        TextView errorText2 = ViewBindings.findChildViewById(rootView2, id13);
                                                        if (errorText2 != null) {
                                                            int id14 = StringIds.registerText;
                                                            TextView registerText2 = ViewBindings.findChildViewById(rootView2, id14);
                                                            if (registerText2 != null) {
                                                                int id15 = StringIds.loginFooter;
                                                                LinearLayout footerLayout2 = ViewBindings.findChildViewById(rootView2, id15);
                                                                if (footerLayout2 != null) {
                                                                    // The root is cast again here. Both casts yield the
                                                                    // same object, so buttonContainer and getRoot return
                                                                    // one view.
                                                                    return new LoginFormBinding2((FrameLayout) rootView2, headerLayout2, logoImage2, formLayout2, loginButton2, buttonContainer2, forgotPasswordText2, titleText2, subtitleText2, hintText2, usernameInput2, usernameLayout2, passwordInput2, passwordLayout2, errorText2, registerText2, footerLayout2);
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
        // For an id with no resource name, getResourceName throws Resources.NotFoundException
        // instead of the message below being built.
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
