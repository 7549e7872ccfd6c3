/*
 * Drives the login steps that follow the user name, using the host activity for dialogs, stored
 * preferences and every result. checkServices runs SsoCheckTask, which switches the activity to
 * password login with the Standard option. For groups, checkGroupAccess asks whether a group code
 * is needed. A code entered in promptGroupIdDialog is checked by verifyGroupCode, which on success
 * calls loginWithGroups. chooseGroup, saveSelectedGroup and loginWithGroups share the stored
 * "LOGIN_SELECTED_GROUP_ID" key. Cancellations and failures all end in finishLogin.
 */
package com.talronor.erpxt.base.ui.login;

import app.support.AbstractResultCallback;
import app.support.PreferencesStore;
import app.support.ResultCallback;
import app.support.StringHelper;

import app.dialog3.EditValueDialog;
import app.dialog3.ListDialog;
import app.dialog3.ListItem;

import sso.client.SsoClient;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.talronor.erpxt.base.model.GroupInfo;
import com.talronor.erpxt.base.model.enums.ServicesLoginOption;
import com.talronor.erpxt.base.model.sso.SsoAccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.binding.ResourceUtils;
import app.binding.LocaleChecks;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.ApiErrorDetails;
import app.network.RestTaskCallback;
import app.resources4.ResourceIds;
import app.session.AppState;

import app.util.text.StringChecks;
import response.ProductDeleteResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Encapsulates two-step login logic: SSO account verification and optional group selection.
 */
public class LoginFlow {

    private SsoClient            ssoClient;
    /**
     * The activity hosts every dialog and preference read in this class. All results go back
     * through it: authenticateWithGroup, switchToPasswordLogin, onLoadingChanged and
     * onNoSsoServices.
     */
    private LoginBase_Activity   activity;
    private Context              context;

    /**
     * Creates a login flow for the specified activity and SSO client.
     */
    public LoginFlow(LoginBase_Activity activity, SsoClient ssoClient) {
        this.ssoClient = ssoClient;
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Has no effect.
     */
    private void handleOption(String userName, boolean showDialog) {
    }

    /**
     * Uses the saved group when it is in the list, otherwise lets the user pick one.
     */
    void chooseGroup(List<GroupInfo> groups, final String userName) {
        // This is the id that saveSelectedGroup stored last. Null or empty means no earlier
        // choice, so the search is skipped.
        String savedGroupId = PreferencesStore.getString(activity, "LOGIN_SELECTED_GROUP_ID");
        GroupInfo foundGroup = null;

        if (savedGroupId != null && !savedGroupId.isEmpty()) {
            // The first group whose id matches wins. Later duplicates are never looked at.
            for (GroupInfo group : groups) {
                if (group.GroupId.equals(savedGroupId)) {
                    foundGroup = group;
                    break;
                }
            }
        }

        // A match skips the dialog. The group is saved again and authentication starts at once.
        if (foundGroup != null) {
            saveSelectedGroup(userName, foundGroup);
            return;
        }

        ArrayList<ListItem<GroupInfo>> items = new ArrayList<ListItem<GroupInfo>>();
        int idx = 0;
        for (GroupInfo group : groups) {
            // The counter is increased before use, so the items are numbered from 1. For example,
            // three groups get 1, 2 and 3.
            idx++;
            // Each label has two lines: the group name, then the owner name passed through
            // StringHelper.formatPhoneNumber.
            String label = group.GroupName + "\n" + StringHelper.formatPhoneNumber(group.OwnerName);
            items.add(new ListItem<GroupInfo>(idx, group, label, true));
        }

        showGroupDialog(userName, items);
    }

    /**
     * Prompts the user for a group code.
     */
    void promptGroupIdDialog() {
        // The dialog starts with an empty value. Submitting empty text ends the login just like
        // cancelling, while any other text goes to verifyGroupCode.
        Dialog dialog = new EditValueDialog(activity, false, 32,
                resolveString(ResourceIds.group_code_title),
                resolveString(ResourceIds.group_code_message),
                "",
                new AbstractResultCallback<String>() {
                    @Override
                    public void accepted(String text) {
                        if (text.isEmpty()) {
                            finishLogin();
                        } else {
                            verifyGroupCode(text);
                        }
                    }

                    @Override
                    public void canceled() {
                        finishLogin();
                    }
                });
        // When the activity is finishing, the dialog is built but never shown. No callback fires,
        // and finishLogin is not called either.
        if (isHostFinishing()) return;
        // The soft keyboard is requested to be visible when the dialog opens, so the code can be
        // typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private String resolveString(int resourceId) {
        return ResourceUtils.getStringOrEmpty(activity, resourceId);
    }

    private boolean isHostFinishing() {
        return activity.isFinishing();
    }

    /**
     * Persists the selected group and hands it to the activity.
     */
    void saveSelectedGroup(String userName, GroupInfo group) {
        String groupId = group.GroupId;
        // A null or empty id removes the stored key rather than saving a blank, so chooseGroup
        // will not match it later. Authentication below still runs with that id.
        if (StringChecks.isNullOrEmpty(groupId)) {
            PreferencesStore.remove(activity, "LOGIN_SELECTED_GROUP_ID");
        } else {
            PreferencesStore.putString(activity, "LOGIN_SELECTED_GROUP_ID", groupId);
        }
        activity.authenticateWithGroup(userName, groupId);
    }

    private void openMainScreen() {
        activity.switchToPasswordLogin();
    }

    /**
     * Only the HTTP status is used. A success goes on to the group list; an error or a
     * non-success status ends the login.
     */
    private void verifyGroupCode(final String groupCode) {
        BaseApplication.getSessionState()
                .getTenantApi()
                .verifyGroupCode(groupCode)
                .enqueue(new RestTaskCallback<ProductDeleteResponse>(){
                    @Override
                    public void reportError(ApiErrorDetails error) {
                        // The base class handles the error first, then the flow ends.
                        super.reportError(error);
                        finishLogin();
                    }

                    @Override
                    public void onResponse(Call<ProductDeleteResponse> call, Response<ProductDeleteResponse> response) {
                        // Only the status code is read, not the body. For example, any 2xx goes on
                        // to the group list, and a 404 is passed to the base handler and ends the
                        // login.
                        if (response.isSuccessful()) {
                            loginWithGroups();
                        } else {
                            super.onResponse(call, response);
                            finishLogin();
                        }
                    }
                });
    }

    private boolean hasCcTag(SsoAccountInfo account) {
        // This is an exact, case-sensitive match on the account's service tag. hasTmplTag below
        // works the same way with its own tag.
        return account.getServiceTag().equals("ssocc");
    }

    private boolean hasTmplTag(SsoAccountInfo account) {
        return account.getServiceTag().equals("ssotmpl");
    }

    private void loginStandard(SsoAccountInfo info, String userName) {
        // The global login option is set before the activity switches, so it is already in place
        // when password login begins.
        BaseApplication.setLoginOption(ServicesLoginOption.Standard);
        openMainScreen();
    }

    private void showGroupDialog(final String userName, ArrayList<ListItem<GroupInfo>> items) {
        // Picking a group saves it and authenticates, and cancelling ends the login. Unlike
        // chooseGroup, nothing here looks at a stored id.
        Dialog dialog = new ListDialog<GroupInfo>(activity, ResourceIds.select_group_title, items, new AbstractResultCallback<GroupInfo>() {
            @Override
            public void accepted(GroupInfo group) {
                saveSelectedGroup(userName, group);
            }

            @Override
            public void canceled() {
                finishLogin();
            }
        });
        if (isHostFinishing()) return;
        dialog.show();
    }

    /**
     * Starts the SSO service check for the given user name.
     */
    public void checkServices(String userName) {
        // A new task is created for each call, because an AsyncTask can execute only once. Its
        // background step runs off the main thread, and onPostExecute runs on it.
        new SsoCheckTask().execute(userName);
    }

    public void applyOption(String userName, boolean needSelectGroup) {
        handleOption(userName, needSelectGroup);
    }

    public void loginWithGroups() {
        fetchGroups(new AbstractResultCallback<List<GroupInfo>>() {
            @Override
            public void accepted(List<GroupInfo> groups) {
                // The stored id is cleared first, so chooseGroup cannot match it afterwards. For
                // example, with "G1" stored and groups G1 and G2, the dialog is always shown.
                PreferencesStore.remove(activity, "LOGIN_SELECTED_GROUP_ID");
                // The user name comes from the global AppState, because this method takes none.
                String userName = AppState.getUserName();
                // With no groups, this method does nothing more: it calls no dialog, no
                // authentication and no finishLogin.
                if (groups.size() == 0) {
                    return;
                }
                // A single group is stored and selected at once, without showing the dialog.
                if (groups.size() == 1) {
                    GroupInfo selectedGroup = groups.get(0);
                    saveSelectedGroup(userName, selectedGroup);
                    return;
                }
                chooseGroup(groups, userName);
            }
        });
    }

    /**
     * GroupCheckCallback handles the reply. hasGroupsCallback gets true only when the group list
     * comes back empty, and gets false on failure or when a code is required.
     */
    public void checkGroupAccess(final String userName, final AbstractResultCallback<Boolean> hasGroupsCallback) {
        BaseApplication.getSessionState()
                .getTenantApi()
                .isGroupCodeRequired()
                .enqueue(new GroupCheckCallback(this, hasGroupsCallback, userName));
    }

    /**
     * Loads the available groups.
     *
     * @param resultCallback callback that receives the group list
     */
    public void fetchGroups(final ResultCallback<List<GroupInfo>> resultCallback) {
        BaseApplication.getSessionState()
                .getTenantApi()
                .getGroups()
                .enqueue(new RestTaskCallback<List<GroupInfo>>(){
                    // Errors end the login here, so resultCallback only ever receives data passed
                    // to onSuccess.
                    @Override
                    public void reportError(ApiErrorDetails error) {
                        super.reportError(error);
                        finishLogin();
                    }

                    @Override
                    public void onSuccess(List<GroupInfo> data) {
                        resultCallback.accepted(data);
                    }
                });
    }

    /**
     * Called when the flow is cancelled, fails or gets no group code.
     */
    void finishLogin() {
        setLoading(true);
    }

    private void setLoading(boolean isLoading) {
        activity.onLoadingChanged(isLoading);
    }

    /**
     * Resolves the SSO services for a user name; the background step always yields null.
     **/
    private class SsoCheckTask extends AsyncTask<String, Void, List<SsoAccountInfo>> {
        /**
         * Both fields are written in doInBackground and read in onPostExecute. AsyncTask makes
         * those writes visible on the main thread.
         */
        String errorMessage = "";
        String userName = "";

        @Override
        protected List<SsoAccountInfo> doInBackground(String... param) {
            try {
                // A call with no argument throws here and is caught, so userName stays empty.
                userName = param[0];
            } catch (Exception e) {
                AppLog.logInfo(e.getStackTrace().toString());
                errorMessage = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<SsoAccountInfo> services) {
            super.onPostExecute(services);
            // A null list means there is no lookup result, and the flow goes straight to the
            // Standard login.
            if (services == null) {
                loginStandard(null, userName);
                return;
            }

            // An empty list tells the activity that there are no SSO services, then ends the flow.
            if (services.size() == 0) {
                AppLog.logDebug("ssoCheckServiceTask services.size() == 0");
                activity.onNoSsoServices();
                finishLogin();
                return;
            }

            // The choice dialog is shown only for a Polish locale and a list size other than one.
            // For example, two services in a Polish locale show the dialog, while one service, or
            // any other locale, uses the first entry below.
            if (LocaleChecks.isPolish() && services.size() != 1) {
                ArrayList<ListItem<ServicesLoginOption>> items = new ArrayList<ListItem<ServicesLoginOption>>();
                items.add(new ListItem<ServicesLoginOption>(ServicesLoginOption.TMobile, ResourceIds.login_option_tmobile, true));
                items.add(new ListItem<ServicesLoginOption>(ServicesLoginOption.Standard, ResourceIds.login_option_standard, true));
                Dialog dialog = new ListDialog<ServicesLoginOption>(activity, ResourceIds.login_option_title, ResourceIds.login_option_message, items, new AbstractResultCallback<ServicesLoginOption>() {
                    @Override
                    public void accepted(ServicesLoginOption option) {
                        switch (option) {
                            case Standard:
                                // The first account carrying the matching tag is used. If no
                                // account has it, nothing happens and the dialog just closes.
                                for (SsoAccountInfo account : services) {
                                    if (hasCcTag(account)) {
                                        loginStandard(account, userName);
                                        break;
                                    }
                                }
                                break;

                            case TMobile:
                                for (SsoAccountInfo account : services) {
                                    if (hasTmplTag(account)) {
                                        loginStandard(account, userName);
                                        break;
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void canceled() {
                        finishLogin();
                    }
                });
                if (isHostFinishing()) return;
                dialog.show();
                return;
            }
            SsoAccountInfo account = services.get(0);
            loginStandard(account, userName);
        }
    }
}
