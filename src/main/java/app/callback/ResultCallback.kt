/*
 * Declares one callback that receives a successful string result.
 */
package app.callback

interface ResultCallback {
    fun onSuccess(result: String)
}
