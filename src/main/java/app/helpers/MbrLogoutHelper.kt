/*
 * Logs the user out by starting StartActivityMbr in a fresh task with a Logout extra. Before that,
 * it clears the session expiry state and the push registration.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import app.activity.BaseApplication
import app.binding.LogoutNavigator
import app.session.AppState
import app.session.PushMessagingService
import com.talronor.erpxt.mbr.ui.login.StartActivityMbr

class MbrLogoutHelper : LogoutNavigator() {
    fun logout(context: Context) {
        "goto MbrStartActivity and do LOGOUT".logMessage()
        val intent = Intent(context, StartActivityMbr::class.java)
        // Clearing the task drops every existing screen, so Back cannot return to them; CLEAR_TASK
        // only works together with NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("Logout", true)
       if (!AppState.isFlagSet()) {
            val info = AppState.userInfo
            intent.putExtra("Email", info?.Mail)
        }
        BaseApplication.clearSessionExpired()
       PushMessagingService().clearRegistrationAsync()
        context.startActivity(intent)
    }
}
