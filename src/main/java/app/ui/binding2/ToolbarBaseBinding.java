/*
 * Abstract data-binding base that exposes five toolbar views (title text, content layout, cancel
 * and confirm buttons, and a Toolbar) as final fields. Subclasses find those views and pass them
 * with the root to the constructor, which forwards the component, the root and the tracked-field
 * count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    // ───────── Fields ─────────
    public final TextView     titleText;
    public final LinearLayout contentLayout;
    public final Button       cancelButton;
    public final Button       confirmButton;
    public final Toolbar      toolbar;

    // ───────── Constructor ─────────
    protected ToolbarBaseBinding(
            Object  bindingComponent,
            View    root,
            int     localFieldCount,
            TextView     titleText,
            LinearLayout contentLayout,
            Button       cancelButton,
            Button       confirmButton,
            Toolbar      toolbar
    ) {
        // Subclasses decide where these views come from; ToolbarConstraintBinding takes them from
        // slots of the array returned by mapBindings.
        super(bindingComponent, root, localFieldCount);

        this.titleText     = titleText;
        this.contentLayout = contentLayout;
        this.cancelButton  = cancelButton;
        this.confirmButton = confirmButton;
        this.toolbar       = toolbar;
    }
}
