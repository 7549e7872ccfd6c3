/*
 * Backs a RecyclerView list in which items flagged isNew act as section headers and the rest are
 * checkable rows, with text filtering over symbol and description. visibleItems is what the list
 * shows and allItems is the full list. Both start as the same list; filtering replaces only
 * visibleItems. The selection methods walk allItems, so rows hidden by a filter still count. A row
 * click toggles its item, applies the exclusion passes, then asks the host activity to refresh its
 * subtitle. When config.readOnly is set, nothing changes selection.
 */
package app.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources1.AppLayoutIds;
import app.resources1.AppViewIds;

import com.talronor.erpxt.base.model.jpk.JpkProcedureType;

import java.util.ArrayList;

public class DocumentSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Serves both as the inflation context for rows and as the activity told to update its
     * subtitle after each toggle.
     */
    private JpkSymbolsActivity host;
    private ArrayList<JpkProcedureItem> visibleItems;
    private ArrayList<JpkProcedureItem> allItems;
    private JpkFilter config;
    private static int headerViewType = 1;
    private static int itemViewType = 2;

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HeaderViewHolder(View header) {
            super(header);
            titleView = header.findViewById(AppViewIds.v1);
        }

        private void bindHeaderText(int position) {
            JpkProcedureItem item = visibleItems.get(position);
            titleView.setText(item.symbol);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView descriptionView;
        private CheckBox checkBox;

        ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(AppViewIds.r1);
            nameView = itemView.findViewById(AppViewIds.c1);
            descriptionView = itemView.findViewById(AppViewIds.V0);
            // In read-only mode the box is disabled and no listener is attached, so rows cannot be
            // toggled.
            if (config.readOnly) {
                checkBox.setEnabled(false);
            }
            else {
                checkBox.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }
        }

        private void bindItemText(int position) {
            JpkProcedureItem item = visibleItems.get(position);
            checkBox.setChecked(item.isSelected());
            nameView.setText(item.symbol);
            descriptionView.setText(item.description);
        }

        @Override
        public void onClick(View view) {
            if (config.readOnly) {
                return;
            }
            int position = getAdapterPosition();
            JpkProcedureItem item = visibleItems.get(position);
            // The exclusion passes below run only when turning an item on, so unticking never
            // touches other items.
            boolean isSelected = !item.isSelected();
            if (isSelected) {
                if (item.type == JpkProcedureType.DocumentType) {
                    // Example: document-type item A is ticked and document-type row B is clicked,
                    // so A is unticked here. Outside product mode, a ticked item of another type
                    // stays ticked. Both passes skip items that share B's symbol.
                    clearOtherDocumentSelections(item.symbol);
                }
                clearOtherSelections(item.symbol);
            }
            item.setSelected(isSelected);
            // Set directly because, when neither pass runs, no rebind is requested for this row.
            checkBox.setChecked(isSelected);
            host.updateSubtitle();
        }
    }

    public DocumentSelectionAdapter(JpkSymbolsActivity host, ArrayList<JpkProcedureItem> items, JpkFilter config) {
        this.host = host;
         this.allItems = items;
         this.visibleItems = items;
         this.config = config;
    }

    private void clearOtherDocumentSelections(String symbol) {
        if (config.readOnly) {
            return;
        }
        // Walks allItems, so document-type items hidden by the current filter are unticked too.
        for (JpkProcedureItem it : allItems) {
            if (it.type == JpkProcedureType.DocumentType && !it.symbol.equals(symbol) && it.isSelected()) {
                it.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    private void clearOtherSelections(String symbol) {
        if (config.readOnly) {
            return;
        }
        // Only in product mode does a new tick untick every other item of any type, so clicks
        // leave one symbol ticked at a time.
        if (!config.product) {
            return;
        }
        for (JpkProcedureItem it : allItems) {
            if (it.symbol.equals(symbol)) {
                continue;
            }
            if (it.isSelected()) {
                it.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The Android Filter calls performFiltering off the main thread and publishResults
                // on it. An empty query returns allItems itself, not a copy, so clearing the
                // search restores the original list.
                String charString = charSequence.toString();
                ArrayList<JpkProcedureItem> resultItems;
                if (charString.isEmpty()) {
                    resultItems = allItems;
                } else {
                    resultItems = matchItems(charString);
                }

                FilterResults filteredResults = new FilterResults();
                filteredResults.values = resultItems;
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Selection state lives on the shared item objects, so ticks survive a change of
                // filter.
                visibleItems = (ArrayList<JpkProcedureItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    // Headers not followed by any matching item before the next header are dropped.
    private ArrayList<JpkProcedureItem> matchItems(String pattern) {
        // Example: [H1, x "abc", H2, y "def"] with pattern "ab". H1 becomes lastHeader, x matches
        // and clears it, H2 becomes lastHeader, y fails, and the final check drops H2, giving [H1,
        // x]. A header's own text is never matched.
        String searchKey = pattern.toLowerCase();
        ArrayList<JpkProcedureItem> headersToDelete = new ArrayList<>();
        ArrayList<JpkProcedureItem> matchedResults = new ArrayList<>();
        JpkProcedureItem lastHeader = null;
        for (JpkProcedureItem item : allItems) {
            if (item.isNew) {
                if (lastHeader != null) {
                    headersToDelete.add(lastHeader);
                }
                matchedResults.add(item);
                lastHeader = item;
                continue;
            }
            // Symbol is compared in lower case. Description is also compared in lower case.
            if (item.symbol.toLowerCase().contains(searchKey.toLowerCase()) || item.description.toLowerCase().contains(searchKey)) {
                matchedResults.add(item);
                lastHeader = null;
            }
        }
        if (lastHeader != null) {
            headersToDelete.add(lastHeader);
        }
        for (JpkProcedureItem item : headersToDelete) {
            matchedResults.remove(item);
        }
        return matchedResults;
    }

    @Override
    public int getItemCount() {
        // Null when the adapter was built with a null list.
        if (visibleItems == null) {
            return 0;
        }
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        JpkProcedureItem item = visibleItems.get(position);
        if (item.isNew) {
            return headerViewType;
        }
        return itemViewType;
    }

    public ArrayList<String> getSelectedNames() {
        ArrayList<String> selected = new ArrayList<>();
        // Lists the symbols of every ticked item in list order, including items hidden by the
        // filter; items that share a symbol give repeated entries.
        for (JpkProcedureItem item : allItems) {
            if (item.isSelected()) {
                selected.add(item.symbol);
            }
        }
        return selected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder building the matching holder for each view type.
        int type = getItemViewType(position);
        if (type == headerViewType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bindHeaderText(position);
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindItemText(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == headerViewType) {
            View headerView = LayoutInflater.from(host).inflate(AppLayoutIds.D, viewGroup, false);
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(host).inflate(AppLayoutIds.x, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Counts ticked document-type items across allItems, whether filtered out or not, and returns
     * true from two upward.
     */
    public boolean hasMultipleDocuments() {
        int counter = 0;
        for (JpkProcedureItem item : allItems) {
            if (item.type == JpkProcedureType.DocumentType && item.isSelected()) {
                counter++;
            }
        }
        return counter > 1;
    }
}
