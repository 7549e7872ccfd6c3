/*
 * Handles the user-name check that runs when a verified user is missing on the server while
 * BaseApplication is busy. A false result continues to checkAccountStatus with the parent's
 * response and tokens; true or any error shows progress and restarts login through
 * resetAndRestoreLogin.
 */
package com.talronor.erpxt.base.ui.login;

import app.api.ApiErrorDetails;

import app.network.RestTaskCallback;

import retrofit2.Response;

class UserNotExistsCallback extends RestTaskCallback<Boolean> {
    final UserVerificationCallback parent;

    final Response response;

    UserNotExistsCallback(UserVerificationCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void reportError(ApiErrorDetails reason) {
        super.reportError(reason);
        this.parent.activity.showProgress();
        this.parent.activity.resetAndRestoreLogin();
    }

    @Override
    public void onSuccess(Boolean agreed) {
        if (!agreed) {
            UserVerificationCallback userVerificationCallback = this.parent;
            userVerificationCallback.activity.checkAccountStatus(this.response, userVerificationCallback.rid, this.parent.tgt, this.parent.alt);
            return;
        }
        this.parent.activity.showProgress();
        this.parent.activity.resetAndRestoreLogin();
    }
}
