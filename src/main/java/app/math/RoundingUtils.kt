package app.math

object RoundingUtils : RoundingBase() {

    /**
     * Rounds a double to the nearest integer
     *
     * @param value a value to round
     * @return rounded value according to [java.lang.Math.round]
     * @throws IllegalArgumentException When value is NaN
     */
    fun roundToInt(value: Double): Int = when {
        value.isNaN() -> {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        // Clamps before calling Math.round. For example, 3.0E10 gives Int.MAX_VALUE instead of a
        // wrapped long-to-int cast.
        value > Int.MAX_VALUE -> {
            Int.MAX_VALUE
        }

        value < Int.MIN_VALUE -> {
            Int.MIN_VALUE
        }

        else -> {
            // Halves round up, so 2.5 gives 3 and -2.5 gives -2.
            Math.round(value).toInt()
        }
    }

    /**
     * Rounds a float to the nearest integer
     *
     * @param value a value to round
     * @return rounded value according to [java.lang.Math.round]
     * @throws IllegalArgumentException When value is NaN
     */
    fun roundToInt(value: Float): Int = when {
        value.isNaN() -> {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        else -> {
            // Math.round(Float) already saturates at the Int range, so this branch needs no
            // clamping.
            Math.round(value)
        }
    }

    /**
     * Rounds a double to the nearest long
     *
     * @param value a value to round
     * @return rounded value according to [java.lang.Math.round]
     * @throws IllegalArgumentException when value is NaN
     */
    fun roundToLong(value: Double): Long = when {
        value.isNaN() -> {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        else -> {
            // Math.round(Double) saturates at the Long range.
            Math.round(value)
        }
    }
}
