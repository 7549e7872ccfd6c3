package app.menu;

/**
 * The drawer section a menu entry belongs to; None puts it in the main list.
 */
public enum MenuSection {
    None
}
