/*
 * Configures the login error view: the base class setup runs first, so for the IsXtUserForMbr
 * error only, the title, message, image and button texts set afterwards replace its values.
 */
package app.error

import app.generated.res.DrawableIds
import app.generated.res.StringRes
import login.LoginError
import login.LoginErrorState

class ApiErrorState(
    error: LoginError,
    errorMessage: String
) : LoginErrorState(error, errorMessage) {

    override fun configureForError() {
        super.configureForError()

        if (getError() == LoginError.IsXtUserForMbr) {
            setTitleRes(StringRes.errorTitle)
            setMessageRes(StringRes.errorMessage)
            setImageRes(DrawableIds.errorImage)
            setApplyButtonTextRes(StringRes.apply)
            // Both button texts are set to 0, which is not a valid Android resource id.
            setNoButtonTextRes(0)
            setYesButtonTextRes(0)
        }
    }
}
