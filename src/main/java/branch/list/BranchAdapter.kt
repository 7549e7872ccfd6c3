/*
 * Binds a fixed list of accounting-office branches to RecyclerView rows. Each holder gets one
 * inflated row layout, and each row's four text views are filled from the branch's number, street,
 * postal code with city, and province.
 */
package branch.list

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorIds
import app.resources4.ResourceIds
import com.talronor.erpxt.base.model.AccountingOfficeDetails

class BranchAdapter(private val branches: List<AccountingOfficeDetails.Branch>) : RecyclerView.Adapter<BranchViewHolder>() {
    /**
     * Both this field and context are set in onCreateViewHolder from the parent's context, so
     * reading them before the first holder is created throws.
     */
    lateinit var resources: Resources
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(ColorIds.branch_list_item, parent, false)
        context = parent.context
        resources = context.resources
        return BranchViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BranchViewHolder, position: Int) {
        val branch = branches[position]
        with(holder) {
            branchNoView.text = context.getString(ResourceIds.BranchNoTemplate, branch.rowNumber.toString())
            streetView.text = branch.street

            // Commas are removed from the template before formatting. The zip code is passed as
            // the first format argument and the city as the second.
            val pattern = context.getString(ResourceIds.PostalCodeCityTemplate).replace(",", "")
            cityZipView.text = String.format(pattern, branch.zipCode, branch.city)

            provinceView.text = branch.province
        }
    }

    override fun getItemCount() = branches.size
}
