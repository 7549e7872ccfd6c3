/*
 * Adapts one customer summary to a list row. createItemView inflates the row binding.
 * bindViewHolder stores that binding, hands this item to it and picks the icon by legal entity
 * type. getNipText builds a labelled tax-number text from the summary's Nip and NipPrefix, with
 * separate labels for natural persons and companies.
 */
package app.customer.list

import android.view.ViewGroup
import app.activity.BaseApplication
import app.binding.RegionSettings
import app.binding.ResourceUtils
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.ui.binding.CustomerBindingBase
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter
import com.talronor.erpxt.base.model.LegalEntityType
import com.talronor.erpxt.base.model.customer.CustomerSummary

class CustomerSummaryItem(data: CustomerSummary) : DataItemAdapter<CustomerSummary, CustomerBindingBase>(data) {

    /**
     * Set in bindViewHolder; updateIcon reads it, so it must not run before a bind.
     */
    private lateinit var viewBinding: CustomerBindingBase

    fun getNipText() : String {
        var nip: String = data.Nip
        var text: String
        // A non-empty prefix is joined to the number with a space, e.g. prefix "AB" and Nip "123"
        // give "AB 123".
        if(data.NipPrefix != null && data.NipPrefix!!.isNotEmpty()){
            nip = data.NipPrefix + " " + data.Nip
        }
        val isNipSet = (nip.trim().length > 0)
        // A number that is blank after trimming yields a single space rather than a label.
        text = " "
        if (isNipSet) {
            if (data.CustomerType == LegalEntityType.NaturalPerson) {
                text = ResourceUtils.getFormattedString(BaseApplication.getAppContext(), StringRes.nipLabelPerson, nip)
            } else {
                // Only this non-person branch passes the number through RegionSettings.sanitize
                // before formatting.
                text = ResourceUtils.getFormattedString(BaseApplication.getAppContext(), StringRes.nipLabelCompany, RegionSettings.sanitize(nip))
            }
        }
        return text
    }

    private fun updateIcon() {
        if (data.CustomerType == LegalEntityType.NaturalPerson) {
            viewBinding.icon.setImageDrawable(ResourceUtils.getDrawableById(DrawableIds.naturalPersonIcon))
        } else {
            viewBinding.icon.setImageDrawable(ResourceUtils.getDrawableById(DrawableIds.companyIcon))
        }
    }

    override fun bindViewHolder(holder: BindingViewHolder<CustomerBindingBase>) {
        viewBinding = holder.binding
        viewBinding.setCustomer(this)
        updateIcon()
    }

    override fun createItemView(viewGroup: ViewGroup): CustomerBindingBase {
        return CustomerBindingBase.inflate(getLayoutInflater(viewGroup), viewGroup, false);
    }
}
