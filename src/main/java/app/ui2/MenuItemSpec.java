package app.ui2;

import android.view.MenuItem;

/**
 * One toolbar menu entry: its id, title and icon resources, the action it starts and the modes it
 * shows in. An entry shown in selection mode is also kept on the toolbar as an action icon.
 */
public class MenuItemSpec {
    public final int id;
    public final int title;
    public final int iconResId;
    public final boolean showInSelection;
    public final int action;
    public final boolean showInMultiSelect;
    public final int showAsAction;
    public boolean enabled = true;

    public MenuItemSpec(int id, int title, int iconResId, boolean showInSelection, int action, boolean showInMultiSelect) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.showInSelection = showInSelection;
        this.action = action;
        this.showInMultiSelect = showInMultiSelect;
        this.showAsAction = showInSelection ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER;
    }
}
