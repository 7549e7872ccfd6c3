package app.list.menu

import app.list.filter.ListMenuFactory
import app.menu.BusinessMenuItem
import com.talronor.erpxt.base.model.BusinessBase

/**
 * The list's filter action: opens the list's filter screen; always shown.
 */
class RefreshMenuItem<BusinessType : BusinessBase>(menu: ListMenuFactory<BusinessType>) : BusinessMenuItem<BusinessType>(menu) {

    override fun activate() {
        filter.openFilterDialog()
    }

    override fun isVisible(): Boolean = true
}
