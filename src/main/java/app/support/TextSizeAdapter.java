/*
 * ArrayAdapter whose rows show each item's toString, with an optional fixed pixel text size and a
 * text color dimmed when the parent is disabled. The row layout's root must be a TextView, because
 * getView casts to it.
 */
package app.support;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TextSizeAdapter<T> extends ArrayAdapter<T> {

  /**
   * 0 means no override, so the size from the layout is kept.
   */
  private float textSize;

  public TextSizeAdapter(Context context, int textViewResourceId, List<T> objects) {
    super(context, textViewResourceId, objects);
  }

  public TextSizeAdapter(Context context, int textViewResourceId, List<T> objects, float textSize) {
    this(context, textViewResourceId, objects);
    this.textSize = textSize;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view = (TextView) super.getView(position, convertView, parent);
    if (this.textSize > 0) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }
    // Both colors are black with alpha 0xde (about 87%) when enabled and 0x8a (about 54%) when
    // disabled.
    int textColor = parent.isEnabled() ? 0xde000000 : 0x8a000000;
    view.setTextColor(textColor);
    T item = getItem(position);
    // The text is set again from toString on every bind, so recycled rows never show stale
    // content.
    view.setText(item.toString());
    return view;
  }
}
