/*
 * Declares the data-binding holder for the ColorIds.baseScreen layout. It holds an icon, title and
 * subtitle text views, three buttons, and a LoginErrorFragment view model that subclasses receive
 * through setViewModel. The static inflate methods build the concrete binding through
 * ViewDataBinding.inflateInternal, and ScreenActionBinding in this package is the subclass that
 * connects the buttons to that view model.
 */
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

public abstract class BaseScreenBinding extends ViewDataBinding {

    public final ImageView icon;

    public final OpButton primaryButton;

    public final OpButton secondaryButton;

    public final OpTextView subtitleText;

    public final OpButton tertiaryButton;

    public final OpTextView titleText;

    protected LoginErrorFragment viewModel;

    /**
     * Subclasses must pass the views in exactly this order, and ScreenActionBinding maps its
     * binding slots onto it. Swapping two arguments would put the wrong view into a field.
     */
    protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, OpButton primaryButton, ImageView icon, OpTextView titleText, OpTextView subtitleText, OpButton secondaryButton, OpButton tertiaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public static BaseScreenBinding inflate(LayoutInflater inflater) {
        // Uses the default component that DataBindingUtil holds for the process.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseScreenBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller has to add getRoot() to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, ColorIds.baseScreen, null, false, component);
    }

    public abstract void setViewModel(LoginErrorFragment viewModel);
}
