/*
 * Holds what FragmentToolbarManager needs to set up a toolbar: a search listener, menu items, a
 * title given as a resource id or a string, and the view ids of the toolbar and its search field.
 * ToolbarConfigBuilder collects these with chained setters, and build passes them to the
 * constructor. The builder does not set the two view ids, which keep their defaults unless changed
 * on the built object.
 */
package app.toolbar

import androidx.annotation.StringRes
import app.resources4.StringIds
import app.ui2.MenuActionItem
import com.talronor.erpxt.base.ui.controls.ToolbarSearchEditTextXt

class ToolbarConfig(
    val searchListener: ToolbarSearchEditTextXt.OnSearchListener?,
    val menuItems: List<MenuActionItem>? = null,
    @StringRes val titleResId: Int = -1,
    val titleStr: String? = null
) {
    /**
     * A value of -1 makes applyConfig stop before applying the listener, title and icon.
     */
    var toolbarId: Int = StringIds.toolbar
    var searchViewId: Int = StringIds.toolbar_search

    class ToolbarConfigBuilder {
        private var searchListener: ToolbarSearchEditTextXt.OnSearchListener? = null
        private var menuItems: List<MenuActionItem>? = null
        /**
         * Set directly as properties, not through chained setters.
         */
        var titleStr: String? = null
        @StringRes var titleResId: Int = -1
        fun setMenuItems(menuItems: List<MenuActionItem>?): ToolbarConfigBuilder {
            this.menuItems = menuItems
            return this
        }
        fun setSearchListener(listener: ToolbarSearchEditTextXt.OnSearchListener?): ToolbarConfigBuilder {
            this.searchListener = listener
            return this
        }




        fun build() = ToolbarConfig(searchListener = searchListener,
            menuItems = menuItems,
            titleResId = titleResId , titleStr = titleStr)
    }

    companion object
}
