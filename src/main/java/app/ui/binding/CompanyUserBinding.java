/*
 * Abstract data-binding base for the company and user details screen. It holds the shared view
 * references and the two model fields, while a subclass supplies the setters and the pass that
 * writes the views. Callers set both models through the abstract setters and read them back
 * through the getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.CompanyInfo;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.ui.controls.OpButton;

import app.generated.res.MiscResIds;

/**
 * Data binding base showing company and user details.
 */
public abstract class CompanyUserBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final OpButton saveButton;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final OpButton editButton;
    public final LinearLayout appClientInfo;
    public final OpButton markUserToDeleteButton;

    /**
     * Five views arrive from the subclass's mapped binding slots, and localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected CompanyUserBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
                                 OpButton saveButton, ScrollView scrollView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // Views the screen drives by hand, not through the bound values.
        this.editButton = root.findViewById(MiscResIds.editButton);
        this.appClientInfo = root.findViewById(MiscResIds.appClientInfo);
        this.markUserToDeleteButton = root.findViewById(MiscResIds.markUserToDeleteButton);
    }

    public abstract void setCompanyInfo(@Nullable CompanyInfo companyInfo);

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    /**
     * Written only by the subclass setters and read by its binding pass. The getters return
     * whatever was last set, null included.
     */
    protected CompanyInfo companyInfo;
    protected UserInfo userInfo;

    @Nullable
    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
