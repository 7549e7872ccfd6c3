/*
 * Adds going home, refreshing and reaching a progress host to ToolbarScreen.
 */
package app.ui.contract;

public interface NavigableScreen extends ToolbarScreen {
    void showHome();

    ActivityHost getProgress();

    void refresh();
}
