package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** Converts the receiver from [sourceUnit] to [targetUnit] through their `TimeUnit`s. */
internal fun Long.convertUnits(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())

/**
 * Same conversion as convertUnits; TimeUnit.convert truncates and saturates on overflow.
 */
internal fun Long.convertUnitsAlt(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
