package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import app.adapters.ListItemAdapter;
import app.generated.res.LayoutIds;
import app.support.KeyValuePair;

/**
 * Rows of a selection list, each showing its item's text (toString, a KeyValuePair's value); the row at selectedIndex is
 * shown selected, and a tapped row reports its position to the listener.
 */
public class ItemsAdapter<T> extends RecyclerView.Adapter<ItemsAdapter.RowHolder> {
    private final List<T> items;
    private int selectedIndex = -1;
    private IntConsumer listener;

    public ItemsAdapter(List<T> items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntConsumer listener) {
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.getListItem(), parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (holder.text != null) {
            T item = items.get(position);
            // a key-value option shows its name, as the spinner that opened the list shows the picked one
            holder.text.setText(item instanceof KeyValuePair ? ((KeyValuePair) item).valueOrEmpty() : String.valueOf(item));
        }
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.accept(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(View row) {
            super(row);
            this.text = ListItemAdapter.findText(row);
        }
    }
}
