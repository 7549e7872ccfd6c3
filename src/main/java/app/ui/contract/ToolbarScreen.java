/*
 * Extends ActivityView with a Toolbar, its title, its visibility and its setup.
 */
package app.ui.contract;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarScreen extends ActivityView {
    Toolbar getToolbar();

    String getScreenTitle();

    boolean isToolbarVisible();

    void setupToolbar();
}
