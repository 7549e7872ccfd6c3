/*
 * Starts the screen for creating a new document chosen from a menu action. Only the invoice action
 * is wired, and the boolean result tells the caller whether a screen was opened.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import app.activity.AppLog;
import app.dialog2.DialogUtils;
import app.navigation.ActivityNavigator;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity;

import javax.inject.Inject;

public class NewDocumentStartActivityHelperImpl
        extends ActivityNavigator {

    @Inject
    public NewDocumentStartActivityHelperImpl(OpBaseActivity activity) {
        super(activity);
    }

    private void openNewSaleInvoice(String title, int requestCode, boolean immediately, boolean addFlags) {
        startActivityFor(MbrSaleInvoice_EditActivity.class, title, requestCode, immediately, addFlags);
    }

    @Override
    public boolean openAction(MenuActionToDo menuActionToDo,
                              String title,
                              int requestCode,
                              boolean immediately,
                              boolean addFlags) {
        // menuActionToDo must not be null, since a Java switch on an enum throws
        // NullPointerException for null.
        switch (menuActionToDo) {
            case Invoice:
                openNewSaleInvoice(title, requestCode, immediately, addFlags);
                return true;

            // Any other action leaves the user on the current screen, shows a warning that names
            // the action, logs it verbosely and reports false.
            default:
                DialogUtils.showWarning(activity, "Czekamy na implementację funkcji: " + menuActionToDo);
                AppLog.logVerbose("NewDocumentActivityHelper: " + menuActionToDo);
                return false;
        }
    }

}
