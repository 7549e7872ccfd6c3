/*
 * Extends ActivityView with empty and loaded states and a list of integer ids.
 */
package app.ui.contract;

import java.util.List;

public interface ApiResultView extends ActivityView {
    boolean isEmptyState();

    boolean isLoaded();

    List<Integer> getIds();
}
