/*
 * Decides whether tipping on a SOLO card reader is offered, and converts between the current
 * order's decimal gross amount and the reader's integer minor units. Every amount getter reads the
 * shared OrderModel instance and the server currency's decimal places at call time, so results
 * follow the order as it changes. setTipAmount writes back into that same order.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import java.math.BigDecimal
import javax.inject.Inject

class TipOnCardReaderHelper @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val remoteConfig: RemoteConfig,
    private val identityModel: IdentityModel,
) {
    var showTipOnDevice: Boolean = false

    private val decimalPlaces: Int
        get() = LocalMoneyFormatUtils.getDecimalPlaces(identityModel.serverCurrencyCode)

    /**
     * Requires the remote flag, a saved SOLO reader and a currency with exactly two decimal
     * places, checked in that order.
     */
    fun isTipOnDeviceAvailable(): Boolean {
        if (!remoteConfig.boolForIdentifier("tip_on_solo")) {
            return false
        }
        if (readerPreferencesManager.savedReaderType != Reader.Type.SOLO) {
            return false
        }
        return when (decimalPlaces) {
            2 -> true
            else -> false
        }
    }

    val calculatedRates: IntArray
        get() = intArrayOf(
            getRateForPercentage(TEN_PERCENT_STRING),
            getRateForPercentage(FIFTEEN_PERCENT_STRING),
            getRateForPercentage(TWENTY_PERCENT_STRING),
        )

    val totalAmount: Int
        get() = OrderModel.Instance().grossAmount.movePointRight(decimalPlaces).toInt()

    /**
     * The inverse of totalAmount: with two decimal places, 123 is stored as 1.23.
     */
    fun setTipAmount(tipAmount: Int) {
        OrderModel.Instance().setTipAmount(BigDecimal(tipAmount).movePointLeft(decimalPlaces))
    }

    fun shouldDoSmartTipping(): Boolean =
        OrderModel.Instance().grossAmount < BigDecimal(SMART_TIPPING_THRESHOLD)

    /**
     * With a gross of 12.34 and two decimal places, 0.10 gives 1.2340, then 123.40, then 123;
     * toInt drops any fraction rather than rounding.
     */
    private fun getRateForPercentage(percentage: String): Int =
        OrderModel.Instance().grossAmount
            .multiply(BigDecimal(percentage))
            .movePointRight(decimalPlaces)
            .toInt()

    companion object {
        private const val TEN_PERCENT_STRING = "0.10"
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"
        private const val SMART_TIPPING_THRESHOLD = 10
    }
}
