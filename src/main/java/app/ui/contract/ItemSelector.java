/*
 * Adds selecting an item by its position to a LayoutScreen.
 */
package app.ui.contract;

public interface ItemSelector extends LayoutScreen {
    void selectItem(int position);
}
