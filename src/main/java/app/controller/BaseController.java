/*
 * Holds license-based permission flags and thin helpers around the host screen for every
 * controller built on it. The constructor keeps the host and then reads the license from
 * AppState.userInfo once, so later license changes are not seen by an existing controller.
 * isActive is true when any of the three flags is set. View, context and string lookups cast the
 * host to AppCompatActivity or OpBaseActivity, so the host must be such an activity. Log helpers
 * prefix messages with the runtime class's canonical name.
 */
package app.controller;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.AppLog;
import app.binding.LicenseChecks;
import app.session.AppState;
import app.ui.contract.ActivityHost;
import app.ui.contract.ToolbarScreen;

import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

public class BaseController implements ActivityHost {

    private boolean hasLicense = false;
    protected boolean canEdit = false;
    private boolean printAllowed = false;
    protected ToolbarScreen host;

    public boolean isPrintAllowed() {
        return printAllowed;
    }

    public BaseController(ToolbarScreen host) {
        this.host = host;
        initLicenseFlags();
    }
    /**
     * Each flag is reset to false first, so all three stay false when there is no user info or no
     * license. Each flag comes from its own LicenseChecks test on the same license value, so more
     * than one can be true.
     */
    private void initLicenseFlags() {
        hasLicense = false;
        canEdit = false;
        printAllowed = false;
        UserInfo userInfo = AppState.userInfo;
        if (userInfo != null) {
            LicenseInfo info = userInfo.License;
            if (info != null) {
                int license = info.getCurrentLicense();
                hasLicense = LicenseChecks.isPaidLicenseType(license);
                canEdit = LicenseChecks.isTrialLicenseType(license);
                printAllowed = LicenseChecks.isSpecialLicenseType(license);
            }
        }

    }

    /**
     * ValidatingController.validateAllViews returns true without checking any view while this is
     * true.
     */
    public boolean isHostAlive() {
        return host != null && host.isToolbarVisible();
    }

    @Override
    public boolean isActive() {
        // False for a user with no license, since all three flags stay false.
        return this.hasLicense || this.canEdit || this.printAllowed;
    }
    protected void logWithClass(String message) {
        AppLog.logDebug(getClassName() + "::" + message);
    }

    @Override
    public void release() {

    }

    /**
     * Only logs; it neither throws nor stops the caller.
     */
    protected void assertNotNull(Object obj, String objectName) {
        if (obj == null) {
            AppLog.logInfo(objectName + " - Object cannot be null!!");
        }
    }

    protected View findViewById2(int id) {
        // The host must be an AppCompatActivity and, for getHost, an OpBaseActivity, or these casts throw
        // ClassCastException.
        return ((AppCompatActivity) host).findViewById(id);
    }

    protected OpBaseActivity getHost() {
        return (OpBaseActivity) host;
    }

    protected Context getContext() {
        return getHost().getBaseContext();
    }

    /**
     * Both branches yield the same canonical name, which for a nested class includes the outer
     * class name; for an anonymous or local subclass Java returns null, which logWithClass prints
     * as "null".
     */
    protected String getClassName() {
        Class c = getClass();
        String name = c.getCanonicalName();
        if (getClass().getEnclosingClass() != null) {
            name = c.getCanonicalName();
        }
        return name;
    }

    /**
     * Resolves through getHost, so it also needs an OpBaseActivity host.
     */
    protected String getString2(int id) {
        return getContext().getResources().getString(id);
    }

}
