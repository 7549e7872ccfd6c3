/*
 * Creates a user account for an email address from inside an activity and turns the server's
 * answer into the next screen or an error message. showLoginOptionsDialog shows a list dialog with
 * one standard option and a terms text whose wording and title depend on a German locale. Choosing
 * that option calls createAccount, which runs requestAccount as the activity's background task.
 * showAccountStatus then reacts to the result, and an optional callback receives the status.
 */
package com.talronor.erpxt.base.ui.login;

import app.dialog3.ListDialog;
import app.dialog3.ListItem;

import android.content.Intent;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.enums.ServicesLoginOption;
import com.talronor.erpxt.base.model.user.enums.AccountStatus;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import app.resources4.ResourceIds;
import app.binding.BackgroundTask;
import app.binding.LocaleChecks;
import app.binding.RegionSettings;
import app.support.AbstractResultCallback;
import app.api.CallSyncExecutor;
import app.api2.AccountApi;
import app.activity.AppLog;
import app.activity.BaseApplication;

import java.util.ArrayList;

public class AccountCreator {

    private final OpBaseActivity activity;
    private String email;

    public AccountCreator(OpBaseActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * Only calls showProgress on the activity. It runs when the options dialog is cancelled and
     * when account creation fails.
     */
    private void closeActivity() {
        this.activity.showProgress();
    }

    private String getStringResource(int id) {
        return activity.getResources().getString(id);
    }

    private AccountApi getApi() {
        return BaseApplication.getSessionState().getAccountApi();
    }

    private boolean isActivityFinishing() {
        return this.activity.isFinishing();
    }

    /**
     * AccountCreated moves to email confirmation only while the application is not busy. Every
     * other listed status shows its own error, and a status not listed shows nothing.
     */
    @SuppressWarnings("ConstantConditions")
    private void showAccountStatus(final AccountStatus status) {
        final AccountStatus accountStatus = status;
        switch (accountStatus) {
            case AccountCreated:
                if (!BaseApplication.isBusy()) {
                    navigateToEmailConfirmation();
                }
                break;
            case AccountExists:
                showMessage(ResourceIds.account_exists);
                break;
            case PurchaseCodeExpired:
                showMessage(ResourceIds.purchase_code_expired);
                break;
            case PurchaseCodeInValid:
                showMessage(ResourceIds.purchase_code_invalid);
                break;
            case PurchaseCodeUsed:
                showMessage(ResourceIds.purchase_code_used);
                break;
            case PromoCodeExpired:
                showMessage(ResourceIds.promo_code_expired);
                break;
            case PromoCodeInvalid:
                showMessage(ResourceIds.promo_code_invalid);
                break;
            case Error:
                showMessage(ResourceIds.account_creation_error);
                break;
        }
    }

    /**
     * Uses the email given to the constructor, not the one passed to createAccount. It finishes
     * the current activity so that back does not return to it.
     */
    private void navigateToEmailConfirmation() {
        this.activity.openView("registration_successful");
        Intent intent = new Intent(this.activity, EmailConfirmationActivity.class);
        intent.putExtra("Email", this.email);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    private void showMessage(int messageId) {
        this.activity.showError(messageId);
    }

    public void createAccount(final String email, final String tags, final AbstractResultCallback<AccountStatus> callback) {
        AppLog.logDebug("createAccount: " + email);

        this.activity.showDialog(new BackgroundTask() {
            AccountStatus status;

            @Override
            public boolean execute() throws ApiException {
                // Kept on the task so that onFinished can read the result of the background call.
                this.status = AccountCreator.this.requestAccount(email, tags);
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                // On success the status is shown before the callback gets it. On failure the
                // callback gets null, so callers must handle a null status.
                if (success) {
                    AppLog.logDebug("afterAccountCreated: " + this.status);
                    AccountCreator.this.showAccountStatus(this.status);
                    if (callback != null) {
                        AppLog.logDebug("afterAccountCreatedHandler");
                        callback.accepted(this.status);
                    }
                } else {
                    AccountCreator.this.closeActivity();
                    if (callback != null) {
                        callback.accepted(null);
                    }
                }

            }
        });
    }

    public void showLoginOptionsDialog() {
        ArrayList<ListItem<ServicesLoginOption>> items = new ArrayList<>();
        items.add(new ListItem<>(ServicesLoginOption.Standard, ResourceIds.login_option_standard, true));

        // The default terms text takes one link. For German it is replaced by a text whose first
        // two arguments open anchor tags for the terms and B2B terms links, and whose third closes
        // the tag.
        String message = String.format(getStringResource(ResourceIds.terms_message), RegionSettings.getTermsUrl());
        if (LocaleChecks.isGerman()) {
            message =
                    String.format(
                            getStringResource(ResourceIds.terms_message_with_links),
                            String.format(" <a href=\"%1$s\"> ", RegionSettings.getTermsUrl()),
                            String.format(" <a href=\"%1$s\"> ", RegionSettings.getB2bTermsUrl()),
                            "</a>");
            AppLog.logDebug(message);
        }

        int messageCode = ResourceIds.create_account_title;
        if (LocaleChecks.isGerman())
            messageCode = ResourceIds.create_account_title_german;

        ListDialog<ServicesLoginOption> dialog = (new ListDialog(activity, messageCode, message, items, new AbstractResultCallback<ServicesLoginOption>() {

            @Override
            @SuppressWarnings("ConstantConditions")
            public void accepted(ServicesLoginOption result) {
                // Standard is the only item in the list. It creates the account with the stored
                // email, the tag "android" and no callback.
                switch (result) {
                    case Standard:
                        AccountCreator.this.createAccount(AccountCreator.this.email, "android", null);
                }

            }

            @Override
            public void canceled() {
                AccountCreator.this.closeActivity();
            }
        }));

        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped then.
        if (!isActivityFinishing()) {
            dialog.show();
        }
    }

    /**
     * A German locale with the "android" tag takes the promo-code call with a fixed code; any
     * other locale or tag takes the plain tags call. tags is dereferenced only in the German case,
     * where null tags would throw.
     */
    protected AccountStatus requestAccount(String email, String tags) throws ApiException {
        if (LocaleChecks.isGerman() && tags.equals("android")) {
            return CallSyncExecutor.executeSync(this.getApi().createAccountWithPromoCode(email, tags, "\"\"", "\"\"", "?DEMO1MONAT"));
        } else {
            return CallSyncExecutor.executeSync(this.getApi().createAccountWithTags(email, tags, "\"\"", "\"\""));
        }
    }

}
