package app.time

/**
 * A packed duration: the value shifted left by one, with the unit flag in the lowest bit. The
 * packed Long is the duration's whole state, so it is returned as it is.
 */
internal fun DurationValue(rawValue: Long): Long = rawValue
