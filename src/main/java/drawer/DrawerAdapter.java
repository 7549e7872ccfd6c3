package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import java.util.List;

import app.dialog2.DrawerMenuItem;

/**
 * Rows of the navigation drawer. Row 0 is the context row (its state tells whether a context
 * menu exists and is shown); the drawer items follow from row 1.
 */
public class DrawerAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<DrawerMenuItem> items;
    private final DrawerItemState state;

    public DrawerAdapter(Context context, int layoutId, List<DrawerMenuItem> items, DrawerItemState state) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.state = state;
    }

    /**
     * List position of the item with the given action, or -1 when the menu does not hold it.
     */
    public int positionOf(MenuActionToDo action) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).action == action) return i + 1;
        }
        return -1;
    }

    public List<DrawerMenuItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? state : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        ImageView icon = view.findViewById(android.R.id.icon);
        TextView title = view.findViewById(android.R.id.text1);

        if (position == 0) {
            // The context row is there only while a context exists.
            view.setVisibility(state == DrawerItemState.NotExists ? View.GONE : View.VISIBLE);
            view.setActivated(state == DrawerItemState.Active);
            if (title != null) title.setText("");
            if (icon != null) icon.setImageDrawable(null);
            return view;
        }

        DrawerMenuItem item = items.get(position - 1);
        view.setVisibility(View.VISIBLE);
        view.setActivated(item.isSelected);
        if (title != null) title.setText(item.title);
        // The drawer items carry their icon in iconResId.
        if (icon != null) {
            if (item.iconResId != 0) icon.setImageResource(item.iconResId);
            else icon.setImageDrawable(null);
        }
        return view;
    }
}
