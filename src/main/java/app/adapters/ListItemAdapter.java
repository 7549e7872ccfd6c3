/*
 * Fills list rows from any layout by finding the row's first TextView with findText and writing
 * String.valueOf of the item into it; ItemsAdapter uses the same findText for its rows. A row with
 * no TextView is returned unchanged.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List rows inflated from layoutId, each showing its item's text (toString) in the row's first
 * TextView.
 */
public class ListItemAdapter<T> extends ArrayAdapter<T> {
    private final int layoutId;

    public ListItemAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; a new one is inflated without
        // attaching it to parent, which the list does itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView text = findText(row);
        if (text != null) {
            // String.valueOf writes "null" for a null item instead of throwing.
            text.setText(String.valueOf(getItem(position)));
        }
        return row;
    }

    /** The row's first TextView, depth first. */
    public static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a view that is neither a TextView nor a group holding one.
        return null;
    }
}
