/*
 * Shows country entries and section headers in a RecyclerView and lets the user narrow them with a
 * text query. The constructor keeps the caller's list as the displayed list and copies it into a
 * full snapshot, and filter rebuilds the displayed list from that snapshot. getItemViewType picks
 * header or row from each item's isHeader flag, onCreateViewHolder inflates the matching holder
 * and onBindViewHolder casts to it, so the three must agree. A tap on a bound row passes its item
 * to the OnCountryClickListener.
 */
package app.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.AppLog;
import app.resources4.R;

import java.util.ArrayList;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

public interface OnCountryClickListener
{
  void onCountryClick( CountryItem item );
}

private Context context;

/**
 * The caller's own list, shown as is; filter clears and refills it, so the caller sees those
 * changes too.
 */
private ArrayList<CountryItem> items;

/**
 * Snapshot taken in the constructor; later changes to the caller's list do not reach it, and
 * filter starts from it in both branches.
 */
private ArrayList<CountryItem> allItems;

private final OnCountryClickListener listener;

private static int TYPE_HEADER = 1;

private static int TYPE_ITEM = 2;

public CountryAdapter(Context context, ArrayList<CountryItem> items, OnCountryClickListener listener) {

  this.context = context;
  this.listener = listener;

  this.items=items;
  allItems = new ArrayList<CountryItem>();
  allItems.addAll( this.items );
}

@Override
public int getItemCount() {
  if (items==null)
    return 0;
  return items.size();
}

@Override
public int getItemViewType(int position) {
  CountryItem item = items.get(position);
  if ( item.isHeader )
    return TYPE_HEADER;
  else
    return TYPE_ITEM;
}

public void filter( String filterText ) {

  // matchesQuery lowercases code and name but not the query, so the query is lowercased here; e.g.
  // "DE" becomes "de" and matches code "DE". A null filterText throws here.
  filterText = filterText.toLowerCase(Locale.getDefault());
  items.clear();

  // An empty query restores every item, headers included; any other query drops the headers,
  // because matchesQuery rejects them.
  if ( filterText.isEmpty() ) {
    items.addAll( allItems );
  } else {
    for ( CountryItem item : allItems ) {
      if ( item.matchesQuery(filterText) ) {
        items.add( item );
      }
    }
  }
  notifyDataSetChanged();
}

class CountryViewHolder extends RecyclerView.ViewHolder
 implements View.OnClickListener
{

  private TextView codeView;

  private TextView nameView;

  CountryViewHolder(View itemView) {
    super(itemView);
    codeView = itemView.findViewById(R.id.codeView);
    nameView = itemView.findViewById(R.id.nameView);
    // Registers the holder itself, which only logs the tapped item's code; fillCountry replaces
    // this listener when the row is bound.
    itemView.setOnClickListener(this);
  }

  private void fillCountry(int position) {
    final CountryItem item = items.get(position);

    codeView.setText( item.code );
    nameView.setText( item.name );
    // Replaces the holder's own listener, so a tap on a bound row reports the captured item to the
    // adapter's listener instead of logging.
    itemView.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        notifyItemClick( item, v );
      }
    });
  }

  private void notifyItemClick(CountryItem item, View v)
  {
    listener.onCountryClick( item );
  }

  @Override
  public void onClick(View v)
  {
    int position = this.getAdapterPosition();
    CountryItem item = items.get(position);
    AppLog.logDebug( item.code );
  }

}

class HeaderViewHolder extends RecyclerView.ViewHolder {

  private TextView titleView;

  HeaderViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.headerHintText);
  }

  private void fillHeader(int position) {
    final CountryItem item = items.get(position);
    // Header items keep their title in code, not in name.
    titleView.setText( item.code );
  }

}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
{
  if (viewType == TYPE_HEADER ) {
    View view = LayoutInflater.from(context)
                              .inflate(R.layout.country_separator, parent, false);
    return new HeaderViewHolder(view);
  } else {
    View view = LayoutInflater.from(context)
                              .inflate(R.layout.country_list_row, parent, false);
    return new CountryViewHolder(view);
  }
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
  // Uses the same type test as onCreateViewHolder, so the cast matches the holder created for this
  // position.
  if (getItemViewType(position) == TYPE_HEADER)
    ((HeaderViewHolder)holder).fillHeader(position);
  else
    ((CountryViewHolder)holder).fillCountry(position);
}

}
