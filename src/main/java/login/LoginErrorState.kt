/*
 * Maps a LoginError to the image, title, message and button text resources that the error screen
 * displays. configureForError must run before the getters, which otherwise return 0 and an empty
 * message. The setters and the protected getError let subclasses adjust or replace the mapping.
 */
package login

import resources.R

open class LoginErrorState(
    private val error: LoginError,
    private val loginErrorMessage: String,
) {
    /**
     * A value of 0 in any resource field means not set, which the fragment checks with > 0.
     */
    private var titleRes = 0
    private var messageRes = 0
    private var message = ""
    private var yesButtonTextRes = 0
    private var noButtonTextRes = 0
    private var applyButtonTextRes = 0
    private var imageRes = 0

    open fun configureForError() {
        if (error == LoginError.GeneralError) {
            imageRes = R.drawable.ic_login_error
            titleRes = R.string.login_error_title
            messageRes = 0
            // Only GeneralError uses the passed text. Its messageRes stays 0, so the fragment
            // shows the text as it is.
            message = loginErrorMessage
            applyButtonTextRes = R.string.login_error_apply
            noButtonTextRes = 0
            yesButtonTextRes = 0
            return
        }

        if (error == LoginError.IsOffline) {
            imageRes = R.drawable.ic_offline
            titleRes = R.string.offline_title
            messageRes = R.string.offline_message
            applyButtonTextRes = R.string.offline_apply
            noButtonTextRes = 0
            yesButtonTextRes = 0
            return
        }

        // Only this case offers a yes/no pair instead of an apply button. Any error other than
        // these three leaves every field at 0 and the message empty.
        if (error == LoginError.UserAccountMarkedToRemove) {
            imageRes = R.drawable.ic_account_remove
            titleRes = R.string.account_removal_title
            messageRes = R.string.account_removal_message
            applyButtonTextRes = 0
            noButtonTextRes = R.string.account_removal_no
            yesButtonTextRes = R.string.account_removal_yes
        }
    }

    fun getApplyButtonTextRes(): Int = applyButtonTextRes

    protected fun getError(): LoginError = error

    fun getImageRes(): Int = imageRes

    fun getMessage(): String = message

    fun getMessageRes(): Int = messageRes

    fun getNoButtonTextRes(): Int = noButtonTextRes

    fun getTitleRes(): Int = titleRes

    fun getYesButtonTextRes(): Int = yesButtonTextRes

    fun setApplyButtonTextRes(value: Int) {
        applyButtonTextRes = value
    }

    fun setImageRes(value: Int) {
        imageRes = value
    }

    fun setMessageRes(value: Int) {
        messageRes = value
    }

    fun setNoButtonTextRes(value: Int) {
        noButtonTextRes = value
    }

    fun setTitleRes(value: Int) {
        titleRes = value
    }

    fun setYesButtonTextRes(value: Int) {
        yesButtonTextRes = value
    }
}
