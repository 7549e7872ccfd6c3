package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.support2.logDebug
import app.support2.logException

class ConnectivityChecker {
    /**
     * A null context makes the cast throw, so the catch below turns it into false.
     */
    fun isOnline(context: Context?): Boolean {
        try {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val sNetworkInfo = connectivityManager.activeNetwork
            // Only checks that an active network exists and has capabilities; the transport type
            // is not examined.
            val sWifiIsAvailable = sNetworkInfo != null
            val sNetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val sWifiIsActive = sNetworkCapabilities != null
            ("ConnectionStatus::isOnline:" + (sWifiIsAvailable && sWifiIsActive) + " | " + sWifiIsAvailable + " " + sWifiIsActive).logDebug()
            return sWifiIsAvailable && sWifiIsActive
        } catch (e: Exception) {
            "ConnectionStatus::isOnline:FALSE".logException(e)
            "ConnectionStatus::isOnline:FALSE".logDebug()
        }
        return false
    }
}
