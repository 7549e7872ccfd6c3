/*
 * Fills a company and user detail screen from two models, CompanyInfo and UserInfo, using Android
 * data binding. Each setter stores its model, sets a dirty bit under the object's lock and asks
 * for a rebind. executeBindings then takes and clears all bits in one step and rewrites only the
 * text views whose source changed. Company bits drive name, NIP, signature, phone and two
 * formatted address lines, user bits drive mail, client ID and PIN, and a full rebind refreshes
 * both groups. The NIP line carries its prefix only when the prefix is non-empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.helpers.TextViewBindings;
import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.CompanyInfo;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.ui.controls.OpButton;

public class CompanyDetailsBindingImpl extends CompanyUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.saveButton, 10);
        sViewsWithIds.put(MiscResIds.subtitleView, 11);
        sViewsWithIds.put(MiscResIds.titleView, 12);
        sViewsWithIds.put(MiscResIds.rootLayout, 13);
    }

    /**
     * Bound text views from slots 1 to 9. executeBindings writes 1, 2, 3, 5, 6 and 7 from company
     * data and 4, 8 and 9 from mail, client ID and PIN.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // 0x1: userInfo changed, 0x2: companyInfo changed, 0x4: full rebind requested,
    // 0x8: NIP shown with prefix, 0x10: NIP shown without prefix
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns 14 slots, one more than the highest
     * index used, which is 13.
     */
    public CompanyDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Passes slots 13, 10, 0, 12 and 11 to the base class as layout, save button, scroll view,
     * title and subtitle, keeps slots 1 to 9, and clears the binding tags that mapBindings used to
     * find them. The local field count of 0 means no observable fields are tracked. It ends with
     * invalidateAll, which replaces the initial all-ones flag value with 0x4, so the first pass
     * fills every view.
     */
    private CompanyDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[13], (OpButton) bindings[10],
                (ScrollView) bindings[0], (TextView) bindings[12], (TextView) bindings[11]);
        this.scrollView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCompanyInfo(@Nullable CompanyInfo newValue) {
        this.companyInfo = newValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo newValue) {
        this.userInfo = newValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfo = this.userInfo;
        CompanyInfo companyInfo = this.companyInfo;
        String pIN;
        String mail;
        String clientID;
        // Mask 0x5 means a user change or a full rebind. A null userInfo leaves all three user
        // strings null, and they are still written below.
        if ((dirty & 0x5L) != 0 && userInfo != null) {
            pIN = userInfo.PIN;
            mail = userInfo.Mail;
            clientID = userInfo.getClientID();
        } else {
            clientID = null;
            pIN = null;
            mail = null;
        }
        // Mask 0x6 means a company change or a full rebind. Outside it every company string stays
        // null, and no company view is written.
        long companyDirty = dirty & 0x6L;
        boolean nipPrefixEmpty = false;
        String nipPrefix;
        String phoneNumber;
        String name;
        String signature;
        String postalCodeCity;
        String countryProvince;
        if (companyDirty != 0) {
            Address address;
            if (companyInfo != null) {
                nipPrefix = companyInfo.NipPrefix;
                phoneNumber = companyInfo.PhoneNumber;
                name = companyInfo.Name;
                signature = companyInfo.Signature;
                address = companyInfo.Address;
            } else {
                phoneNumber = null;
                name = null;
                nipPrefix = null;
                signature = null;
                address = null;
            }
            // A null or empty prefix counts as empty and selects the bare NIP.
            if (nipPrefix == null || nipPrefix.isEmpty()) {
                nipPrefixEmpty = true;
            }
            // Records the NIP choice in the local flags: 0x10 for the bare NIP, 0x8 for prefix
            // plus NIP. Example: prefix "AB" sets 0x8, while a null or "" prefix sets 0x10.
            if (companyDirty != 0) {
                if (nipPrefixEmpty) {
                    dirty |= 0x10L;
                }
                else {
                    dirty |= 0x8L;
                }
            }
            String city;
            String country;
            String postalCode;
            String province;
            if (address != null) {
                city = address.City;
                country = address.Country;
                postalCode = address.PostalCode;
                province = address.Province;
            } else {
                country = null;
                postalCode = null;
                province = null;
                city = null;
            }
            // Both address lines are formatted from string resources only when an address exists;
            // without one they stay null. The postal code, city, country and province values are
            // passed to the formats as read.
            postalCodeCity = address != null ? String.format(this.mboundView6.getResources().getString(StringRes.cityPostalFormat),
                    postalCode, city) : null;
            countryProvince = address != null ? String.format(this.mboundView7.getResources().getString(StringRes.countryProvinceFormat),
                    country, province) : null;
        }
        else {
            postalCodeCity = null;
            countryProvince = null;
            phoneNumber = null;
            name = null;
            nipPrefix = null;
            signature = null;
        }
        // Prefixed case: prefix "AB" with Nip "123" gives nipPrefixWithSpace "AB " and nipText "AB
        // 123".
        long prefixedNip = dirty & 0x8L;
        String nipPrefixWithSpace = prefixedNip != 0 ? nipPrefix + " " : null;
        String nip;
        String nipText;
        // Nip is read whenever either NIP bit is set. nipText is built here only for the prefixed
        // case, and the bare case is filled in just below.
        if ((dirty & 0x18L) != 0) {
            if (companyInfo != null) {
                nip = companyInfo.Nip;
            } else {
                nip = null;
            }
            if (prefixedNip != 0) {
                nipText = nipPrefixWithSpace + nip;
            } else {
                nipText = null;
            }
        } else {
            nip = null;
            nipText = null;
        }
        long companyBound = dirty & 0x6L;
        // With company bits set and an empty prefix, the raw Nip is shown, so Nip "123" gives
        // "123". Without company bits nipText is reset to null, and it is not written.
        if (companyBound != 0) {
            if (nipPrefixEmpty) {
                nipText = nip;
            }
        } else {
            nipText = null;
        }

        // Company views are written only when a company bit or the full-rebind bit is set, so a
        // user-only update writes just three views.
        if (companyBound != 0) {
            TextViewBindings.setTextOrDash(this.mboundView1, name);
            TextViewBindings.setTextOrDash(this.mboundView2, nipText);
            TextViewBindings.setTextOrDash(this.mboundView3, signature);
            TextViewBindings.setTextOrDash(this.mboundView5, phoneNumber);
            TextViewBindings.setTextOrDash(this.mboundView6, postalCodeCity);
            TextViewBindings.setTextOrDash(this.mboundView7, countryProvince);
        }
        if ((dirty & 0x5L) != 0) {
            TextViewBindings.setTextOrDash(this.mboundView4, mail);
            TextViewBindings.setTextOrDash(this.mboundView8, clientID);
            TextViewBindings.setTextOrDash(this.mboundView9, pIN);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setCompanyInfo((CompanyInfo) variable);
        }
        else if (12 == variableId) {
            setUserInfo((UserInfo) variable);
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
