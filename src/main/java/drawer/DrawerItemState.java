package drawer;

/**
 * State of the context row at the top of the drawer (row 0, which toggles the menus): no context
 * to toggle, the context menu shown, or the main menu shown.
 */
public enum DrawerItemState {
    NotExists,
    Active,
    NoActive
}
