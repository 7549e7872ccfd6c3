/*
 * Shows a single invoice line on a read-only scrolling screen. It reads the IsNetto flag (true if
 * absent) and the serialized InvoiceLine from the launching intent, binds both through an
 * InvoiceLineViewModel, and then enables back navigation.
 */
package com.talronor.erpxt.mbr.ui.product.lookup

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import app.ui.binding.BaseScrollTextBinding
import res.R
import app.invoice2.InvoiceLineViewModel

class MbrInvoiceItemDetailsActivity : OpBaseActivity() {
	private var isNetto: Boolean = true
	private lateinit var binding: BaseScrollTextBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.invoice_item_details_activity)
		isNetto = intent.getBooleanExtra("IsNetto", true)
		// The cast to a non-null type throws if the extra is missing.
		val invoiceLine = intent.getSerializableExtra("InvoiceLine") as InvoiceLine<*>

		binding.setModel(InvoiceLineViewModel(invoiceLine, isNetto))

		setupBackNavigation(this)
	}
}
