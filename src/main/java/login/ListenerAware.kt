/*
 * Declares a single way to hand a LoginErrorListener to an object, such as LoginErrorFragment.
 */
package login

interface ListenerAware {
    fun setListener(listener: LoginErrorListener)
}
