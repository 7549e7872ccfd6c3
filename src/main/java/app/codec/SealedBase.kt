package app.codec

/**
 * Base of a sealed state hierarchy.
 */
sealed class SealedBase<out T>
