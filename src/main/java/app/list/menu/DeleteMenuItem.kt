package app.list.menu

import app.list.filter.ListMenuFactory
import app.menu.BusinessMenuItem
import com.talronor.erpxt.base.model.BusinessBase

/**
 * Toolbar action that deletes the selected rows through the list's delete helper; shown while the
 * selection can be deleted.
 */
class DeleteMenuItem<BusinessType : BusinessBase>(menu: ListMenuFactory<BusinessType>) : BusinessMenuItem<BusinessType>(menu) {

    override fun activate() {
        filter.onDeleteClick()
    }

    override fun isVisible(): Boolean = filter.canDeleteSelection()
}
