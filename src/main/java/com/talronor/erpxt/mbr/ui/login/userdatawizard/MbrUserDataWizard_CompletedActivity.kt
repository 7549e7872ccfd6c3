/*
 * Shows the end of the user-data wizard, with the signed-in user's mail from AppState on a new
 * line in the message. Its button returns to the login screen in a fresh task.
 */
package com.talronor.erpxt.mbr.ui.login.userdatawizard

import android.content.Intent
import android.os.Bundle
import app.generated.res.StringRes
import app.session.AppState
import app.ui.binding.CardBinding
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr

class MbrUserDataWizard_CompletedActivity : OpBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The newline is placed in front of the address, so the mail appears on its own line
        // inside the formatted message.
        binding.titleText.text = getString(StringRes.userDataWizardCompleted, "\n" + AppState.userInfo.Mail)

        binding.actionButton.setOnClickListener {
            val intent = Intent(this, LoginActivityMbr::class.java)
            // Clearing the task removes this screen and the wizard screens behind it, so back
            // cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }
}
