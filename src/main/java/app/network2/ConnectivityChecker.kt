/*
 * Reports online only when the system has an active network and can read its capabilities, and
 * logs both checks. Any exception, such as the failed cast a null context causes, is logged and
 * gives false.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.support2.logDebug
import app.support2.logException

class ConnectivityChecker {
    fun isOnline(context: Context?): Boolean {
        try {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val hasActiveNetwork = activeNetwork != null
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val hasCapabilities = capabilities != null
            ("ConnectionStatus::isOnline:" + (hasActiveNetwork && hasCapabilities) + " | " + hasActiveNetwork + " " + hasCapabilities).logDebug()
            // For example, an active network whose capabilities come back null gives false.
            return hasActiveNetwork && hasCapabilities
        } catch (e: Exception) {
            "ConnectionStatus::isOnline:FALSE".logException(e)
            "ConnectionStatus::isOnline:FALSE".logDebug()
        }
        return false
    }
}
