/*
 * An ArrayAdapter over KeyValuePair items that shows each pair's value, both in the closed spinner
 * and in its drop-down, while getItem still hands back the whole pair. Both views come from the
 * platform's simple spinner layouts, whose root view is a TextView, which is why the casts in
 * getView and getDropDownView hold.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.support.KeyValuePair;

/**
 * Spinner rows showing each pair's value; the selected item is the pair itself. dropDownWidth,
 * when given (pixels), is the least width of the drop-down rows.
 */
public class KeyAndValueSpinnerAdapter extends ArrayAdapter<KeyValuePair> {
    /**
     * Zero, which the two-argument constructor passes, means no minimum width is set.
     */
    private final float dropDownWidth;

    public KeyAndValueSpinnerAdapter(Context context, List<KeyValuePair> items) {
        this(context, items, 0f);
    }

    public KeyAndValueSpinnerAdapter(Context context, List<KeyValuePair> items, float dropDownWidth) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dropDownWidth = dropDownWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).valueOrEmpty());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).valueOrEmpty());
        // The float is cut to whole pixels, so 120.7 becomes a minimum of 120.
        if (dropDownWidth > 0) {
            view.setMinimumWidth((int) dropDownWidth);
        }
        return view;
    }
}
