/*
 * Adapts the shared product lookup/edit screen to a layout made of a ScreenBinding shell with a
 * FormBinding nested in its container. findControls maps the form's views onto the base class's
 * control fields and routes their clicks to base actions, and onRequestCreated binds the product
 * fields and spinners to a DataBinder. Opening or closing search mode recolors the toolbar and its
 * icons through applyPanelState. Search result counts drive the empty-list message and the
 * floating button. Several overrides re-hide optionalSection after base logic runs, and going back
 * asks for confirmation only when the form is dirty.
 */
package com.talronor.erpxt.mbr.ui.product.lookup

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.iterator
import app.binding.DataBinder
import app.binding.ResourceUtils
import com.talronor.erpxt.base.model.UnitOfMeasurment
import com.talronor.erpxt.base.model.product.ProductType
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import common.KeyAndValue
import app.ui.binding.FormBinding
import app.ui.binding.ScreenBinding
import app.dialog2.DialogInputType
import app.dialog2.DialogUtils
import product.ProductItemLookup_EditActivity as ProductLookupActivity
import res.R

class MbrProductItemLookupEditActivity : ProductLookupActivity() {
	private lateinit var viewBinding: FormBinding
	/**
	 * Typed views of the binding's spinners. They are null until findControls sets them and are
	 * dereferenced with !! in onRequestCreated.
	 */
	private var rateSpinner: OpSpinnerOnEditText<KeyAndValue>? = null
	private var unitSpinner: OpSpinnerOnEditText<UnitOfMeasurment>? = null
	private var productTypeSpinner: OpSpinnerOnEditText<ProductType>? = null
	private lateinit var baseViewBinding: ScreenBinding
	/**
	 * Holds the latest empty state of the search results so that showSearchTab can restore the
	 * empty-list message.
	 */
	private var isListEmpty = false

	/**
	 * The toolbar arrow goes through onBeforeBack, so a dirty form is confirmed before closing
	 * instead of closing directly.
	 */
	override fun setupBackNavigation(currentActivity: Activity) {
		toolbar.apply {
			setNavigationIcon(R.drawable.navigationBack)
			setNavigationOnClickListener {
				onBeforeBack()
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Results of requests 3005 and 3006 change the lookup data
		if ((requestCode == 3005 || requestCode == 3006) && resultCode == Activity.RESULT_OK) {
			reloadLookupData()
		}
	}

	private fun reloadLookupData() {
		getController().setReloadPending(true)
		getController().reloadData()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setupBackNavigation(this)

		// The toolbar colors start out matching the search panel's initial visibility; the !!
		// throws if the layout has no search_panel.
		if (findViewById<View>(R.id.search_panel)!!.visibility == View.VISIBLE) {
			applyPanelState(true)
		} else {
			applyPanelState(false)
		}

		lifecycle.addObserver(SoftInputAssistLifecycle())
	}

	/**
	 * Leaving the search tab always lands on the product edit tab.
	 */
	override fun exitSearchTab() {
		selectProductTab()
	}

	/**
	 * A clean form finishes as cancelled at once, while a dirty form shows a confirmation dialog
	 * first.
	 */
	override fun onBeforeBack() {
		if (isDirty()) askForConfirmation() else finishCancelled()
	}

	override fun onKeyboardHidden() {
		super.onKeyboardHidden()
		// The optional section is hidden again after the keyboard hides, the panel toggles, the
		// search size changes and visibility updates.
		setViewVisibilityValue(R.id.optionalSection, View.GONE)
	}

	/**
	 * Left empty, so field text size does not change with content length on this screen.
	 */
	override fun adjustTextSizeByLength(view: OpEditText, treshold: Int, smallSize: Int, normalSize: Int) {
	}

	/**
	 * Chooses one of four labels. Correction labels are used only for corrections outside advance
	 * invoices; net or gross then follows isNetto. For example, a correction on an advance invoice
	 * with isNetto false gets GrossPrice.
	 */
	override fun setupUnitPriceInput() {
		val priceStringId: Int
		if (isCorrection && !documentsType.isAdvanceInvoice()) {
			if (isNetto) {
				priceStringId = R.string.CorrectionNetPrice
			} else {
				priceStringId = R.string.CorrectionGrossPrice
			}
		} else {
			if (isNetto) {
				priceStringId = R.string.NetPrice
			} else {
				priceStringId = R.string.GrossPrice
			}
		}

		// The old hint is cleared before the resource hint is set. The same label also goes on the
		// wrapping layout when it exists, and that layout centers its error text.
		unitPriceEdit.hint = null
		unitPriceEdit.setHint(priceStringId)
		val hintLayout = findViewById<OpTextInputLayout>(R.id.unitPriceLayout)
		if (hintLayout != null) {
			hintLayout.setCenterErrorText(true)
			hintLayout.setHint(getString(priceStringId))
		}
	}

	override fun showSearchTab() {
		super.showSearchTab()
		// Restores the empty-list message from isListEmpty after the base class shows the tab.
		showMessageRes(R.id.emptyListInfo, isListEmpty)
	}

	override fun onSearchModeChanged(searchModeOpen: Boolean?) {
		// Throws if called with null.
		applyPanelState(searchModeOpen!!)
	}

	/**
	 * Tab index 1 is treated as the product edit tab. The edited data's Type is reset to Product,
	 * and this throws if tabLayout, that tab, or data is null.
	 */
	private fun selectProductTab() {
		tabLayout!!.getTabAt(1)!!.select()
		showEditTab()
		data!!.Type = ProductType.Product
	}

	override fun setPanelVisible(visible: Boolean) {
		// Header and body are toggled together, and the form scrolls down only when the panel is
		// shown.
		showMessageRes(R.id.panelHeader, visible)
		showMessageRes(R.id.panelBody, visible)
		if (visible) {
			scrollFormDown()
		}
		setViewVisibilityValue(R.id.optionalSection, View.GONE)
	}

	override fun onSearchSizeChanged(size: Int) {
		// A size of 0 shows emptyListInfo and hides the fab; a size of 3 hides the message and
		// shows the fab.
		updateEmptyState(size == 0)
		setViewVisibilityValue(R.id.optionalSection, View.GONE)
	}

	override fun getToolbarTitleOverride(): String {
		return getStringOrEmpty(R.string.PageTitleNewProduct)
	}

	/**
	 * The form is attached into the shell's container, so both bindings exist before
	 * initializeControls runs.
	 */
	override fun inflateLayout() {
		baseViewBinding = ScreenBinding.inflate(layoutInflater)
		setContentView(baseViewBinding.root)
		viewBinding = FormBinding.inflate(layoutInflater, baseViewBinding.container, true)
		initializeControls()
	}

	/**
	 * The base class drives on-screen views only through these fields, and the names do not line
	 * up. For example, quantityEdit is totalInput, readonlyEdit is quantityInput, and
	 * stockQuantityEdit is discountInput, so changing a mapping changes which view the base logic
	 * reads and writes.
	 */
	override fun findControls() {
		advanceEdit = viewBinding.amountInput
		quantityEdit = viewBinding.totalInput
		unitPriceEdit = viewBinding.priceInput
		primaryTextEdit = viewBinding.commentInput
		spinner = viewBinding.typeSpinner
		readonlyEdit = viewBinding.quantityInput
		secondaryTextEdit = viewBinding.noteInput

		tabLayout = viewBinding.tabs
		nameEdit = viewBinding.nameInput
		eanEdit = viewBinding.codeInput
		typeSpinner = viewBinding.statusSpinner
		stockCheckBox = viewBinding.approvedCheckBox
		stockQuantityEdit = viewBinding.discountInput
		splitPaymentCheckBox = viewBinding.urgentCheckBox
		expandArrow = viewBinding.statusIcon
		productList = viewBinding.itemsList
		// Unlike the other controls, searchEdit is looked up in the whole activity view tree
		// rather than in the form binding.
		searchEdit = findViewById<OpEditText>(R.id.searchEdit)
		saveProductSwitch = viewBinding.enableSwitch

		// These generic casts check only the spinner class, not its item type, so a wrong item
		// type surfaces only when items are used.
		productTypeSpinner = viewBinding.secondSpinner as OpSpinnerOnEditText<ProductType>
		rateSpinner = viewBinding.firstSpinner as OpSpinnerOnEditText<KeyAndValue>
		unitSpinner = viewBinding.thirdSpinner as OpSpinnerOnEditText<UnitOfMeasurment>
		// Handlers are named by their action, not by the view: the bottomPanel closes search, the
		// fab cancels search, and clearButton opens the EAN scanner.
		viewBinding.bottomPanel.setOnClickListener { onCloseSearchClick(it) }
		viewBinding.fab.setOnClickListener { onCancelSearchClick(it) }
		viewBinding.totalInput.setOnClickListener { onQuantityClick(it) }
		viewBinding.amountInput.setOnClickListener { onAdvanceClick(it) }
		viewBinding.headerPanel.setOnClickListener { onExpandClick(it) }
		viewBinding.clearButton.setOnClickListener { onScanClick(it) }
		viewBinding.headerBinding.headerButton.setOnClickListener { onExitSearchClick(it) }
		viewBinding.submitButton.setOnClickListener { onSaveClick(it) }
		viewBinding.enableSwitch.setOnCheckedChangeListener { view, isChecked ->
			run { onSaveProductSwitchToggled(view, isChecked) }
		}
	}

	/**
	 * The split-payment checkbox and the type spinner are hidden after base setup; the ?. skips
	 * either one when it is null.
	 */
	override fun initViews() {
		super.initViews()

		splitPaymentCheckBox?.apply {
			visibility = View.GONE
		}

		typeSpinner?.apply {
			visibility = View.GONE
		}
	}

	override fun updateVisibility() {
		super.updateVisibility()
		setViewVisibilityValue(R.id.optionalSection, View.GONE)
	}

	private fun onCancelSearchClick(it: View) {
		cancelSearch()
	}

	private fun onCloseSearchClick(it: View) {
		closeSearch()
	}

	private fun onScanClick(it: View) {
		openEanScanner()
	}

	private fun onExitSearchClick(it: View) {
		exitSearchTab()
	}

	private fun onAdvanceClick(it: View) {
		onAdvanceClicked()
	}

	private fun onQuantityClick(it: View) {
		onQuantityClicked()
	}

	private fun onSaveClick(it: View) {
		onSaveClicked()
	}

	private fun onExpandClick(it: View) {
		onExpandToggled()
	}

	/**
	 * Empty, so this screen adds no extra menu items.
	 */
	override fun onPrepareExtraMenuItems() {
	}

	private fun onSaveProductSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
    onSaveSwitchChanged(isChecked)
	}

	/**
	 * isReady stays false while fields and spinners are bound and becomes true only after all of
	 * them are bound.
	 */
	override fun onRequestCreated(binding: DataBinder) {
		isReady = false
		binding.bindEditText("Name", nameEdit)
		binding.bindEditText("EanCode", eanEdit)
		binding.bindEditText("ItemCode", readonlyEdit)
		binding.bindEditText("Description", secondaryTextEdit)
		// Each spinner receives its items before it is bound to its property.
		unitSpinner!!.setItems(getController().getUnits(), DialogInputType.ObjectStringKey)
		binding.bindSpinnerWithType("UnitOfMeasurment", unitSpinner, DialogInputType.ObjectStringKey)
		// The price field binds to one of four properties: purchase documents use the purchase
		// pair, others the sales pair, each net or gross by isNetto. For example, a purchase with
		// isNetto true binds CurrencyNetPurchasePrice.
		if (documentsType.isPurchase()) {
			binding.bindDecimal(if (isNetto) "CurrencyNetPurchasePrice" else "CurrencyGrossPurchasePrice", unitPriceEdit)
		} else {
			binding.bindDecimal(if (isNetto) "CurrencyNetPrice" else "CurrencyGrossPrice", unitPriceEdit)
		}

		rateSpinner!!.setItems(getVatRateItems(), DialogInputType.IntegerKey)
		binding.bindSpinnerWithType("Rate", rateSpinner, DialogInputType.IntegerKey)
		val inputType = DialogInputType.IntegerKey
		// Every ProductType value is offered, in declaration order.
		productTypeSpinner!!.setItems(listOf(*ProductType.values()), inputType)
		binding.bindSpinnerWithType("Type", productTypeSpinner, inputType)
		isReady = true
		// Request 3004 starts on the product tab
		if (requestCode == 3004) {
			// pickerMode is true only for the duration of this switch, so anything it triggers
			// sees picker mode, and later user switches do not.
			pickerMode = true
			selectProductTab()
			pickerMode = false
		}
	}

	private fun updateEmptyState(isEmpty: Boolean) {
		isListEmpty = isEmpty
		showMessageRes(R.id.emptyListInfo, isEmpty)
		if (isEmpty) {
			viewBinding.fab.hide()
		} else {
			viewBinding.fab.show()
		}
	}

	/**
	 * When open, the toolbar gets the contrast background, accent-tinted icons and raised
	 * elevation. When closed, it gets the drawable background, contrast-tinted icons and no
	 * elevation.
	 */
	private fun applyPanelState(isOpen: Boolean) {
		if (isOpen) {
			toolbar?.setBackgroundColor(ResourceUtils.getColorValue(R.color.toolbarContrast))
			tintToolbarIcons(R.color.toolbarAccent)
			toolbar.elevation = 16f
		} else {
			toolbar.background = ResourceUtils.getDrawableById(R.drawable.toolbarBackground)
			tintToolbarIcons(R.color.toolbarContrast)
			toolbar.elevation = 0f
		}
	}

	/**
	 * Tints the navigation, collapse and overflow icons, then every menu item icon.
	 */
	private fun tintToolbarIcons(tintColorId: Int) {
		var targets: MutableList<Drawable?> = mutableListOf<Drawable?>(toolbar.getNavigationIcon(), toolbar.getCollapseIcon(), toolbar.overflowIcon)

		var iconIterator: MutableIterator<Drawable?> = targets.iterator()
		while (iconIterator.hasNext()) {
			var item = iconIterator.next()
			tintDrawable(item, tintColorId)
		}

		var toolbarMenu = toolbar.menu
		if (toolbarMenu != null) {
			var menuIterator = toolbarMenu.iterator()
			if (menuIterator != null) while (menuIterator.hasNext()) {
				var item = menuIterator.next()
				tintMenuItem(item, tintColorId)
			}
		}
	}

	/**
	 * Tints the drawable in place and returns that same drawable, so a null icon passes through
	 * unchanged.
	 */
	private fun tintDrawable(normalDrawable: Drawable?, tintColorId: Int): Drawable? {
		normalDrawable?.apply {
			DrawableCompat.setTint(this, resources.getColor(tintColorId))
		}
		return normalDrawable
	}

	private fun tintMenuItem(item: MenuItem, tintColorId: Int) {
		item.setIcon(tintDrawable(item.icon, tintColorId))
	}

	private fun askForConfirmation() {
		// The same string serves as both the title and the message, and the callback receives the
		// user's choice.
		DialogUtils.showConfirmWithCancel(this, confirmMessageId(), confirmMessageId(), R.string.DialogConfirm, R.string.DialogCancel, true, { this.onConfirmResult(it) }, false)
	}

	/**
	 * Confirming discards the edits and finishes as cancelled. Declining keeps the screen open and
	 * moves focus back to the initial view.
	 */
	private fun onConfirmResult(confirmed: Boolean) {
		if (confirmed) {
				finishCancelled()
			} else {
				cancelEdit()
			}
	}

	private fun cancelEdit() {
		focusInitialView()
	}

	private fun confirmMessageId(): Int {
    return R.string.CancelEditQuestion
	}
}
