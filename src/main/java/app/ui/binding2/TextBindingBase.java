/*
 * Abstract data-binding base that holds the OpTextView and the text value that TextBinding's
 * executeBindings writes into it; the subclass supplies the bindingComponent and the mapped view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpTextView;

public abstract class TextBindingBase extends ViewDataBinding {

    @NonNull
    public final OpTextView textView;

    protected String text;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount,
            OpTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
