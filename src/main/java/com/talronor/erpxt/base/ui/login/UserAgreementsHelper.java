/*
 * Wraps the asynchronous agreement API calls used at login: loading all agreements, accepting all,
 * checking status and submitting a list. Each call is enqueued, and its result reaches the
 * caller's AbstractResultCallback. isRequiredAgreement classifies agreements locally by type. The
 * activity is held only so its showProgress can be called when a call fails.
 */
package com.talronor.erpxt.base.ui.login;

import app.support.AbstractResultCallback;
import app.network.RestTaskCallback;
import app.api.ApiErrorDetails;
import app.activity.BaseApplication;

import com.talronor.erpxt.base.model.ExternalUserAgreement;
import com.talronor.erpxt.base.model.user.enums.UserAgreementCategory;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserAgreementsHelper {

    private OpBaseActivity activity;

    public UserAgreementsHelper(OpBaseActivity activity) {
        this.activity = activity;
    }

    public void acceptAgreements(final AbstractResultCallback<Boolean> callback) {
        BaseApplication.getSessionState().getAgreementApi()
                .acceptAll()
                .enqueue(new RestTaskCallback<Boolean>() {
                    @Override
                    public void reportError(final ApiErrorDetails details) {
                        // The base reportError runs first and then showProgress. The callback is
                        // not called, so the caller gets no answer on error.
                        super.reportError(details);
                        closeActivity();
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        callback.accepted(aBoolean);
                    }
                });
    }

    private void closeActivity() {
        this.activity.showProgress();
    }

    public void loadAgreements(final AbstractResultCallback<List<ExternalUserAgreement>> callback) {
        final Call<List<ExternalUserAgreement>> getExternalUserAgreementsCall = BaseApplication.getSessionState().getAgreementApi().loadAll();
        getExternalUserAgreementsCall.enqueue(new RestTaskCallback<List<ExternalUserAgreement>>() {
            @Override
            public void reportError(final ApiErrorDetails details) {
                // Same error handling as acceptAgreements: no callback, only showProgress.
                super.reportError(details);
                closeActivity();
            }

            @Override
            public void onSuccess(List<ExternalUserAgreement> response) {
                callback.accepted(response);
            }
        });
    }

    /**
     * Regulations, data processing agreements and personal data processing are required. Any other
     * type, null included, gives false.
     */
    public boolean isRequiredAgreement(final ExternalUserAgreement externalUserAgreement) {
        return externalUserAgreement.AgreementType == UserAgreementCategory.Regulations
                || externalUserAgreement.AgreementType == UserAgreementCategory.DataProcessingAgreement
                || externalUserAgreement.AgreementType == UserAgreementCategory.PersonalDataProcessing;
    }

    public void checkAgreementStatus(final AbstractResultCallback<Boolean> callback) {
        final Call<Boolean> agreementCheckCall = BaseApplication.getSessionState().getAgreementApi().checkStatus();
        agreementCheckCall.enqueue(new RestTaskCallback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    callback.accepted(response.body());
                } else {
                    closeActivity();
                }
            }
        });
    }

    public void submitAgreements(List<ExternalUserAgreement> agreements, final AbstractResultCallback<Boolean> callback) {
        final Call<Boolean> externalUserAgreementsSubmitCall = BaseApplication.getSessionState().getAgreementApi().submit(agreements, Boolean.TRUE);
        externalUserAgreementsSubmitCall.enqueue(new RestTaskCallback<Boolean>() {
            @Override
            public void reportError(final ApiErrorDetails details) {
                // As with loading, an error calls showProgress and the callback is not called.
                super.reportError(details);
                closeActivity();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                callback.accepted(aBoolean);
            }
        });
    }

}
