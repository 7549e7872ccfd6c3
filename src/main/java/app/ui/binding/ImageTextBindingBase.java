/*
 * Abstract binding for a layout with an icon, a title, a subtitle and an action button. inflate
 * creates it from LayoutIds.imageText with no parent, and subclasses such as
 * ImageTextButtonsBinding fill the four final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public final ImageView icon;

    public final OpTextView subtitleText;

    public final OpButton actionButton;

    public final OpTextView titleText;

    /**
     * Parameters come in icon, title, subtitle, button order, which differs from the order in
     * which the fields are declared.
     */
    protected ImageTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView icon, OpTextView titleText, OpTextView subtitleText, OpButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    /**
     * Uses the default binding component and does not attach the root to any parent.
     */
    public static ImageTextBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBindingBase inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater,
            LayoutIds.imageText, null, false, bindingComponent);
    }
}
