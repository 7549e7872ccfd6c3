/*
 * Edits one product in a form that can also hold a photo. ProductEditor is created in
 * createController and reached through controller, and it holds the Product whose fields
 * onBindingCreated ties to the inflated views. onCreate reads the post-save action and fills the
 * type and VAT rate spinners. onDataLoaded and updateViews then refresh the units, the description
 * controls and the JPK summary once data arrives. Saving starts in saveProduct. Results from the
 * after-save dialog and the JPK procedure lookup come back through onActivityResult, keyed by the
 * two request codes in the companion object.
 */
package com.talronor.erpxt.mbr.ui.product.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.activity.AppLog
import app.binding.DataBinder
import app.binding.ResourceUtils.getResourceString
import app.binding.LocaleChecks
import app.binding.VatRateService
import app.dialog2.DialogInputType
import app.dialog2.TakePhotoHandler
import app.forms.OcrPromoHelper
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.selection.JpkProcedureRepository
import app.support.AbstractResultCallback
import app.support.ChangeType
import app.ui.binding.DecimalFieldsBinding
import viewbinding.DescriptionBinding
import app.ui.binding.ExpandableFieldBinding
import viewbinding.ProductEditBinding
import app.ui.binding.SpinnerEditBinding
import com.talronor.erpxt.base.model.UnitOfMeasurment
import com.talronor.erpxt.base.model.enums.TakePhotoOption
import com.talronor.erpxt.base.model.product.Product
import com.talronor.erpxt.base.model.product.ProductType
import com.talronor.erpxt.base.model.vatrates.VatRate
import com.talronor.erpxt.base.ui.base.activities.DialogType
import com.talronor.erpxt.base.ui.base.activities.PhotoActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity
import app.dialog2.TakePhotoDialog as PhotoMenuDialog
import product.editor.ProductEditor
import java.util.Arrays

class MbrProduct_EditActivity : PhotoActivity<Product>() {
	private lateinit var viewBinding: ProductEditBinding
	private lateinit var productViewBinding: SpinnerEditBinding
	private lateinit var descriptionViewBinding: DescriptionBinding
	private lateinit var saleViewBinding: DecimalFieldsBinding
	private lateinit var jpkV7LayoutBinding: ExpandableFieldBinding

	/**
	 * Read from the "ActionAfterUpdate" extra, with 0 when the extra is missing. With 0,
	 * onSaveComplete opens the after-save dialog; any other value only hides progress. The value
	 * is also passed on to the dialog and to the after-save intent.
	 */
	private var actionAfterUpdate: Int = 0
	/**
	 * Set from onImageStateChanged and cleared on delete. updateDescriptionVisibility counts an
	 * image as present when either this flag or hasImage() is true.
	 */
	private var photoSelected: Boolean = false

	override fun getLayoutId(): Int = LayoutIds.productEditActivity
	override fun getContentLayoutId(): Int = LayoutIds.productEditContent
	override fun getApplicationId(): String = "com.talronor.erpxt.mbr"
	private val menuResId: Int? get() = MiscResIds.productsMenuItem
	private val contextIdKey: String get() = "ProductID"
	override fun getEditActivityClass(): Class<*> = MbrProduct_EditActivity::class.java
	/**
	 * Casts the base itemPresenter, which createController sets to a ProductEditor. The product
	 * getter and most methods below assert it non-null with !!, so they must not run before that.
	 */
	private val controller: ProductEditor? get() = itemPresenter as ProductEditor?
	private val entityName: String
		get() {
			// Copied to a local so the null check smart-casts, because the getter reads through
			// the controller on every access. With no product, the new-product string is used as
			// the name.
			val product = product
			return if (product != null) product.Name else getResourceString(StringRes.NewProduct)
		}
	override fun getPlaceholderResId(): Int = DrawableIds.productPlaceholder
	override fun isSaveDisabled(): Boolean = false
	override fun getImagePath(): String? = product?.Photo

	private val product: Product? get() = controller!!.getItem()

	/**
	 * The form is read-only while the base shows its read-only toolbar.
	 */
	private val isReadOnly: Boolean get() = isToolbarVisible()

	// The form body is inflated by inflateContentLayout, so no extra layout is added.
	override fun getExtraLayoutResId(): Int = 0

	override fun getImageViewId(): Int = MiscResIds.photoView

	// The product form has no list of items to select from.
	override fun selectItem(position: Int) {
	}

	override fun getVersionCode(): Int? = null


	override fun createController() {
		itemPresenter = ProductEditor(this)
	}

	override fun getToolbarTitleOverride(): String {
		// Starts from the add or edit title, and an existing product with a controller shows its
		// name instead. For example, in add mode the title stays the new-product string even when
		// a name is set.
		var title = getResourceString(if (mode == ChangeType.add) StringRes.NewProduct else StringRes.EditProduct)

		if(mode != ChangeType.add)
			if (controller != null)
				title = entityName
		return title
	}

	override fun inflateContentLayout() {
		// The form is attached to contentContainer inside the base layout. The four lateinit
		// sub-bindings are set only here, so nothing may touch them earlier.
		viewBinding = ProductEditBinding.inflate(layoutInflater, contentContainer, true)
		productViewBinding = viewBinding.productView
		descriptionViewBinding = viewBinding.descriptionView
		saleViewBinding = viewBinding.productSaleView
		jpkV7LayoutBinding = viewBinding.jpkV7View
	}

	override fun onLoadingChanged(reset: Boolean) {
		refreshBinding()
	}

	override fun findFocusTarget(): View {
		// Keeps the currently focused view if there is one, otherwise uses the name field.
		return currentFocus ?: productViewBinding.textField
	}

	override fun onDataLoaded() {
		resetSpinners()
		updateDescriptionState()
		initializeBinding()
		updateMenuVisibility()

		// A new product that was started with an "EditedItemName" extra takes that name. The
		// binding is refreshed so the field shows it, the cursor moves to the end of the text, and
		// onDataChanged reports the edit.
		if (entity.isNewItem && intent.extras?.containsKey("EditedItemName") == true) {
			product!!.Name = intent.getStringExtra("EditedItemName")
			refreshBinding()
			productViewBinding.textField.setSelection(productViewBinding.textField.text!!.length)

			onDataChanged()
		}
	}

	override fun updateViews() {
		// Units come from the controller before the base update, and the JPK summary follows it.
		// The copy flag and its switch both follow a non-empty test on the description, so null
		// and "" both count as no description.
		populateUnits(controller!!.getUnitsOfMeasure())
		updateDescriptionVisibility()
		super.updateViews()
		updateJpkSummary()
		controller!!.setCopyDescription(product!!.Description?.isNotEmpty() == true)
		descriptionViewBinding.copyDescription.isChecked = product!!.Description?.isNotEmpty() == true
	}

	override fun onBindingCreated(binding: DataBinder) {
		// Each view is tied to a key string that names a product field. The compiler does not
		// check these strings against the binder.
		binding.bindEditText("Name", productViewBinding.textField)
		binding.bindSpinnerWithType("UnitOfMeasurment", saleViewBinding.secondSpinner, DialogInputType.ObjectStringKey)
		binding.bindEditText("ItemCode", saleViewBinding.noteField)
		binding.bindSpinnerWithType("Rate", saleViewBinding.firstSpinner, DialogInputType.IntegerKey)
		binding.bindSpinnerWithType("Type", productViewBinding.spinnerField, DialogInputType.IntegerKey)
		binding.bindEditText("Description", descriptionViewBinding.descriptionField)
		binding.bindSwitch("CopyDescription", descriptionViewBinding.copyDescription)
		binding.bindDecimalWithFlag("CurrencyNetPrice", saleViewBinding.secondDecimal, true)
		binding.bindDecimalWithFlag("CurrencyGrossPrice", saleViewBinding.firstDecimal, true)
	}

	fun showAfterSaveDialog(afterSavedMenuItems: ArrayList<*>?, afterSavedDialogMessageToDisplay: String?, backToManifestParentActivity: Boolean) {
		// When "FromLookupMode" is true the form stays open and only hides progress. Otherwise the
		// after-save dialog opens as single-top with clear-top and answers through
		// AFTER_SAVE_REQUEST.
		if (intent.getBooleanExtra("FromLookupMode", false)) {
			hideProgress()
		} else {
			// This local intent shadows the activity's own intent inside the else branch.
			val intent = Intent(this, MbrAfterSaveDialog::class.java)
					.apply {
						addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								or Intent.FLAG_ACTIVITY_CLEAR_TOP)
						putExtra("ActionAfterUpdate", actionAfterUpdate)
						putExtra("ProcedureContextId", contextIdKey)
					}
			startActivityForResult(intent, AFTER_SAVE_REQUEST)
		}
	}

	override fun handleInvoiceAction(actionToDo: MenuActionToDo) {
		// The base invoice handling is deferred into this callback, so it runs only if the OCR
		// limit check calls accepted.
		val onOcrChecked = object : AbstractResultCallback<Boolean>() {
			override fun accepted(dataToProceed: Boolean) {
				super@MbrProduct_EditActivity.handleInvoiceAction(actionToDo)
			}
		}
		OcrPromoHelper(this, true).checkLimit(false, onOcrChecked)
	}

	override fun onSaveComplete() {
		if (actionAfterUpdate == 0) {
			showAfterSaveDialog(null, null, isBackEnabled)
		} else {
			hideProgress()
		}
	}

	override fun onAddDocument(menuActionToDo: MenuActionToDo) {
		AppLog.logDebug("addDocument_" + menuActionToDo)
		// Starts the new document under the "ProductID" context key, then finishes this form.
		startDocument(menuActionToDo, contextIdKey)

		finishSafely()
	}

	fun showConfirmMessage() {
		showMessageRes(MiscResIds.saveConfirmation, isSaveButtonVisible())
	}

	private fun resetSpinners() {
		saleViewBinding.secondDecimal.reset()
		saleViewBinding.firstDecimal.reset()
	}

	fun openJpkLookup() {
		// The lookup opens only for the Polish locale and an editable form. It receives the
		// product name and the currently selected symbols, and the chosen symbols return through
		// onJpkResult.
		if (!LocaleChecks.isPolish())
			return
		if (isReadOnly) {
			return
		}

		val openIntent = Intent(this, MbrJpkProceduresLookupActivity::class.java)
		openIntent.putExtra("EditedItemName", entityName)
		openIntent.putExtra("ReadOnly", isReadOnly)
		openIntent.putExtra("JPK_V7_Product", true)
		openIntent.putStringArrayListExtra("JPK_V7_Symbols", jpkV7Ids)
		startActivityForResult(openIntent, JPK_V7_REQUEST_CODE)
	}

	override fun onImageDeleted() {
		// Removes the photo from the product and clears the flag. Once hasImage() is also false,
		// the add button shows again.
		product?.removePhoto()
		photoSelected = false
		updateDescriptionVisibility()
	}

	override fun onImageStateChanged(hasImage: Boolean) {
		setPhotoSelected(hasImage)
	}

	private fun updateJpkSummary() {
		// Outside the Polish locale the JPK summary text is never written.
		if (!LocaleChecks.isPolish())
			return
		setTextById(MiscResIds.jpkV7Symbols, jpkSymbolsText)
	}

	/**
	 * Reads through product!!, so a loaded product is required.
	 */
	private val jpkV7Ids: ArrayList<String> get() = product!!.jpkProceduresIds

	private val jpkSymbolsText: String get() = JpkProcedureRepository.joinSelectedSymbols(jpkV7Ids)

	fun populateProductTypes(items: Array<ProductType>) {
		productViewBinding.spinnerField.setItems(Arrays.asList(*items), DialogInputType.IntegerKey)
	}

	fun populateVatRates(items: ArrayList<VatRate>) {
		saleViewBinding.firstSpinner.setItems(items, DialogInputType.ObjectIntKey)
	}

	fun populateUnits(items: List<UnitOfMeasurment>) {
		saleViewBinding.secondSpinner.setItems(items, DialogInputType.ObjectStringKey)
	}

	private fun onJpkResult(resultCode: Int, intentData: Intent?) {
		// Only result code 1 is handled, so any other code, cancel included, leaves the symbols
		// unchanged. On 1, the returned list replaces the product's ids, the binding is reloaded,
		// loading is set and focus moves to the JPK row.
		when (resultCode) {
			1 -> {
				setJpkProcedureIds(intentData!!.getStringArrayListExtra("JPK_V7_Symbols"))
				reloadBinding()
				setLoading(true)
				jpkV7LayoutBinding.contentLayout.requestFocus()
			}
		}
	}

	private fun setJpkProcedureIds(ids: ArrayList<String>?) {
		product!!.putJpkProceduresIds(ids)
		updateJpkSummary()
	}

	fun setPhotoSelected(imageSelected: Boolean) {
		this.photoSelected = imageSelected
		updateDescriptionVisibility()
	}

	private fun updateDescriptionVisibility() {
		// Exactly one of the two buttons is visible. For example, hasImage() false with
		// photoSelected true hides the add button and shows the menu button.
		val hasVisibleImage = hasImage() || photoSelected
		descriptionViewBinding.addButton.visibility = if (hasVisibleImage) View.GONE else View.VISIBLE
		descriptionViewBinding.menuButton.visibility = if (hasVisibleImage) View.VISIBLE else View.GONE
	}

	private fun updateDescriptionState() {
		// The switch is read-only when the form is read-only or there is no description text, so a
		// description of "" makes it read-only. The controller's copy flag follows the same
		// non-empty test.
		val readOnly = isReadOnly || product == null || product!!.Description == null || product!!.Description.isEmpty()
		descriptionViewBinding.copyDescription.setReadonly(readOnly)
		controller!!.setCopyDescription(product!!.Description?.isNotEmpty() == true)
	}

	private fun saveProduct() {
		// The product's onSave runs before the base save starts.
		product?.onSave()
		onSaveClicked()
	}

	override fun createPhotoMenu(clickedView: View): TakePhotoHandler {
		return PhotoMenuDialog(this, object : AbstractResultCallback<TakePhotoOption>() {
			// Only Delete is acted on in this callback; other options do nothing here.
			override fun accepted(dataToProceed: TakePhotoOption) {
				if (dataToProceed == TakePhotoOption.Delete) deleteImage()
			}
		}, applicationId, clickedView)
	}

	private fun setupClickListeners() {
		// Both JPK views open the same lookup, and both description buttons open the photo menu
		// anchored on menuButton.
		jpkV7LayoutBinding.placeholderEdit.setOnClickListener { openJpkLookup() }
		jpkV7LayoutBinding.contentLayout.setOnClickListener { openJpkLookup() }

		descriptionViewBinding.menuButton.setOnClickListener { showMenu(descriptionViewBinding.menuButton) }
		descriptionViewBinding.addButton.setOnClickListener { showMenu(descriptionViewBinding.menuButton) }
		viewBinding.saveButton.setOnClickListener { saveProduct() }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Read before the base onCreate, so the value is in place for anything the base calls
		// during creation. The spinner fills after super.onCreate rely on the bindings having been
		// inflated by then.
		actionAfterUpdate = intent.getIntExtra("ActionAfterUpdate", 0)
		super.onCreate(savedInstanceState)
		lifecycle.addObserver(SoftInputAssistLifecycle())
		populateProductTypes(ProductType.values())
		populateVatRates(VatRateService.getBaseRates())
		resetNavigationIcon()
		dialogType = DialogType.AlertDialog

		setupClickListeners()
	}

	override fun setupAfterSaveIntent(intent: Intent, errorMessage: String, backToSelectedFormParentList: Boolean) {
		super.setupAfterSaveIntent(intent, errorMessage, backToSelectedFormParentList)
		// Carries actionAfterUpdate on the base after-save intent as well.
		intent.putExtra("ActionAfterUpdate", actionAfterUpdate)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
		// The two local request codes are handled here and never reach the base. Every other code
		// goes to super.
		when (requestCode) {
			AFTER_SAVE_REQUEST -> {
				onAfterSave(resultCode, intentData)
			}
			JPK_V7_REQUEST_CODE -> {
				onJpkResult(resultCode, intentData)
			}
			else -> {
				super.onActivityResult(requestCode, resultCode, intentData)
			}
		}
	}

	override fun onAfterSave(resultCode: Int, intentData: Intent?) {
		// A null intentData gives null, which cannot equal the Int, so the base handling runs.
		// BackToList finishes the form directly and skips the base.
		val actionToDo = intentData?.getIntExtra("MenuActionToDo", 0)
		if (actionToDo == MenuActionToDo.BackToList.intValue) {
			finish()
		} else {
			super.onAfterSave(resultCode, intentData)
		}
	}

	fun onViewValueChanged(viewId: Int) {
		// The copy-description switch depends on the description text
		if (viewId == MiscResIds.productDescription) {
			updateDescriptionState()
		}
	}

	companion object {
		/**
		 * These codes must differ from each other and from any code the base handles, because
		 * onActivityResult intercepts them first.
		 */
		const val JPK_V7_REQUEST_CODE = 3036
		const val AFTER_SAVE_REQUEST = 3040
	}
}
