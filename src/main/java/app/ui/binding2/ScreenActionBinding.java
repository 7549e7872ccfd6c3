/*
 * Concrete BaseScreenBinding that connects the three buttons to the LoginErrorFragment view model.
 * The private constructor receives the mapped views, clears their binding tags and creates one
 * ClickCallback per button with a numeric source id. executeBindings attaches those callbacks
 * whenever invalidateAll has set dirty bit 2. A click then reaches onClick, which reads the
 * current view model and forwards to the listener it returns, so nothing is called while the model
 * or its listener is null.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.BR;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import login.LoginErrorFragment;
import login.LoginErrorListener;

import callback.ClickCallback;

public class ScreenActionBinding extends BaseScreenBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRootContainer;
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll. executeBindings copies and clears
     * both under the lock but acts only on bit 2.
     */
    private long mDirtyFlags;

    private final View.OnClickListener primaryClickListener;

    private final View.OnClickListener secondaryClickListener;

    private final View.OnClickListener tertiaryClickListener;

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Only the icon and the two text views are found by id, in slots 4 to 6. Slots 1 to 3 hold
        // the buttons, which mapBindings picks up through their binding tags, and slot 0 is the
        // root.
        viewsWithIds.put(StringIds.screenIcon, 4);
        viewsWithIds.put(StringIds.screenSubtitle, 5);
        viewsWithIds.put(StringIds.screenTitle, 6);
    }

    private ScreenActionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 becomes primaryButton, slot 1 secondaryButton and slot 2 tertiaryButton,
        // following BaseScreenBinding's parameter order. The ClickCallback source ids below use
        // the same numbers, so each button's slot and source id match.
        super(component, root, 0, (OpButton) bindings[3], (ImageView) bindings[4], (OpTextView) bindings[6], (OpTextView) bindings[5], (OpButton) bindings[1], (OpButton) bindings[2]);
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRootContainer = constraintLayout;
        constraintLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // The listeners are created here but attached only in executeBindings, so the buttons
        // carry none of them until the first binding pass.
        this.primaryClickListener = new ClickCallback(this, 3);
        this.secondaryClickListener = new ClickCallback(this, 1);
        this.tertiaryClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginErrorFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // requestRebind schedules executeBindings, which, with only bit 1 set, clears the flags
        // and leaves the listeners as they are.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Source id 1 is the secondary button, 2 the tertiary one, 3 the primary one.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        LoginErrorFragment primaryModel;
        LoginErrorListener primaryListener;
        if (sourceId != 1) {
            if (sourceId != 2) {
                // Sources 3 and 2 both end in onNegativeClicked, and source 1 ends in
                // onPositiveClicked. Every path reads viewModel and getListener at click time, so
                // a model set later is picked up without rebinding.
                if (sourceId == 3 && (primaryModel = this.viewModel) != null && (primaryListener = primaryModel.getListener()) != null) {
                    primaryListener.onNegativeClicked();
                }
            } else {
                LoginErrorFragment tertiaryModel = this.viewModel;
                if (tertiaryModel != null) {
                    LoginErrorListener tertiaryListener = tertiaryModel.getListener();
                    if (tertiaryListener != null) {
                        tertiaryListener.onNegativeClicked();
                    }
                }
            }
        } else {
            LoginErrorFragment secondaryModel = this.viewModel;
            if (secondaryModel != null) {
                LoginErrorListener secondaryListener = secondaryModel.getListener();
                if (secondaryListener != null) {
                    secondaryListener.onPositiveClicked();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 2, so listeners are attached after construction and after
        // any later invalidateAll, but not after setViewModel.
        if ((dirtyFlags & 2) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.tertiaryButton.setOnClickListener(this.tertiaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public ScreenActionBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // that is not a LoginErrorFragment fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LoginErrorFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
