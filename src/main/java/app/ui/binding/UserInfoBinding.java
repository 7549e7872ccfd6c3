/*
 * Abstract data-binding base for a layout with a user info variable; the getter returns the
 * protected field as it stands, which is null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.UserInfo;

public abstract class UserInfoBinding extends ViewDataBinding {
    protected UserInfo userInfo;

    protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setUserInfo(@Nullable UserInfo value);

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
