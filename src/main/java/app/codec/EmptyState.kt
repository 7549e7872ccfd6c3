package app.codec

/**
 * State without any value.
 */
object EmptyState : SealedBase<Any>()
