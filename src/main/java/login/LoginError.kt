/*
 * Error kinds for the login error screen, each with a distinct numeric code from 0 to 5 that is
 * used to pass it through arguments.
 */
package login

//Errors that can be displayed
enum class LoginError(
    private var code: Int,
) {
    None(0),
    IsOffline(1),
    IsXtUserForMbr(2),
    UserAccountMarkedToRemove(3),
    SsoOutOfRange(4),
    GeneralError(5),
    ;

    fun getCode(): Int? = LoginError.Companion.errorToCode[this]

    companion object {
        private val codeToError: Map<Int, LoginError> =
            LoginError.entries.associateBy { it.code }

        private val errorToCode: Map<LoginError, Int> =
            codeToError.entries.associate { (code, error) -> error to code }

        /**
         * An unknown code, such as 9, gives null.
         */
        fun fromCode(state: Int): LoginError? = codeToError[state]
    }
}
