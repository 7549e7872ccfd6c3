/*
 * Binds a LoginErrorFragment to a dialog with close, login and cancel buttons and routes their
 * clicks to the fragment's listener. The constructor creates three ClickCallback objects once,
 * each carrying a code. executeBindings attaches them only on a full invalidation. onClick reads
 * the current model at click time, so swapping the model never requires the listeners to be
 * attached again. setViewModel stores the model, marks bit 0x1 and schedules a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import login.LoginErrorListener;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginErrorFragment;

import resources.BR;

public class EmbeddedLoginBinding extends EmbeddedLoginBindingBase implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.dialogImage, 4);
        sViewsWithIds.put(MiscResIds.dialogTitle, 5);
        sViewsWithIds.put(MiscResIds.dialogCaption, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener firstClickHandler;
    private final android.view.View.OnClickListener secondClickHandler;
    private final android.view.View.OnClickListener thirdClickHandler;

    // 0x1: view model changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public EmbeddedLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 covers slots 0 to 3, the tagged views, and slots 4 to 6, which come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EmbeddedLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OpButton) bindings[3]
            , (ImageView) bindings[4]
            , (OpTextView) bindings[6]
            , (OpTextView) bindings[5]
            , (OpButton) bindings[1]
            , (OpButton) bindings[2]
            );
        this.closeButton.setTag(null);
        // Slot 0 is the root layout; it is kept in this class because the base class has no field
        // for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // These codes must match the cases in onClick: executeBindings gives 3 to the close
        // button, 1 to login and 2 to cancel.
        firstClickHandler = new ClickCallback(this, 3);
        secondClickHandler = new ClickCallback(this, 1);
        thirdClickHandler = new ClickCallback(this, 2);
        // The handlers are built before this call, so the first pass attaches non-null listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set here, and that bit alone causes the listeners to be attached.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(com.talronor.erpxt.mbr.ui.login.embeded.LoginErrorFragment ViewModel) {
        // A model change needs no view update, because clicks read this field directly; the 0x1
        // bit only keeps hasPendingBindings true until the pass runs.
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 is tested, so a model change alone (0x1) clears the flags without touching the
        // buttons.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(this.firstClickHandler);
            this.loginButton.setOnClickListener(this.secondClickHandler);
            this.cancelButton.setOnClickListener(this.thirdClickHandler);
        }
    }
    // Code 1 is the login button (positive); 2 (cancel) and 3 (close) are negative.
    @Override
    public final void onClick(int code, android.view.View callbackArg_0) {
    switch(code) {
    case 1: {
        // Each case copies the field into a local, so a click works with a single model even if
        // setViewModel runs meanwhile; a null model or a null listener makes the click do nothing.
        LoginErrorFragment model = this.model;
        if (model != null) {
            LoginErrorListener model_getListener = model.getListener();
            if (model_getListener != null) {
                model_getListener.onPositiveClicked();
            }
        }
        break;
    }
    case 2: {
        LoginErrorFragment model = this.model;
        if (model != null) {
            LoginErrorListener model_getListener = model.getListener();
            if (model_getListener != null) {
                model_getListener.onNegativeClicked();
            }
        }
        break;
    }
    // Close takes the same negative path as cancel.
    case 3: {
        LoginErrorFragment model = this.model;
        if (model != null) {
            LoginErrorListener model_getListener = model.getListener();
            if (model_getListener != null) {
                model_getListener.onNegativeClicked();
            }
        }
        break;
    }
    } // switch
    } // method

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel must be the same id that setViewModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.talronor.erpxt.mbr.ui.login.embeded.LoginErrorFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no change is ever
        // handled.
        return false;
    }
}
