/*
 * Row contract SelectableListAdapter uses for text, filtering, selection and row type.
 */
package app.ui2

interface ListItem {
	
	val description: String
	fun contains(charText: String): Boolean
	fun isSelected(selectedItemId: Int?): Boolean
	val symbol: String
	val isEmptyListItem: Boolean
	val isTitleOnly: Boolean
}
