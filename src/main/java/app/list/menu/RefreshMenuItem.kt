package app.list.menu

import app.list.filter.ListMenuFactory
import app.menu.BusinessMenuItem
import com.talronor.erpxt.base.model.BusinessBase

/**
 * Toolbar action that reloads the list it belongs to; always shown.
 */
class RefreshMenuItem<BusinessType : BusinessBase>(menu: ListMenuFactory<BusinessType>) : BusinessMenuItem<BusinessType>(menu) {

    override fun activate() {
        filter.refresh()
    }

    override fun isVisible(): Boolean = true
}
