/*
 * Mutable data holder for one drawer menu entry. Callers read and set its public fields directly,
 * and the short constructor fills the parent, section and flags with defaults.
 */
package app.dialog2;

import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import app.menu.MenuSection;

public class DrawerMenuItem {

    public DrawerMenuItem() { }

    public DrawerMenuItem(int iconResId, String title, MenuActionToDo action, int orderIndex) {
        // Delegates with no parent action, no section, no divider and closeOnSelect set to false.
        this(MenuActionToDo.None, iconResId, title, action, false, orderIndex, MenuSection.None, false);
    }

    public DrawerMenuItem(MenuActionToDo parentAction, int iconResId, String title, MenuActionToDo action, boolean closeOnSelect, int orderIndex, MenuSection menuSection, boolean hasDivider) {
        this();
        this.parentAction = parentAction;
        this.iconResId = iconResId;
        this.title = title;
        this.action = action;
        this.orderIndex = orderIndex;
        this.menuSection = menuSection;
        this.closeOnSelect = closeOnSelect;
        this.hasDivider = hasDivider;
    }

    public int iconResId = 0;
    public String title = "";
    public MenuActionToDo action = MenuActionToDo.None;
    public int orderIndex = -1;
    public MenuSection menuSection = MenuSection.None;
    public boolean closeOnSelect = false;
    /**
     * Neither constructor sets showBadge or isSelected; both stay false until a caller assigns
     * them.
     */
    public boolean showBadge = false;
    public boolean hasDivider = false;
    public boolean isSelected = false;
    /**
     * Unlike the other fields it has no initializer, so the no-argument constructor leaves it
     * null.
     */
    public MenuActionToDo parentAction;
}
