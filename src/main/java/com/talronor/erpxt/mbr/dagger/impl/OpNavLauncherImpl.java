/*
 * Carries out navigation for this app on behalf of the injected host activity. It maps menu
 * actions to screens, opens document e-mailing, payment details and customer lists, and sends menu
 * actions through an agreements check first. Screens open in three ways: as a new task through
 * openNewTask, with a back stack through startWithBackStack, or as a plain activity start with
 * intent flags. printDocument and startLoginAgreements start their screens for a result, so the
 * host activity receives the outcome under their request codes.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import app.support.AbstractResultCallback;

import app.helpers.MbrLogoutHelper;

import android.content.Intent;

import com.talronor.erpxt.base.model.AggregateRoot;
import com.talronor.erpxt.base.model.MbrDashboardData;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.login.UserAgreementsHelper;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Menu_Activity;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity;
import com.talronor.erpxt.mbr.ui.common.MbrEmailDocumentActivity;
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity;
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity;
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.MbrPaymentDetailsActivity;
import com.talronor.erpxt.mbr.ui.login.LoginAgreementsActivityMbr;
import com.talronor.erpxt.mbr.ui.menu.accountingoffice.AccountingOfficeInfoActivity;
import com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity;
import com.talronor.erpxt.mbr.ui.settings.MbrSettingsActivity;
import com.talronor.erpxt.mbr.ui.useraccount.UserAccount_Menu_Activity;

import javax.inject.Inject;

import app.navigation.BaseDashboardHandler;

public class OpNavLauncherImpl
        extends BaseDashboardHandler {

    @Inject
    public OpNavLauncherImpl(OpBaseActivity activity) {
        super(activity);
    }

    private Class<?> targetActivityClass;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public Class<?> getTargetClass() {
        return targetActivityClass;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while the host is the main view screen; on every other screen this returns
        // false.
        return (activity instanceof MbrMainViewActivity);
    }

    @Override
    public void printDocument(PrintDocumentType printType, AggregateRoot document, String emailAddress) {
        // The print type travels as an integer. The document must be a type that Intent.putExtra
        // accepts, so it is carried inside the intent. The result returns to the host under
        // request code 3009.
        Intent intent = new Intent(activity, MbrEmailDocumentActivity.class);
        intent.putExtra("PrintDocumentType", PrintDocumentType.toInteger(printType));
        intent.putExtra("Document", document);
        intent.putExtra("EmailRecipients", emailAddress);
        activity.startActivityForResult(intent, 3009);
    }

    @Override
    public void startScreen(Class<?> destClass) {
        Intent intent = new Intent(activity, destClass);
        // setFlags replaces any existing flags, leaving only the no-animation flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startWithBackStack(intent);
    }

    @Override
    public void showDashboard(MbrDashboardData dashboardData) {
        Intent intent = new Intent(activity, MbrPaymentDetailsActivity.class);
        // A plain start with no result expected; the data rides along under the key MbrPayment.
        intent.putExtra("MbrPayment", dashboardData);
        activity.startActivity(intent);
    }

    @Override
    public void navigateTo(MenuActionToDo actionToDo) {
        // A null action does nothing, which also keeps the enum switch below from throwing
        // NullPointerException.
        if (actionToDo == null) {
            return;
        }
        switch (actionToDo) {
            case MainStart:
                activity.openNewTask(AccountingOfficeInfoActivity.class);
                break;

            case BookkeepingSaleRegistry:
                startScreen(MbrSaleInvoiceListActivity.class);
                break;

            case BookkeepingPurchaseRegistry:
                startScreen(MbrVatPurchaseBookListActivity.class);
                break;

            // Customers open through openCustomerList with both purchasers and suppliers included,
            // not through openNewTask as most other entries do.
            case MainCustomers:
                openCustomerList(CustomerKind.PurchaserAndSupplier);
                break;

            case ProductsList:
                activity.openNewTask(MbrProductListActivity.class);
                break;

            case AccountAccountData:
                activity.openNewTask(UserAccount_Menu_Activity.class);
                break;

            case AppInfo:
                activity.openNewTask(AppInfo_Menu_Activity.class);
                break;

            case MainSettings:
                activity.openNewTask(MbrSettingsActivity.class);
                break;

            case Logout:
                new MbrLogoutHelper().logout(activity);
                break;

            // None, and any action without a case, such as DocumentList, is ignored without
            // feedback.
            case None:
            default:
        }
    }

    @Override
    public void refresh() {
        // Clears the target class, so getTargetClass returns null afterwards.
        targetActivityClass = null;
    }

    @Override
    public void handleMenuAction(final MenuActionToDo action) {
        UserAgreementsHelper agreementsHelper = new UserAgreementsHelper(activity);
        // Navigation waits on the callback: the agreements screen starts only when the helper
        // reports true, and false leaves the user on the current screen.
        agreementsHelper.acceptAgreements(new AbstractResultCallback<Boolean>() {
            @Override
            public void accepted(Boolean data) {
                if (data)
                    startLoginAgreements(action);
            }
        });
    }

    public void openCustomerList(CustomerKind filter) {
        Intent intent = new Intent(activity, MbrCustomerListActivity.class);
        intent.putExtra("CustomerKindFilter", CustomerKind.toInteger(filter));
        // CLEAR_TOP with SINGLE_TOP reuses an existing customer list in the task. It removes the
        // screens above that list and hands it the new intent instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.startActivity(intent);
    }

    protected void startLoginAgreements(MenuActionToDo action) {
        Intent intent = new Intent(activity, LoginAgreementsActivityMbr.class);
        // The action is stored as an int so that it travels with the intent. The agreements
        // screen's result returns to the host under request code 3026.
        intent.putExtra("ToDoAfterActionMenuId", MenuActionToDo.toIntValue(action));
        activity.startActivityForResult(intent, 3026);
    }

}
