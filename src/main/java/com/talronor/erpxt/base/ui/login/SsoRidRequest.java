/*
 * Builds the call that asks the tenant API for an SSO rid, passing validation mode 2 while the
 * application is busy and 1 otherwise.
 */
package com.talronor.erpxt.base.ui.login;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.SsoRidResponse;

import app.activity.BaseApplication;
import app.menu.RestRequest;

import retrofit2.Call;

public class SsoRidRequest extends RestRequest<SsoRidResponse> {

    @Override
    public Call<SsoRidResponse> createCall() throws ApiException {
        final int rid_ttl_validation_mode = BaseApplication.isBusy() ? 2 : 1;
        return BaseApplication.getSessionState().getTenantApi().getSsoRid(rid_ttl_validation_mode);
    }

}
