/*
 * Converts between integer flag values and named document states by exact lookup, by matching
 * every state that shares a bit, and by OR-ing states back into one integer.
 */
package com.talronor.erpxt.base.model.payment

enum class CfcDocumentStatus constructor(var value: Int)  {
    None(0x0),
    CfcProcessed(0x1),
    CfcRejected(0x2),
    CfcMarked(0x3),
    DebtCollectionProcessed(0x4),
    DebtCollectionRejected(0x8),
    DebtCollectionMarked(0xC),
    PayByLinkProcessed(0x10),
    PayByLinkRejected(0x20);

    fun fromInt(flags: Int): CfcDocumentStatus {
        return CfcDocumentStatus.getByValue(flags)
    }

    /**
     * True only when the integer equals some constant's value exactly: 5 falls back to None (0)
     * and yields false, while 0 yields true.
     */
    fun isInRange(state: Int): Boolean {
        val res = fromInt(state)
        return res.value == state
    }

    fun toInt(): Int {
        return value
    }

    companion object {
        private val VALUES = CfcDocumentStatus.values()
        fun getByValue(value: Int): CfcDocumentStatus {
            return VALUES.firstOrNull { it.value == value } ?: CfcDocumentStatus.None
        }

        fun matchedValues(flags: Int): List<CfcDocumentStatus> {
            // Any shared bit counts, so flags 0x1 returns CfcProcessed and CfcMarked (0x3), while
            // None (0) never matches.
            return CfcDocumentStatus.values()
                .filter { (it.value and flags) > 0}
        }

        fun Iterable<CfcDocumentStatus>.toFlags(): Int {
            var flags = 0
            forEach {
                flags = flags or it.value
            }
            return flags
        }
    }
}
