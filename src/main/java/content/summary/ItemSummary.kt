/*
 * Declares read-only accessors for an item's count, description, title and label, with no default
 * implementations.
 */
package content.summary

interface ItemSummary {
    fun getCount(): Int

    fun getDescription(): String

    fun getTitle(): String

    fun getLabel(): String
}
