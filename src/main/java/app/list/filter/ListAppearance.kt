package app.list.filter

/** How a list's toolbar icons are drawn: inverted while its screen is in selection mode. */
class ListAppearance(private val inverted: Boolean) {
    fun isInverted(): Boolean = inverted
}
