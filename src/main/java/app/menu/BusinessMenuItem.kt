/*
 * Base for menu items bound to a list menu factory, exposing that factory's parent list as filter.
 */
package app.menu

import app.list.filter.ListMenuFactory
import app.list.filter.MainListFragment
import com.talronor.erpxt.base.model.BusinessBase

abstract class BusinessMenuItem<BusinessType : BusinessBase>(val menu: ListMenuFactory<BusinessType>) : MenuItemBase(), MenuItem2 {
    val filter: MainListFragment<BusinessType, *> = menu.parentList
}
