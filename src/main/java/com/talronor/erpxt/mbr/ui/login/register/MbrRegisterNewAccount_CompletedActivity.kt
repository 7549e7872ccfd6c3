/*
 * Shows the registration-completed layout and, after a delay, opens the login screen with the
 * registered email and the Logout flag.
 */
package com.talronor.erpxt.mbr.ui.login.register

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.generated.res.LayoutIds
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr

class MbrRegisterNewAccount_CompletedActivity : OpBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.registerCompleted)

        // After 10000 ms (10 seconds), NEW_TASK together with CLEAR_TASK starts login in a cleared
        // task, which removes this screen and the registration screens below it.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(this, LoginActivityMbr::class.java)
            intent.putExtra("Email", getIntent().getStringExtra("Email"))
            intent.putExtra("Logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }, 10000)
    }
}
