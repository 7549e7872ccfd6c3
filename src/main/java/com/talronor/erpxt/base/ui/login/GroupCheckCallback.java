/*
 * Handles the reply to the "is a group code required" request that LoginFlow.checkGroupAccess
 * sends. A failed call or a non-success status ends the login and reports false. A true body opens
 * the group code dialog, and a false body loads the group list through a GroupListCallback that
 * reads this object's fields. The result callback may be null, and every path checks it before
 * use.
 */
package com.talronor.erpxt.base.ui.login;

import app.network.RestTaskCallback;
import app.api.ApiErrorDetails;
import app.support.AbstractResultCallback;

import retrofit2.Call;
import retrofit2.Response;

class GroupCheckCallback extends RestTaskCallback<Boolean> {
    /**
     * These fields have package access so that the GroupListCallback created below can reach the
     * flow, the result callback and the user name.
     */
    final LoginFlow flow;
    final AbstractResultCallback<Boolean> callback;
    final String userName;

    GroupCheckCallback(LoginFlow flow, AbstractResultCallback<Boolean> callback, String userName) {
        this.flow = flow;
        this.callback = callback;
        this.userName = userName;
    }

    @Override
    public void reportError(ApiErrorDetails error) {
        flow.finishLogin();
        if (callback == null) return;
        callback.accepted(false);
    }

    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
        if (!response.isSuccessful()) {
            flow.finishLogin();
            if (callback == null) return;
            callback.accepted(false);
            return;
        }
        // The body is the server's answer to whether a group code must be entered before groups
        // can be listed.
        boolean needGroupCode = response.body().booleanValue();
        if (needGroupCode) {
            flow.promptGroupIdDialog();
            // False is reported even though the login goes on. After the code is entered,
            // verifyGroupCode and loginWithGroups drive the flow, not this callback.
            if (callback != null) callback.accepted(false);
        } else {
            flow.fetchGroups(new GroupListCallback(this));
        }
    }
}
