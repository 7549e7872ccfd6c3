package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ColorIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import login.LoginErrorFragment;

/**
 * Abstract data-binding base for a screen with an icon, two texts and three buttons. The concrete
 * subclass maps the views and reacts to viewModel.
 */
public abstract class BaseScreenBinding extends ViewDataBinding {

    public final ImageView icon;

    public final OpButton primaryButton;

    public final OpButton secondaryButton;

    public final OpTextView subtitleText;

    public final OpButton tertiaryButton;

    public final OpTextView titleText;

    protected LoginErrorFragment viewModel;

    protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, OpButton primaryButton2, ImageView icon2, OpTextView titleText2, OpTextView subtitleText2, OpButton secondaryButton2, OpButton tertiaryButton2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton2;
        this.icon = icon2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.secondaryButton = secondaryButton2;
        this.tertiaryButton = tertiaryButton2;
    }

    /**
     * Uses the default binding component. The root is inflated without a parent and is not
     * attached.
     */
    public static BaseScreenBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseScreenBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ColorIds.baseScreen, null, false, component);
    }

    /**
     * Implementations store the value and request a rebind.
     */
    public abstract void setViewModel(LoginErrorFragment viewModel);
}
