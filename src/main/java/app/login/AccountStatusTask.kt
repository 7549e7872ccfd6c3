/*
 * Overrides the account lookup of AccountCreator so that it fetches the account status for an
 * email from the session's account API.
 */
package app.login

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.enums.AccountSource
import com.talronor.erpxt.base.model.user.enums.AccountStatus
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.login.AccountCreator

class AccountStatusTask(
    loginActivity: OpBaseActivity?,
    emailText: String?
) : AccountCreator(loginActivity, emailText) {

    @Throws(ApiException::class)
    override fun requestAccount(email: String?, source: String?): AccountStatus {
        // The source argument is ignored and the Android source value is always sent; the cast
        // throws ClassCastException if the executor returns another type.
        return CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().accountApi.getAccountStatus(email, AccountSource.Android.intValue)
        ) as AccountStatus
    }
}
