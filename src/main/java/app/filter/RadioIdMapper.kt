package app.filter

/** Maps values to the ids of the radio buttons that choose them, and back. */
abstract class RadioIdMapper<T> {

    private val sortMap: Map<T, Int> by lazy { buildSortMap() }

    /** Each value with the id of its radio button. */
    abstract fun buildSortMap(): Map<T, Int>

    /** The radio button id of [value]; null when it has none. */
    fun radioIdFor(value: T): Int? = sortMap[value]

    /** The value whose radio button has [radioId]; null when no value has it. */
    fun valueFor(radioId: Int): T? = sortMap.entries.firstOrNull { it.value == radioId }?.key
}
