package app.list.filter;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The stored filter of one list: the search text and the filter data holder, kept per bag name.
 * A bag travels to the filter screen as the "Filter" extra, hence Serializable.
 */
public interface FilterBag extends Serializable {

    void closeFilter(String tag);

    void clearFilter();

    void saveFilterText(String currentFilter);

    String getFilterText();

    /** The server filter built from the stored filter data. */
    String getFilterName();

    /** Whether the filter panel shows a close icon for this entry. */
    boolean applyFilterValue(String key, String value);

    /** The labels of the active filters, keyed by filter tag. */
    LinkedHashMap<String, String> getFilterValues();

    Serializable loadFilterData();

    void saveFilterData(Serializable filterDataToSave);
}
