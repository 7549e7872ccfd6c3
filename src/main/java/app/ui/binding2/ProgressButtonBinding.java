/*
 * Declares the data-binding type for the progress_button layout, exposing a MaterialTextView, a
 * ContentLoadingProgressBar and an AppCompatButton. The class is abstract. Both static bind
 * methods go through ViewDataBinding.bind with ColorIds.progress_button, which returns the
 * concrete binding that data binding maps to that layout id, and cast the result to this type.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textview.MaterialTextView;

import app.resources4.ColorIds;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    // ---------------------------------------------------------------------
    // Static factory (default component)
    // ---------------------------------------------------------------------
    public static ProgressButtonBinding bind(View view) {
        // Uses the default component. Call bindWithComponent directly to pass a
        // different one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    // ---------------------------------------------------------------------
    // Static factory with explicit component
    // ---------------------------------------------------------------------
    @Deprecated
    public static ProgressButtonBinding bindWithComponent(
            View view, Object component) {

        // The cast relies on ColorIds.progress_button mapping to a subclass of this type; view
        // must be the root of an inflated layout with that id.
        return (ProgressButtonBinding)
                ViewDataBinding.bind(component, view, ColorIds.progress_button);
    }

    // ---------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------
    public final MaterialTextView        titleText;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatButton         actionButton;

    // ---------------------------------------------------------------------
    // Protected constructor
    // ---------------------------------------------------------------------
    protected ProgressButtonBinding(
            Object bindingComponent,
            View   root,
            int    localFieldCount,
            MaterialTextView        titleText,
            ContentLoadingProgressBar progressBar,
            AppCompatButton         actionButton) {

        // The superclass receives the component, the root and localFieldCount, the number of
        // observable fields it tracks. The three view references are stored only after super
        // returns.
        super(bindingComponent, root, localFieldCount);

        this.titleText     = titleText;
        this.progressBar   = progressBar;
        this.actionButton  = actionButton;
    }
}
