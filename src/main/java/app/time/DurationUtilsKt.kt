/*
 * Packs durations into one Long passed through DurationValue. The value is shifted left one bit,
 * and the low bit marks the unit: 0 for nanoseconds, 1 for milliseconds. Values that fit the
 * nanosecond range are stored as nanoseconds. Larger values are converted to milliseconds and
 * clamped to 2^62 - 1 in magnitude, so the shift cannot overflow. The internal of* functions
 * delegate to the private pack* helpers.
 */
package app.time

import kotlin.time.DurationUnit

internal fun ofRawValue(normalValue: Long, unitDiscriminator: Int): Long =
    packNormal(normalValue, unitDiscriminator)

internal fun ofNormalMillis(normalMillis: Long): Long =
    packNormalMillis(normalMillis)

internal fun ofMillis(millis: Long): Long =
    packMillis(millis)

internal fun ofNormalNanos(normalNanos: Long): Long =
    packNormalNanos(normalNanos)

internal fun ofNanos(nanos: Long): Long =
    packNanos(nanos)

internal fun millisToNanos(millis: Long): Long = scaleMillisToNanos(millis)

internal fun nanosToMillis(nanos: Long): Long = scaleNanosToMillis(nanos)

// The lowest bit of the packed value tells the unit: 0 for nanoseconds, 1 for milliseconds
private fun packNormal(normalValue: Long, unitDiscriminator: Int): Long =
    DurationValue((normalValue shl 1) + unitDiscriminator)

private fun packNormalMillis(normalMillis: Long): Long =
    DurationValue((normalMillis shl 1) + 1L)

/**
 * Example: 5 ms is within range, becomes 5,000,000 ns and packs to 10,000,000 with low bit 0. The
 * same count passed to packNormalMillis packs to 11.
 */
private fun packMillis(millis: Long): Long =
    when (millis) {
        in -4611686018426L..4611686018426L -> packNormalNanos(scaleMillisToNanos(millis))
        else -> packNormalMillis(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

private fun packNormalNanos(normalNanos: Long): Long =
    DurationValue(normalNanos shl 1)

private fun packNanos(nanos: Long): Long =
    when (nanos) {
        in -4611686018426999999L..4611686018426999999L -> packNormalNanos(nanos)
        else -> packNormalMillis(scaleNanosToMillis(nanos))
    }

private fun scaleMillisToNanos(millis: Long): Long =
    millis * 1000000

private fun scaleNanosToMillis(nanos: Long): Long =
    nanos / 1000000

internal fun ofIntUnit(intValue: Int, sourceUnit: DurationUnit): Long =
    when {
        // An Int in seconds or a finer unit is at most about 2.1e18 ns, which is under the
        // nanosecond bound, so no range check is needed.
        sourceUnit <= DurationUnit.SECONDS -> packNormalNanos(intValue.toLong().convertUnitsAlt(sourceUnit, DurationUnit.NANOSECONDS))
        else                  -> ofLongUnit(intValue.toLong(), sourceUnit)
    }

internal fun ofLongUnit(longValue: Long, sourceUnit: DurationUnit): Long {
    // largest storable nanosecond value, expressed in the source unit
    val maxNanosInUnit = 4611686018426999999L.convertUnitsAlt(DurationUnit.NANOSECONDS, sourceUnit)
    return when (longValue) {
        in -maxNanosInUnit..maxNanosInUnit -> packNormalNanos(longValue.convertUnitsAlt(sourceUnit, DurationUnit.NANOSECONDS))
        else -> packNormalMillis(longValue.convertUnits(sourceUnit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L))
    }
}
