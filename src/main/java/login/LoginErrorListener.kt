/*
 * Callbacks for the negative and positive actions of a login error screen.
 */
package login

interface LoginErrorListener {
    fun onNegativeClicked()

    fun onPositiveClicked()
}
