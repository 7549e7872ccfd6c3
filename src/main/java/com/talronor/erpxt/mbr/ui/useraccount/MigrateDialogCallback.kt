/*
 * Cancels the activity's confirm dialog whenever an answer arrives, and only a true answer goes on
 * to the activity's account-system change request.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import app.support.AbstractResultCallback

class MigrateDialogCallback(private val activity: MigrateUserAccountActivity) : AbstractResultCallback<Boolean>() {
    override fun accepted(result: Boolean?) {
        val migrateConfirmed = result as Boolean
        handleMigrateDecision(migrateConfirmed)
    }

    private fun handleMigrateDecision(proceedToMigrate: Boolean) {
        activity.dialog?.cancel()
        if (proceedToMigrate) {
            activity.requestMigrationConfirmation()
        }
    }
}
