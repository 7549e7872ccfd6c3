/*
 * Holds typed references to the password settings layout: a switch row with a title and subtitle,
 * a password field inside its input layout, a button row with an icon and a button, and the
 * binding of an included status bar container. bind resolves each view by ID and throws a
 * NullPointerException naming the first missing ID. For the included layout it first finds the
 * container view, then builds that layout's own binding from it. Two inflate overloads create the
 * layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpPasswordEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code LayoutIds.passwordSettings} layout.
 */
public final class PasswordSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final OpTextInputLayout inputLayout;
    /**
     * A separate binding object for the included layout, built by StatusBarContainerBinding.bind
     * from the included root view.
     */
    @NonNull
    public final StatusBarContainerBinding includedBinding;
    @NonNull
    public final OpSwitch switchView;
    @NonNull
    public final RelativeLayout switchContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final OpPasswordEditText passwordField;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Button actionButton;

    private PasswordSettingsBinding(
            @NonNull LinearLayout root,
            @NonNull OpTextInputLayout inputLayout,
            @NonNull StatusBarContainerBinding includedBinding,
            @NonNull OpSwitch switchView,
            @NonNull RelativeLayout switchContainer,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull OpPasswordEditText passwordField,
            @NonNull LinearLayout buttonContainer,
            @NonNull ImageView iconView,
            @NonNull Button actionButton) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.includedBinding = includedBinding;
        this.switchView = switchView;
        this.switchContainer = switchContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.passwordField = passwordField;
        this.buttonContainer = buttonContainer;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static PasswordSettingsBinding bind(@NonNull View view) {
        int id;
        // Several fields take IDs with other names: inputLayout from passwordInputLayout,
        // switchView from passwordSwitch, and titleView and subtitleView from switchTitle and
        // switchSubtitle.
        id = MiscResIds.passwordInputLayout;
        OpTextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
        if (inputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The include is fetched as a plain View and checked before its binding is built, so a
        // missing include reports this ID rather than a failure inside the nested bind.
        id = MiscResIds.statusBarContainer;
        View included = ViewBindings.findChildViewById(view, id);
        if (included == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        StatusBarContainerBinding includedBinding = StatusBarContainerBinding.bind(included);

        id = MiscResIds.passwordSwitch;
        OpSwitch switchView = ViewBindings.findChildViewById(view, id);
        if (switchView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.switchContainer;
        RelativeLayout switchContainer = ViewBindings.findChildViewById(view, id);
        if (switchContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.switchTitle;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.switchSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.passwordField;
        OpPasswordEditText passwordField = ViewBindings.findChildViewById(view, id);
        if (passwordField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.buttonContainer;
        LinearLayout buttonContainer = ViewBindings.findChildViewById(view, id);
        if (buttonContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.iconView;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Typed as a plain Button here, while the other bindings read the same ID as OpButton.
        id = MiscResIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
        return new PasswordSettingsBinding(
                (LinearLayout) view,
                inputLayout,
                includedBinding,
                switchView,
                switchContainer,
                titleView,
                subtitleView,
                passwordField,
                buttonContainer,
                iconView,
                actionButton);
    }

    @NonNull
    public static PasswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.passwordSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
