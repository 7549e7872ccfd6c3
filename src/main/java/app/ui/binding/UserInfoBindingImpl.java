/*
 * Binds a UserInfo to two text views, one showing the client id and one showing the PIN field.
 * setUserInfo stores the object in the superclass field, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the object's lock and writes both values
 * through TextViewBindings.setTextOrDash. With a null UserInfo both strings stay null and are
 * still written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.TextViewBindings;

import com.talronor.erpxt.base.model.UserInfo;

public class UserInfoBindingImpl extends UserInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; all three slots come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // Bit 0: user info changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;
    private final LinearLayout rootBox;
    private final TextView clientIdText;
    private final TextView pinText;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root box and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootBox = (LinearLayout) bindings[0];
        this.rootBox.setTag(null);
        this.clientIdText = (TextView) bindings[1];
        this.clientIdText.setTag(null);
        this.pinText = (TextView) bindings[2];
        this.pinText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so both views are written on the first pass, before any
        // setUserInfo.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bit 0 with bit 1; the 0x3 mask treats both the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 12 is the one that setVariable routes to setUserInfo.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; a setUserInfo landing after the snapshot sets a new bit
        // and triggers another pass.
        UserInfo userInfo = this.userInfo;
        String clientId = null;
        String userInfoPIN = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The client id comes from getClientID, while the PIN is read directly from the
                // public PIN field; both reads need a non-null UserInfo.
                if (userInfo != null) {
                    // read userInfo.getClientID()
                    clientId = userInfo.getClientID();
                    // read userInfo.PIN
                    userInfoPIN = userInfo.PIN;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setTextOrDash(this.clientIdText, clientId);
            TextViewBindings.setTextOrDash(this.pinText, userInfoPIN);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value that isn't a UserInfo fails with
        // ClassCastException.
        if (12 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside UserInfo is observed, so later changes to it appear only after another
        // setUserInfo or invalidateAll.
        return false;
    }
}
