/*
 * Closes the wrapped socket when timedOut is invoked and builds the SocketTimeoutException
 * reported for the timeout. A close failure is logged as a warning instead of being thrown.
 */
package net.milefen

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeoutWatchdog(private val socket: Socket) : DetailsBindingBase() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val socketTimeoutException = SocketTimeoutException("timeout")
        if (cause != null) {
            // initCause runs only for a non-null cause, so a bare timeout carries no cause.
            socketTimeoutException.initCause(cause)
        }
        return socketTimeoutException
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            LogProvider.current().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (error: AssertionError) {
            // Only assertion errors recognised as socket close failures are logged, others are rethrown
            if (!AppBaseActivity.isSocketClosedError(error)) {
                throw error
            }
            LogProvider.current().log(Level.WARNING, "Failed to close timed out socket $socket", error)
        }
    }
}
