/*
 * Opens the customer list in lookup mode, filtered to one customer kind, and reads the chosen
 * customer back. The filter is sent as the kind's integer value. On the way back, a cancelled
 * result or missing data gives customer id 0 and action 0. A missing extra also defaults to 0, so
 * callers must treat 0 as nothing chosen.
 */
package app.customer.lookup

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talronor.erpxt.base.model.enums.CustomerKind
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity

/**
 * Kontrakt dla wyboru kontrahenta z listy w trybie wyboru (Lookup).
 */
class CustomerLookupContract : ActivityResultContract<CustomerKind, CustomerLookupResult>() {

    override fun createIntent(context: Context, customerKindFilter: CustomerKind): Intent =
        Intent(context, MbrCustomerListActivity::class.java).apply {
            putExtra("LookupMode", true)
            putExtra("CustomerKindFilter", customerKindFilter.intValue)
        }

    override fun parseResult(resultCode: Int, resultData: Intent?): CustomerLookupResult {
        if (resultCode != Activity.RESULT_OK || resultData == null) return CustomerLookupResult(0, 0)
        return CustomerLookupResult(
            customerId = resultData.getIntExtra("ID", 0),
            actionAfterUpdate = resultData.getIntExtra("ActionAfterUpdate", 0)
        )
    }
}
