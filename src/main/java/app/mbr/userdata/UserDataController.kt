/*
 * Drives the MBR user-data wizard screen. It binds field views to resource ids, and loadData
 * fetches configuration and user info with blocking calls. onDataLoaded then publishes both to
 * AppState and, in my-data mode, resets and refreshes the views. saveUserData later sends both
 * objects back inside a background task whose dialog the host shows. Saving does nothing until
 * loadData has produced both objects.
 */
package app.mbr.userdata

import android.view.ViewGroup
import app.activity.AppLog
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.controller.ValidatingController
import app.generated.res.MiscResIds
import app.session.AppState
import com.talronor.erpxt.base.model.UserInfo
import com.talronor.erpxt.base.model.configuration.ConfigurationData
import com.talronor.erpxt.mbr.ui.login.userdatawizard.MbrUserDataWizard_Activity
import fields.CheckFieldView
import app.validation.EditableFieldView
import fields.SpinnerFieldView

class UserDataController(private val activity: MbrUserDataWizard_Activity,
                         private val myDataMode: Boolean)
    : ValidatingController(activity) {

    private var configurationData: ConfigurationData? = null
    private var userInfo: UserInfo? = null
    /**
     * Set only when configuration loads; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signature: String

    /**
     * Returns the constructor's activity, which is never null, so the !! calls below hold.
     */
    override fun getHost(): MbrUserDataWizard_Activity? {
        return activity
    }

    /**
     * Each id gets a fresh field view created from the parent's context.
     */
    override fun registerViewsIn(parentView: ViewGroup) {
        super.registerViewsIn(parentView)
        bindViewSimple(parentView, MiscResIds.mbr_user_data_zip_code, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_email, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_fax_number, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_country_name, SpinnerFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_country_name, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_company_web_site, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_company_internal_code, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_phone_number, CheckFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_phone_number, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.cm_initials_text1, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_city_text, EditableFieldView(parentView.context))
        bindViewSimple(parentView, MiscResIds.mbr_user_data_customer_account_text, EditableFieldView(parentView.context))
    }

    /**
     * Runs the two calls one after the other, blocking until each returns; a null result leaves
     * that field null for onDataLoaded and saveUserData.
     */
    override fun loadData() {
        configurationData = CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().configApi.loadConfiguration()
        )
        userInfo = CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().userApi.getUserInfo()
        )
        // Marks the loaded user as MBR before it is shared or saved; skipped when the user call
        // yielded null.
        userInfo?.IsMBR = true
        AppLog.logDebug("backgroundLoadData userInfo: ")
    }

    override fun isEntityController(): Boolean {
        return false
    }

    override fun onDataLoaded() {
        AppLog.logDebug("MyDataControlle  onBackgroundLoadedData")

        // When configuration failed to load, AppState keeps its previous values, including
        // userInfo, and signature stays uninitialized.
        if (configurationData != null) {
            AppLog.logDebug("onBackgroundLoadedData: ${configurationData!!.CompanyInfo.Name}")
            AppState.configurationData = configurationData!!
            AppState.userInfo = userInfo
            signature = configurationData!!.CompanyInfo.Signature
        }
        // Progress wraps onPrepareData and the optional refresh; views are reset only in my-data
        // mode.
        getHost()!!.showProgress()
        onPrepareData()
        if (myDataMode) {
            resetViewsAndRefresh(getHost()!!.getContentRoot(), isReloadRequired)
        }
        getHost()!!.hideProgress()
    }

    fun getConfigurationData(): ConfigurationData? {
        return configurationData
    }

    /**
     * Returns silently unless both objects exist; the !! in the task rely on these checks.
     */
    fun saveUserData() {
        if (configurationData == null) {
            return
        }

        if (userInfo == null) {
            return
        }

        getHost()!!.showDialog(object : BackgroundTask() {

            // Saves configuration first, then user info, and reports success once both calls have
            // returned.
            override fun execute(): Boolean {
                CallSyncExecutor.executeSync(
                    BaseApplication.getSessionState().configApi
                        .validateAndSaveConfiguration(configurationData!!)
                )
                CallSyncExecutor.executeSync(
                    BaseApplication.getSessionState().userApi
                        .saveUserInfo(userInfo!!, true)
                )
                return true
            }

            // On success the host is notified and released from busy; on failure only an error is
            // shown.
            override fun onFinished(success: Boolean) {
                if (success) {
                    getHost()!!.onSaved()
                    getHost()!!.setBusy(false)
                } else {
                    getHost()!!.showError()
                }
            }
        })
    }
}
