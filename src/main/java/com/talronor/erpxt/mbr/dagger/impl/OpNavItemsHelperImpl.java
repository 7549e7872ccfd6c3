/*
 * Supplies the navigation drawer for this app's screens: which entries appear, which activity each
 * entry opens, which entry matches the current screen, and how the toolbar's navigation icon is
 * laid out. The injected activity is the only state, and it is used to read dimensions and resolve
 * label strings. getItems and getDefaultItems build their entries through createNavItem.
 * getActivityClass and getMenuActionFor translate between actions and activity classes in opposite
 * directions.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import app.dialog2.DrawerMenuItem;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import app.binding.ResourceUtils;
import app.generated.res.DimenIds;
import app.generated.res.DrawableIds;
import app.generated.res.StringRes;
import app.session.AppState;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity;
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity;
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity;
import com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity;
import com.talronor.erpxt.mbr.ui.settings.MbrSettingsActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import app.menu.MenuSection;
import app.items.ItemSource;

import app.navigation.NavigationDrawerDelegate;

public class OpNavItemsHelperImpl implements NavigationDrawerDelegate {

    /**
     * Host activity. Its resources give the toolbar padding, and its getString turns label ids
     * into text.
     */
    private OpBaseActivity activity;

    @Inject
    public OpNavItemsHelperImpl(OpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setupToolbar(Toolbar toolbarOp, int navIcon) {
        // A null toolbar is ignored, so screens without one can still call this.
        if (toolbarOp == null) return;

        // Zero means no icon: the navigation icon is cleared and a start padding taken from the
        // dimension resource is applied. Any other id sets that drawable as the icon and resets
        // the padding to zero.
        if (navIcon == 0) {
            toolbarOp.setNavigationIcon(null);
            toolbarOp.setPadding((int) activity.getResources().getDimension(DimenIds.toolbarStartPadding), 0, 0, 0);
        } else {
            toolbarOp.setNavigationIcon(ResourceUtils.getDrawableById(navIcon));
            toolbarOp.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public ArrayList<DrawerMenuItem> getItems(ItemSource menuSource) {
        // A new list is built on every call, and menuSource is not consulted. Entries keep this
        // order: start, account data, then products and customers when invoicing is on, then
        // settings, then app info unless the flag is set. Example: with invoicing on and the flag
        // set, the list has five entries: start, account data, products, customers and settings.
        ArrayList<DrawerMenuItem> items = new ArrayList<>();

        items.add(createNavItem(MenuActionToDo.MainStart, StringRes.titleMainStart, DrawableIds.iconMainStart));
        items.add(createNavItem(MenuActionToDo.AccountAccountData, StringRes.titleAccountData, DrawableIds.iconAccountData));

        if (AppState.isInvoicingInMbr()) {
            items.add(createNavItem(MenuActionToDo.ProductsList, StringRes.titleProducts, DrawableIds.iconProducts));
            items.add(createNavItem(MenuActionToDo.MainCustomers, StringRes.titleCustomers, DrawableIds.iconCustomers));
        }

        items.add(createNavItem(MenuActionToDo.MainSettings, StringRes.titleSettings, DrawableIds.iconSettings));
        if (!AppState.isFlagSet()) {
            items.add(createNavItem(MenuActionToDo.AppInfo, StringRes.titleAppInfo, DrawableIds.iconAppInfo));
        }

        return items;
    }

    @Override
    public boolean canHandle(MenuActionToDo action) {
        // Always false, whatever the action.
        return false;
    }

    @Override
    public MenuActionToDo getMenuActionFor(Context context) {
        // The checks run in order and the first match wins. Any other context, including null,
        // gives None.
        if (context instanceof MbrMainViewActivity) return MenuActionToDo.MainStart;
        if (context instanceof MbrVatPurchaseBookListActivity) return MenuActionToDo.BookkeepingPurchaseRegistry;
        if (context instanceof MbrSaleInvoiceListActivity) return MenuActionToDo.BookkeepingSaleRegistry;
        if (context instanceof MbrCustomerListActivity) return MenuActionToDo.MainCustomers;
        if (context instanceof MbrSettingsActivity) return MenuActionToDo.MainSettings;
        if (context instanceof MbrInvoiceTalmeRenListActivity) return MenuActionToDo.DocumentList;
        return MenuActionToDo.None;
    }

    @Override
    public Class<? extends Activity> getActivityClass(MenuActionToDo actionToDo) {
        // A null action, MainStart and any action without its own case, such as Logout or AppInfo,
        // all resolve to the main view.
        if (actionToDo == null) return MbrMainViewActivity.class;

        switch (actionToDo) {
            case BookkeepingPurchaseRegistry:
                return MbrVatPurchaseBookListActivity.class;
            case BookkeepingSaleRegistry:
                return MbrSaleInvoiceListActivity.class;
            case MainCustomers:
                return MbrCustomerListActivity.class;
            case ProductsList:
                return MbrProductListActivity.class;
            case MainSettings:
                return MbrSettingsActivity.class;
            case DocumentList:
                return MbrInvoiceTalmeRenListActivity.class;
            case MainStart:
            default:
                return MbrMainViewActivity.class;
        }
    }

    /**
     * Identical to setupToolbar. Keep the two in step.
     */
    @Override
    public void setupToolbarIcon(Toolbar toolbarOp, int navIcon) {
        if (toolbarOp == null) return;

        if (navIcon == 0) {
            toolbarOp.setNavigationIcon(null);
            toolbarOp.setPadding((int) activity.getResources().getDimension(DimenIds.toolbarStartPadding), 0, 0, 0);
        } else {
            toolbarOp.setNavigationIcon(ResourceUtils.getDrawableById(navIcon));
            toolbarOp.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public ArrayList<DrawerMenuItem> getDefaultItems() {
        // Holds only the logout entry, kept apart from the entries that getItems returns.
        ArrayList<DrawerMenuItem> items = new ArrayList<>();

        items.add(createNavItem(MenuActionToDo.Logout, StringRes.titleLogout, DrawableIds.iconLogout));

        return items;
    }

    protected DrawerMenuItem createNavItem(MenuActionToDo menuActionToDo, int nameId, int iconId) {
        // The caller's action goes in the fourth argument, while the first is always None. The
        // label id is resolved to text at this point through the host activity.
        return new DrawerMenuItem(MenuActionToDo.None, iconId, activity.getString(nameId), menuActionToDo, false, -1, MenuSection.None, false);
    }

}
