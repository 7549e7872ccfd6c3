/*
 * Controls the user account edit screen: it binds the form fields, loads configuration and user
 * info from the session APIs, and saves both back. The constructor calls reload() right after
 * storing myDataMode. loadData fetches the two objects and stores them. onDataLoaded uses those
 * stored values: it publishes them to AppState, keeps the company signature, resets views in
 * myDataMode and notifies the host. saveUserAccount sends both objects back in a background dialog
 * task and reports the outcome to the host.
 */
package useraccount

import app.activity.AppLog
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.controller.ValidatingController
import app.resources4.ResourceIds
import resources.R
import app.session.AppState
import android.view.ViewGroup
import com.talronor.erpxt.base.model.UserInfo
import com.talronor.erpxt.base.model.configuration.ConfigurationData
import com.talronor.erpxt.mbr.ui.useraccount.form.UserAccountEditActivity
import fields.CheckFieldView
import app.validation.EditableFieldView
import fields.SpinnerFieldView

class UserAccountEditController(
    private val mParentActivity: UserAccountEditActivity,
    myDataMode: Boolean
) : ValidatingController(mParentActivity) {

    /**
     * Narrows the host to UserAccountEditActivity, which the calls to afterDataLoaded,
     * onDataReady, onSaveAction and showProgress rely on.
     */
    override fun getHost(): UserAccountEditActivity
        = mParentActivity

    private val myDataMode: Boolean
    /**
     * Assigned only when configurationData is non-null in onDataLoaded; reading it before that
     * throws, as with any lateinit property.
     */
    private lateinit var signature: String
    /**
     * Both values are filled by loadData and sent back by saveUserAccount; the private setters
     * mean only this controller replaces them.
     */
    var configurationData: ConfigurationData? = null
        private set

    var userInfo: UserInfo? = null
        private set

    /**
     * myDataMode is assigned before reload() runs, so anything reload() reaches already
     * sees the final value.
     */
    init {
        this.myDataMode = myDataMode

        reload()
    }

    /**
     * The base views are registered first. Each form id then gets a fresh field view built from
     * the parent's context: nationality uses a spinner, enabled uses a checkbox, and the rest use
     * editable text.
     */
    override fun registerViewsIn(parentView: ViewGroup) {
        super.registerViewsIn(parentView)

        bindViewSimple(
            parentView,
            R.id.USR_NAME,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_SURNAME,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_NATIONALITY,
            SpinnerFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_DATE_OF_BIRTH,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_PESEL,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_MIDDLE_NAME,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_SEX,
            EditableFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_ENABLED,
            CheckFieldView(parentView.getContext())
        )
        bindViewSimple(
            parentView,
            R.id.USR_TAX_ID,
            EditableFieldView(parentView.getContext())
        )
    }

    override fun loadData() {
        // Configuration is requested before user info, and each result replaces the value stored
        // earlier.
        this.configurationData = CallSyncExecutor.executeSync(BaseApplication.getSessionState().configApi.loadConfiguration())

        val userInfoService = BaseApplication.getSessionState().userApi
        this.userInfo = CallSyncExecutor.executeSync(userInfoService.getUserInfo())
    }

    override fun isEntityController(): Boolean
        = false

    override fun onDataLoaded() {
        AppLog.logDebug("MyDataControlle  onBackgroundLoadedData")
        // Without configuration, AppState and signature stay untouched, but the loading step,
        // onPrepareData and the host callbacks below still run.
        if (this.configurationData != null) {
            AppLog.logDebug("onBackgroundLoadedData: " + this.configurationData!!.CompanyInfo.Name)
            AppState.configurationData = this.configurationData
            AppState.userInfo = this.userInfo
            this.signature = this.configurationData!!.CompanyInfo.Signature
        }

        getHost().runOnUiThreadPosted(ResourceIds.loading)

        onPrepareData()

        // Outside myDataMode, views are not reset here; the progress is just shown and the host
        // filled.
        if (this.myDataMode) {
            resetViewsAndRefresh(getHost().getContentRoot(), isReloadRequired)
        }

        // Called last in both modes, after any view reset done for myDataMode.
        getHost().afterDataLoaded()
    }

    /**
     * Inside the task, configuration is saved before user info, and execute returns true once both
     * calls return. On success the host gets onDataReady and then onSaveAction(false); otherwise
     * it shows progress.
     */
    fun saveUserAccount() {
        getHost().showDialog(object : BackgroundTask() {
            override fun execute(): Boolean {
                CallSyncExecutor.executeSync(
                    BaseApplication.getSessionState().configApi.validateAndSaveConfiguration(
                        this@UserAccountEditController.configurationData
                    )
                )
                CallSyncExecutor.executeSync(
                    BaseApplication.getSessionState().userApi.saveUserInfo(
                        userInfo,
                        true
                    )
                )
                return true
            }

            override fun onFinished(success: Boolean) {
                if (success) {
                    getHost().onDataReady()
                    getHost().onSaveAction(false)
                } else {
                    getHost().showProgress()
                }
            }
        })
    }
}
