/*
 * Builds a tip command payload once, in the constructor. The total amount is encoded to 4 bytes
 * and spliced into one of two fixed hex templates. The rates template also splices in three 4-byte
 * rate fields. getMessage returns the resulting bytes.
 */
package app.tip

import callbacks.TipCallback
import types.TipType
import utils.HexUtils

class TipCommand(
    totalAmount: Int,
    private val rates: IntArray?,
    callback: TipCallback
) : TipBaseCommand(TipType.Tip, callback) {

    private val message: ByteArray

    init {

        // rates must be null or hold exactly three values; any other size makes the constructor
        // throw IllegalStateException.
        if (rates != null && rates.size != 3) {
            error("Only supporting fixed size of 3. Code edition necessary for more flexibility.")
        }

        // Encoded with the same arguments as each rate, so every value becomes 4 bytes in the
        // template.
        val amountBytes = HexUtils.encodeAmount(totalAmount, 4, 4, true)

        val hex: String = if (rates == null) {
            "001E00011D001AC004" +
                    HexUtils.toHex(amountBytes) +
                    "E112C50400000064C504000000C8C5040000012C"
        } else {
            "002D00011D0029C004" +
                    HexUtils.toHex(amountBytes) +
                    "E021EA09C3010AC404" + rateHex(0) +
                    "EA09C3010FC404" + rateHex(1) +
                    "EA09C30114C404" + rateHex(2)
        }

        message = HexUtils.stringToBytes(hex)
    }

    /** Convert a rate to a 4-byte hex fragment. Null → 0. */
    private fun rateHex(index: Int): String {
        // init calls this only when rates is non-null, so the zero fallback is not reached there.
        val value = rates?.get(index) ?: 0
        val bytes = HexUtils.encodeAmount(value, 4, 4, true)
        return HexUtils.toHex(bytes)
    }

    fun getMessage(): ByteArray = message

    companion object
}
