package app.menu

/**
 * Base of the menu entries that belong to a list screen.
 */
abstract class MenuItemBase
