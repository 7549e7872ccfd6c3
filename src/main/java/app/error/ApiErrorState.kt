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
        // Super runs first so that the values below replace its defaults for this one error.
        super.configureForError()

        if (error == LoginError.IsXtUserForMbr) {
            titleRes = StringRes.errorTitle
            messageRes = StringRes.errorMessage
            imageRes = DrawableIds.errorImage
            applyButtonTextRes = StringRes.apply
            // Zero leaves the yes and no buttons without text, so only the apply text is set.
            noButtonTextRes = 0
            yesButtonTextRes = 0
        }
    }
}
