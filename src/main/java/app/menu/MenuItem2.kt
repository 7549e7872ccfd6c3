/*
 * Contract for a menu item that can be activated and can report whether it is visible.
 */
package app.menu

interface MenuItem2 {
    fun activate()
    fun isVisible(): Boolean
}
