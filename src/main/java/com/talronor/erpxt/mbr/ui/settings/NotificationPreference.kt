/*
 * A list preference whose click runs an injected callback instead of the default list handling; if
 * no callback is set, clicking does nothing.
 */
package com.talronor.erpxt.mbr.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import app.callback.Callback2

class NotificationPreference(context: Context, attrs: AttributeSet? = null) : ListPreference(context, attrs) {

    private var pendingAction: Callback2? = null

    override fun onClick() {
        if (pendingAction != null) {
            pendingAction!!.run()
        }
    }

    fun setPendingAction(action: Callback2) {
        pendingAction = action
    }
}
