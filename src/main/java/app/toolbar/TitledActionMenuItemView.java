package app.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A toolbar action that shows its title beside its icon: the app's icons are plain placeholders, so the word says
 * what the action does. The toolbars inflate it through res/layout/abc_action_menu_item_layout.xml, which takes
 * the place of the library's layout of that name; AppCompat's own view shows the title of an action with an icon
 * only on wide screens.
 */
public class TitledActionMenuItemView extends ActionMenuItemView {

    public TitledActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);
        showTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showTitle();
    }

    private void showTitle() {
        MenuItemImpl item = getItemData();
        if (item != null) {
            setText(item.getTitle());
        }
    }
}
