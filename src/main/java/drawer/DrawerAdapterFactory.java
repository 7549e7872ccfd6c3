package drawer;

import android.content.Context;

import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import java.util.ArrayList;

import app.activity.BaseApplication;
import app.dialog2.DrawerMenuItem;
import app.navigation.NavigationDrawerDelegate;

/**
 * Builds the drawer adapters of one screen from the app's drawer delegate: the main items, or the
 * context (default) items while the context row is active, or the sub items of a selected item.
 * The screen's own entry starts selected.
 */
public class DrawerAdapterFactory {

    private final Context context;
    private final int layoutId;
    private DrawerAdapter adapter;
    private MenuActionToDo builtFor;
    private MenuActionToDo selected;

    public DrawerAdapterFactory(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * A null item (the initial or toggled menu) always rebuilds; a selected item rebuilds when it
     * opens another menu than the one shown.
     */
    public boolean needsRefresh(DrawerMenuItem selItem) {
        if (adapter == null || selItem == null) return true;
        return selItem.action != builtFor;
    }

    public DrawerAdapter createAdapter(DrawerMenuItem selItem, DrawerItemState state) {
        NavigationDrawerDelegate delegate = BaseApplication.getAppComponents().getNavigationDrawerDelegate();
        if (selected == null) selected = delegate.getMenuActionFor(context);

        ArrayList<DrawerMenuItem> items;
        if (selItem != null) {
            items = new ArrayList<>();
            for (DrawerMenuItem item : delegate.getItems(null)) {
                if (item.parentAction == selItem.action) items.add(item);
            }
        } else if (state == DrawerItemState.Active) {
            items = delegate.getDefaultItems();
        } else {
            items = delegate.getItems(null);
        }

        for (DrawerMenuItem item : items) {
            item.isSelected = item.action == selected;
        }

        builtFor = selItem == null ? null : selItem.action;
        adapter = new DrawerAdapter(context, layoutId, items, state);
        return adapter;
    }

    /**
     * Marks the item as the selected one of the shown menu.
     */
    public void select(DrawerMenuItem item) {
        selected = item.action;
        if (adapter == null) return;
        for (DrawerMenuItem it : adapter.getItems()) {
            it.isSelected = it == item;
        }
        adapter.notifyDataSetChanged();
    }
}
