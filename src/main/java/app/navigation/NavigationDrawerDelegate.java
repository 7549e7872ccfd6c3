/*
 * Contract for a navigation drawer: an implementation sets up the toolbar and its icon, supplies
 * drawer menu items for an item source or as defaults, and links MenuActionToDo values to the
 * activity classes that handle them.
 */
package app.navigation;

import app.dialog2.DrawerMenuItem;
import app.items.ItemSource;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import java.util.ArrayList;

public interface NavigationDrawerDelegate {
	void setupToolbar(Toolbar drawerToolbar, int navIcon);

	ArrayList<DrawerMenuItem> getItems(ItemSource entity);

	boolean canHandle(MenuActionToDo toDo);

	MenuActionToDo getMenuActionFor(Context activity);

	Class<? extends Activity> getActivityClass(MenuActionToDo itemAction);

	void setupToolbarIcon(Toolbar drawerToolbar, int navIcon);

	ArrayList<DrawerMenuItem> getDefaultItems();
}
