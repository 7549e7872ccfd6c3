/*
 * Receives the verifyCredentials reply for one token triple and picks the next login step in
 * LoginBase_Activity. It keeps rid, tgt and alt so session refresh, account status and saving
 * reuse them. A missing server user while busy goes to checkUserName; an unverified result either
 * refreshes an expired session or shows an error; otherwise the tokens are saved and
 * authentication continues.
 */
package com.talronor.erpxt.base.ui.login;

import app.api.ApiErrorDetails;

import com.talronor.erpxt.base.model.user.UserVerification;

import app.activity.AppLog;
import app.activity.BaseApplication;

import app.network.RestTaskCallback;

import retrofit2.Call;
import retrofit2.Response;

class UserVerificationCallback extends RestTaskCallback<UserVerification> {
    final LoginBase_Activity activity;

    final String rid;

    final String tgt;

    final String alt;

    UserVerificationCallback(LoginBase_Activity activity, String rid, String tgt, String alt) {
        this.activity = activity;
        this.rid = rid;
        this.tgt = tgt;
        this.alt = alt;
    }

    @Override
    public void reportError(ApiErrorDetails reason) {
        super.reportError(reason);
        this.activity.showProgress();
    }

    @Override
    public void onResponse(Call<UserVerification> call, Response<UserVerification> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            UserVerification userVerification = response.body();
            AppLog.logInfo("userVerification: " + userVerification.verificationStatus);
            if (userVerification.userNotExitsOnServer() && BaseApplication.isBusy()) {
                BaseApplication.getSessionState().getTenantApi().checkUserName(userVerification.UserName).enqueue(new UserNotExistsCallback(this, response));
                return;
            }
            // Unverified results are rejected unless isMBR() is true and not busy; e.g. isVerify
            // false, isMBR true and isBusy false skip this block and save.
            if (!userVerification.isVerify() && (!userVerification.isMBR() || BaseApplication.isBusy())) {
                if (userVerification.isSessionExpired()) {
                    this.activity.refreshSession(this.rid, this.tgt, this.alt);
                    return;
                }
                if (BaseApplication.isTMobile()) {
                    this.activity.showUserDataError();
                } else {
                    this.activity.showInvalidUserError();
                }
                this.activity.showProgress();
                return;
            }
            this.activity.saveLoginDataAndVerifyInner(response, this.rid, this.tgt, this.alt);
            return;
        }
        // A non-successful HTTP reply closes the login screen after showing progress.
        this.activity.showProgress();
        this.activity.finish();
    }
}
