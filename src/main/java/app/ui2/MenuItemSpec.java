package app.ui2;

/**
 * One toolbar menu entry: its id, title and icon resources, how it shows on the toolbar (action,
 * a MenuItem.SHOW_AS_ACTION_* value) and the modes it shows in.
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
        this.showAsAction = action;
    }
}
