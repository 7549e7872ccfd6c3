package app.list.filter

/** A list that can redraw its rows after the selection mode ends. */
interface ListRefreshable<T> {
    fun refresh()
}
