package product.editor

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.controller.ImageEditController
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.UnitOfMeasurment
import com.talronor.erpxt.base.model.product.AddUpdateProductResponse
import com.talronor.erpxt.base.model.product.Product
import com.talronor.erpxt.mbr.ui.product.details.MbrProduct_EditActivity
import retrofit2.Call

/**
 * Loads, holds and saves the product of the product editor, with the units of measure its unit
 * field offers; a photo chosen in the editor is uploaded before the product is saved.
 */
class ProductEditor(mParentActivity: MbrProduct_EditActivity) : ImageEditController<AddUpdateProductResponse>(mParentActivity) {

	private val activity = mParentActivity

	private var product: Product? = null
	private var units: List<UnitOfMeasurment> = ArrayList()

	/**
	 * Null until the product is loaded.
	 */
	fun getItem(): Product? = product

	/** The uploaded photo becomes the product's main photo. */
	override fun onImagesUploaded(uploaded: List<String>) {
		product?.updatePhoto(uploaded.firstOrNull())
	}

	fun getUnitsOfMeasure(): List<UnitOfMeasurment> = units

	fun setCopyDescription(copyDescription: Boolean) {
		product?.CopyDescription = copyDescription
	}

	@Throws(ApiException::class)
	override fun loadPrerequisites() {
		units = CallSyncExecutor.executeSync(BaseApplication.getSessionState().unitOfMeasureApi.all)
	}

	@Throws(ApiException::class)
	override fun loadMainData() {
		// Id 0 means a new product, built locally with net prices. Any other id is fetched
		// synchronously and may throw ApiException.
		val item = if (entityId == 0)
			Product(true)
		else
			CallSyncExecutor.executeSync(BaseApplication.getSessionState().productApi.getById(entityId))
		product = item

		bindEntity(item)
	}

	/**
	 * Every edited field is bound as usual; the editor then updates the views that depend on it.
	 */
	override fun showMessage(fieldName: String?, controlId: Int, onEdited: Boolean) {
		super.showMessage(fieldName, controlId, onEdited)
		activity.onViewValueChanged(controlId)
	}

	override fun buildCreateCall(): Call<AddUpdateProductResponse> =
		BaseApplication.getSessionState().productApi.add(product)

	override fun buildUpdateCall(): Call<AddUpdateProductResponse> =
		BaseApplication.getSessionState().productApi.update(0, product)
}
