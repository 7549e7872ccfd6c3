/*
 * Abstract base for the embedded login dialog. It inflates the layout named by
 * LayoutIds.embeddedLogin and keeps its six views in final fields. It also holds the
 * LoginErrorFragment that a subclass's setViewModel stores and that its click handling reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginErrorFragment;

public abstract class EmbeddedLoginBindingBase extends ViewDataBinding {

    public final OpButton closeButton;

    public final android.widget.ImageView logoImage;

    public final OpTextView titleText;

    public final OpTextView messageText;

    public final OpButton loginButton;

    public final OpButton cancelButton;

    /**
     * Null until setViewModel is called; EmbeddedLoginBinding reads it on each click.
     */
    protected LoginErrorFragment model;


    protected EmbeddedLoginBindingBase(Object bindingComponent, View root, int localFieldCount
        , OpButton closeButton, android.widget.ImageView logoImage, OpTextView titleText, OpTextView messageText, OpButton loginButton, OpButton cancelButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.loginButton = loginButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Uses the default binding component.
     */
    public static EmbeddedLoginBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmbeddedLoginBindingBase inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout
        // parameters and the caller must add it to a window or container.
        return ViewDataBinding.inflateInternal(inflater,
            LayoutIds.embeddedLogin, null, false, bindingComponent);
    }

    public abstract void setViewModel(com.talronor.erpxt.mbr.ui.login.embeded.LoginErrorFragment viewModel);
}
