/*
 * Lets the user either pick an existing product for an invoice line from a searchable, endlessly
 * scrolling list or fill in a product on a form, then hands the result back to the caller in a
 * bundle. Two tabs drive it: tab 0 shows the search panel and tab 1 the form, and searchMode,
 * itemSelected and selectedIndex carry the state between them. Request code 3004 opens straight on
 * the form in picker mode. Typing in the search field is debounced by a timer before
 * ProductListController reloads the list, and row photos are fetched asynchronously into a per-key
 * cache. Finishing goes through finishWithResult: when the save switch is on and the form is dirty
 * and valid, the product is first sent to the product API in a background task, and the screen
 * finishes only after that succeeds.
 */
package product

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import app.adapters.KeyAndValueSpinnerAdapter
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.binding.DataBinder
import app.binding.EntityJsonSerializer
import app.binding.LicenseChecks
import app.binding.LocaleChecks
import app.binding.ResourceUtils.getResourceString
import app.binding.RegionSettings
import app.binding.Validators
import binding.VatRateDefaults
import app.binding.VatRateService
import app.activity.AppLog
import app.activity.BaseApplication
import app.ui.binding2.CoordinatorFrameBinding
import app.ui.binding2.FormViewBinding
import app.dialog2.BaseInvoiceActivity
import app.dialog2.DialogInputType
import app.ui.grid.EndlessScrollListener
import app.ui.grid.ImageEntry
import app.ui.grid.ListAdapterBase
import app.product.lookup.ProductListController
import app.network.RestTaskCallback
import resources.R
import scanner.BarcodeScanner
import app.support.AmountFormatter
import app.support.DecimalUtils
import app.support.ImageUtils
import app.support.KeyValuePair

import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.enums.ReverseCharge
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.model.product.AddUpdateProductResponse
import com.talronor.erpxt.base.model.product.Product
import com.talronor.erpxt.base.model.product.ProductType
import com.talronor.erpxt.base.model.product.ProductVatRate
import com.talronor.erpxt.base.ui.controls.OpCheckBox
import com.talronor.erpxt.base.ui.controls.OpEditDecimal
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.base.ui.controls.OpSpinner
import com.talronor.erpxt.base.ui.controls.OpSwitch
import com.google.android.material.tabs.TabLayout

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import okhttp3.ResponseBody

open class ProductItemLookup_EditActivity : BaseInvoiceActivity<Product>() {
    /**
     * Tab 0 is the search list and tab 1 the product form; tab changes are routed through
     * dispatchTab.
     */
    protected var tabLayout: TabLayout? = null
    protected var nameEdit: OpEditText? = null
    protected var eanEdit: OpEditText? = null
    protected var typeSpinner: OpSpinner? = null
    protected var stockCheckBox: OpCheckBox? = null
    protected var stockQuantityEdit: OpEditDecimal? = null
    protected var splitPaymentCheckBox: OpCheckBox? = null
    protected var expandArrow: ImageView? = null
    protected var productList: ListView? = null
    protected var searchEdit: OpEditText? = null
    protected var saveProductSwitch: OpSwitch? = null
    /**
     * Mirrors the save switch. canSaveProduct needs it true before finishWithResult will send the
     * product to the API, and saveStateToBundle returns it as NewProductSaved.
     */
    private var saveNewProduct: Boolean = false
    /**
     * True while the search panel is shown. It controls the scan-barcode menu item, keyboard
     * handling, initial focus, whether saving is allowed and whether the ItemVatRate extra is
     * written.
     */
    private var searchMode: Boolean = false
    /**
     * Set by onItemSelected and consumed by showEditTab, which loads that row and then resets both
     * fields; -1 means no row is pending.
     */
    private var itemSelected: Boolean = false
    private var selectedIndex: Int = -1
    /**
     * Adapter for the search list rows; it is also told to redraw when a photo download finishes.
     */
    var listAdapter: ListAdapterBase<Product>? = null
    var scrollListener: EndlessScrollListener? = null
    /**
     * Keyed by the product's Photo string. An entry with active set has a download in flight, and
     * an entry with a bitmap is ready to show.
     */
    private val photoCache = HashMap<String, ImageEntry>()
    /**
     * Read only through isFinishOnBack, which subclasses can override. When true, back finishes
     * without trySave, and a successful save finishes with 4 instead of 1.
     */
    private var finishOnBack = false
    /**
     * True only between saveProduct swapping in the OSS rate and onFinished restoring the rate
     * kept in vatRate.
     */
    private var rateChanged = false
    /**
     * Taken from the EANCode intent extra and copied onto every product built by createNewProduct.
     */
    private var eanCode: String? = null
    /**
     * Taken from the RequestCode extra; 3004 opens the form in picker mode instead of the search
     * list.
     */
    protected var requestCode: Int = 0
    /**
     * True only during the 3004 branch of onRequestCreated. While it is set, new products are
     * typed as Product, the save switch is turned on and the advanced panel is forced open.
     */
    protected var pickerMode: Boolean = false
    /**
     * False while onRequestCreated binds the controls, so updateQuantityFromType ignores change
     * callbacks fired by the binding itself.
     */
    protected var isReady: Boolean = false
    /**
     * Int.MIN_VALUE until saveProduct, saveStateToBundle or putVatRateInfo records the product's
     * rate.
     */
    var vatRate: Int = Int.MIN_VALUE
        private set
    /**
     * Created in onCreate. Request code 3031 scans into the EAN field and 3035 into the search
     * field, as handled in onActivityResult.
     */
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * The outer frame binding; formBinding holds the form inflated into its frameContainer, and
     * findControls reads controls from both.
     */
    private var binding: CoordinatorFrameBinding? = null
    private var formBinding: FormViewBinding? = null
    /**
     * The latest debounce timer from the search watcher, kept so onDestroy can cancel a pending
     * reload.
     */
    private var searchTimer: Timer? = null

    // The base invoice-line screen keeps the edited product, the document settings and the shared
    // fields under its own names.
    private var editedDataObject: Product?
        get() = data
        set(value) { data = value }
    private val documentType get() = documentsType
    private val isOssProcedure get() = ossProcedure
    private val isTaxPayer get() = createdByTaxPayer
    private var priceEdit: OpEditDecimal
        get() = unitPriceEdit
        set(value) { unitPriceEdit = value }
    private var advanceValueEdit: OpEditDecimal
        get() = advanceEdit
        set(value) { advanceEdit = value }
    private var unitEdit: OpEditText
        get() = primaryTextEdit
        set(value) { primaryTextEdit = value }
    private var vatRateSpinner: OpSpinner
        get() = spinner
        set(value) { spinner = value }
    private var itemCodeEdit: OpEditText
        get() = readonlyEdit
        set(value) { readonlyEdit = value }
    private var descriptionEdit: OpEditText
        get() = secondaryTextEdit
        set(value) { secondaryTextEdit = value }

    /** The invoice line the product is chosen for, as the invoice editor passed it. */
    protected val invoiceLine: InvoiceLine<*>?
        get() = intent.getSerializableExtra("InvoiceLine") as InvoiceLine<*>?

    protected fun setViewVisible(viewId: Int, visible: Boolean) = showMessageRes(viewId, visible)

    protected fun hideView(viewId: Int) = showTitle(viewId)

    /**
     * Lets the product recompute its derived prices from the currency price that the form edits.
     * The branch mirrors the binding choice in onRequestCreated: purchase documents edit a
     * purchase price and others a sale price, net or gross by isNetto. Does nothing while no
     * product is loaded.
     */
    private fun updatePricesFromCurrency() {
        if (editedDataObject == null) {
            return
        }
        if (documentType.isPurchase()) {
            if (isNetto) {
                editedDataObject!!.onCurrencyNetPurchasePriceChanged()
            } else {
                editedDataObject!!.onCurrencyGrossPurchasePriceChanged()
            }
        } else if (isNetto) {
            editedDataObject!!.onCurrencyNetPriceChanged()
        } else {
            editedDataObject!!.onCurrencyGrossPriceChanged()
        }
    }

    /**
     * A row click makes the picked product the edited object and finishes at once with RESULT_OK.
     * searchMode is still true at that point, so canSaveProduct is false and finishWithResult does
     * not try to save it.
     */
    private fun onItemSelected(position: Int) {
        itemSelected = true
        selectedIndex = position
        editedDataObject = listAdapter!!.getItem(selectedIndex)
        finishWithResult(RESULT_OK)
    }

    /**
     * Finishes with resultCode only when no toolbar is visible and the form is both dirty and
     * valid. Otherwise it returns false so the caller can choose another exit, as onBeforeBack
     * does. Because finishWithResult may start a save, true means a finish or save was started,
     * not that it completed.
     */
    private fun trySave(resultCode: Int): Boolean {
        if (isToolbarVisible()) {
            return false
        }
        if (!isDirty()) {
            return false
        }
        if (!isFormValid()) {
            return false
        }
        finishWithResult(resultCode)
        return true
    }

    /**
     * View-holder pattern: a fresh row is inflated and its four views are cached in the tag, while
     * a recycled row reuses that tag. Both paths then bind the product at position.
     */
    private fun buildListItemView(dataList: List<Product>, position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ListItemHolder
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.product_lookup_list_item, parent, false)
            holder = ListItemHolder()
            holder.nameView = convertView.findViewById(R.id.product_item_name)
            holder.priceView = convertView.findViewById(R.id.product_item_price)
            holder.stockView = convertView.findViewById(R.id.product_item_stock)
            holder.photoView = convertView.findViewById(R.id.product_item_photo)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ListItemHolder
        }
        bindListItem(holder, dataList[position])
        return convertView!!
    }

    /**
     * The save button follows isFormValid, so it is rechecked after bound field changes, amount
     * changes, advance clicks and switches to the form.
     */
    private fun updateSaveButton() {
        setViewEnabled(R.id.save_button, isFormValid())
    }

    private fun bindName(holder: ListItemHolder, product: Product) {
        holder.nameView!!.text = product.Name
    }

    /**
     * The price is formatted with two decimals and followed by its currency code. isPurchaseItem
     * chooses between purchase and sale price and currency, and isNetto chooses between net and
     * gross.
     */
    private fun bindPrice(holder: ListItemHolder, product: Product) {
        val text: String = if (isPurchaseItem) {
            (AmountFormatter.format(if (isNetto) product.CurrencyNetPurchasePrice else product.CurrencyGrossPurchasePrice, 2)
                    + " " + product.PurchaseCurrency)
        } else {
            (AmountFormatter.format(if (isNetto) product.CurrencyNetPrice else product.CurrencyGrossPrice, 2)
                    + " " + product.SaleCurrency)
        }
        holder.priceView!!.text = text
    }

    /**
     * Products without a photo get the placeholder. Otherwise loadPhoto returns the cached bitmap
     * or null, so the image stays empty until the download finishes and redraws the list. Outline
     * clipping is applied in both cases.
     */
    private fun bindPhoto(holder: ListItemHolder, product: Product) {
        if (!product.hasPhoto()) {
            holder.photoView!!.setImageResource(R.drawable.product_placeholder)
        } else {
            holder.photoView!!.setImageBitmap(loadPhoto(product.Photo))
        }
        holder.photoView!!.clipToOutline = true
    }

    /**
     * The order matters. Currency prices are pushed first. Without a retail license, stock is
     * cleared next. Then the user's rate is kept in vatRate before any OSS swap, so onFinished
     * can put it back.
     */
    private fun saveProduct() {
        // The edited currency prices are pushed into the product first, so the logged entity and
        // the request carry the recomputed values.
        updatePricesFromCurrency()
        // Without a retail license the stock fields were never bound, so stock tracking and
        // quantity are forced off before sending.
        if (!LicenseChecks.hasRetailLicense()) {
            editedDataObject!!.AvailableMagazineStates = false
            editedDataObject!!.Quantity = BigDecimal.ZERO
        }
        addVatRateToList()
        vatRate = editedDataObject!!.Rate
        rateChanged = false
        if (isOssProcedure) {
            // The swap happens only under OSS with a country code that is set and is not PL. In
            // that case the OSS default rate goes into the request, and rateChanged marks it for
            // undoing in onFinished.
            if (!ossCountryCode.isEmpty() && ossCountryCode != "PL") {
                editedDataObject!!.Rate = VatRateDefaults.getOssRate().RateId
                editedDataObject!!.onTaxRateChanged()
                rateChanged = true
            }
        }
        if (AppLog.isDebugEnabled()) {
            val json = EntityJsonSerializer<Product>().serialize(editedDataObject)
            AppLog.logDebug("VAT rate for save: " + editedDataObject!!.Rate)
            AppLog.logDebug(json)
        }
        // The API call runs in a BackgroundTask: execute returns true once the call gets through,
        // and onFinished then runs with that outcome.
        showDialog(object : BackgroundTask() {
            private var response: AddUpdateProductResponse? = null

            @Throws(ApiException::class)
            override fun execute(): Boolean {
                editedDataObject!!.onSave()
                // A product without an id is added and one with an id is updated; the response
                // carries the id that onFinished stores.
                response = CallSyncExecutor.executeSync(
                    if (editedDataObject!!.WithoutId()) BaseApplication.getSessionState().productApi.add(editedDataObject) else BaseApplication.getSessionState().productApi.update(0, editedDataObject)
                )
                return true
            }

            // On failure only the rate is restored, and the screen stays open so the user can try
            // again.
            override fun onFinished(success: Boolean) {
                // the OSS rate was only used for saving, restore the one chosen by the user
                if (rateChanged) {
                    editedDataObject!!.Rate = vatRate
                    editedDataObject!!.onTaxRateChanged()
                }
                if (success) {
                    editedDataObject!!.Id = response!!.Id
                    AppLog.logDebug("wybrano stawk\u0119 VAT ID: " + editedDataObject!!.Rate)
                    // The base finishWithResult is called directly, because this class's override
                    // would check canSaveProduct again and could start another saveProduct.
                    super@ProductItemLookup_EditActivity.finishWithResult(if (isFinishOnBack()) 4 else 1)
                }
            }
        })
    }

    /**
     * Stock above zero is shown as the quantity with its unit in the available colour, and zero or
     * less as NoStock in the empty colour. The label is INVISIBLE, so it keeps its space, unless
     * there is a retail license and the product tracks stock.
     */
    private fun bindStock(holder: ListItemHolder, product: Product) {
        if (product.Quantity.toDouble() > 0.0) {
            holder.stockView!!.text =
                AmountFormatter.format(product.Quantity, BaseInvoiceActivity.fractionLimit) + " " + product.UnitOfMeasurment
            holder.stockView!!.setTextColor(getColorCompat(R.color.stock_available))
        } else {
            holder.stockView!!.setText(R.string.NoStock)
            holder.stockView!!.setTextColor(getColorCompat(R.color.stock_empty))
        }
        holder.stockView!!.visibility =
            if (LicenseChecks.hasRetailLicense() && product.AvailableMagazineStates) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Under OSS, a new product must list its current rate among its VatRates. The list is created
     * with just that rate if it is missing, and otherwise the rate is appended only when no entry
     * has the same RateId. Example: VatRates with RateIds 5 and 8 and Rate 8 stays as it is; with
     * Rate 3 it becomes 5, 8, 3. Existing products and non-OSS documents are left untouched.
     */
    private fun addVatRateToList() {
        if (!isOssProcedure) {
            return
        }
        if (!editedDataObject!!.isNewItem()) {
            return
        }
        val rate = ProductVatRate()
        rate.RateId = editedDataObject!!.Rate
        if (editedDataObject!!.VatRates == null) {
            editedDataObject!!.VatRates = ArrayList(1)
            editedDataObject!!.VatRates.add(rate)
            return
        }
        for (existing in editedDataObject!!.VatRates) {
            if (existing.RateId == editedDataObject!!.Rate) {
                return
            }
        }
        editedDataObject!!.VatRates.add(rate)
    }

    /**
     * Shows the search field, tells subclasses that search mode opened, and posts a focus request
     * to run 200 ms later rather than focusing at once.
     */
    private fun setupSearch() {
        if (searchEdit == null) return
        searchEdit!!.visibility = View.VISIBLE
        onSearchModeChanged(true)
        searchEdit!!.postDelayed({ searchEdit!!.requestFocusIfEnabled() }, 200L)
    }

    /**
     * Builds the product shown on the form when nothing was picked: a Service with its description
     * copied, no reverse charge, zero stock, and the document currency set on the purchase or sale
     * side. The rate assignments run in order and later ones win. A non-taxpayer always gets the
     * reduced rate. Under OSS the product gets the rate for ossCountryCode. Otherwise a customer
     * that is not internal gets the default rate for the product flag, and an internal non-OSS
     * taxpayer keeps the rate the Product constructor set.
     */
    private fun createNewProduct(): Product {
        val product = Product(isNetto)
        product.Type = ProductType.Service
        product.CopyDescription = true
        product.ReverseCharge_2 = ReverseCharge.No
        product.Quantity = BigDecimal.ZERO

        val currency = currencyInfo
        if (currency != null) {
            if (isPurchaseItem) {
                product.PurchaseCurrency = currency.Code
                product.PurchaseCurrencyInfo = currency
            } else {
                product.SaleCurrency = currency.Code
                product.SaleCurrencyInfo = currency
            }
        }
        product.EanCode = eanCode
        // Picker mode sets the type before the rate is chosen, so getRateIdForFlag sees the
        // product flag already set.
        if (pickerMode) {
            product.Type = ProductType.Product
        }
        if (!internalCustomer && !isOssProcedure) {
            product.Rate = VatRateService.getRateIdForFlag(product.isProduct)
        }
        if (isOssProcedure) {
            product.Rate = VatRateService.getRateForCountry(ossCountryCode).RateId
        }
        if (!isTaxPayer) {
            product.Rate = VatRateService.getReducedRateId()
        }
        return product
    }

    /**
     * Returns a ready bitmap from photoCache, or null. The first call for a key creates an
     * inactive entry, marks it active and starts the download; calls made while it is active
     * return null without sending a second request. On success the thumbnail is stored, the entry
     * is made inactive and the list is redrawn, so the next bind gets the bitmap. If decoding
     * throws, the entry stays active and no new download is started for that key.
     */
    private fun loadPhoto(photo: String): Bitmap? {
        var entry: ImageEntry?
        if (photoCache.containsKey(photo)) {
            entry = photoCache[photo]
            if (entry != null && !entry.active) {
                val bitmap = entry.bitmap
                if (bitmap != null) {
                    return bitmap
                }
            }
        } else {
            entry = ImageEntry()
            entry.active = false
            photoCache[photo] = entry
        }
        if (!entry!!.active && entry.bitmap == null) {
            entry.active = true
            BaseApplication.getSessionState().documentFileApi.downloadFile(photo).enqueue(
                object : RestTaskCallback<ResponseBody>() {
                    override fun onSuccess(result: ResponseBody?) {
                        try {
                            photoCache[photo]!!.bitmap = ImageUtils()
                                .extractSquareThumbnail(BitmapFactory.decodeStream(result?.byteStream()), 340)
                            photoCache[photo]!!.active = false
                            listAdapter!!.notifyDataSetChanged()
                        } catch (e: Exception) {
                            // the list keeps showing no photo for this item
                        }
                    }
                }
            )
        }
        return null
    }

    /**
     * Carries the search text over to a new product. Text that passes the GTIN check becomes the
     * EAN code, any other non-empty text becomes the name, and empty text changes nothing.
     */
    private fun applySearchText() {
        val text = searchEdit!!.text.toString()
        if (text.length > 0) {
            if (Validators.isValidGtin(text)) {
                editedDataObject!!.EanCode = text
            } else {
                editedDataObject!!.Name = text
            }
        }
    }

    /**
     * Wires up the search list. The endless-scroll listener asks the controller for the next page,
     * the adapter builds product rows and a loading row, and a row click picks the product. The
     * controller is restarted before the search watcher and the search field are set up.
     */
    private fun setupListView() {
        scrollListener = object : EndlessScrollListener(20) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                getController().onScrollOffset(page)
            }

            override fun onScrollUpdate() {}
        }
        productList!!.setOnScrollListener(scrollListener)

        listAdapter = object : ListAdapterBase<Product>(this) {
            override fun createDataView(position: Int, convertView: View?, parent: ViewGroup): View {
                return buildListItemView(items, position, convertView, parent)
            }

            // The loading row is inflated once and has its background removed; recycled loading
            // rows are returned as they are.
            override fun createLoadingView(index: Int, convertView: View?, parent: ViewGroup): View {
                var convertView = convertView

                if (convertView == null) {
                    convertView = activity.layoutInflater.inflate(R.layout.list_loading_item, parent, false)
                    convertView.findViewById<View>(R.id.loading_item_background)!!.background = null
                }
                return convertView!!
            }
        }

        productList!!.adapter = listAdapter
        productList!!.setOnItemClickListener { _, _, position, _ -> onItemSelected(position) }
        getController().restart()
        // Debounce: each edit cancels the pending timer and schedules a new one. Several
        // characters typed within DELAY therefore cause a single reload, 1000 ms after the last
        // edit.
        searchEdit!!.addTextChangedListener(object : TextWatcher {
            private var timer: Timer = Timer().also { searchTimer = it }
            private val DELAY: Long = 1000 // milliseconds

            override fun afterTextChanged(s: Editable) {
                this.timer.cancel()
                this.timer.purge()
                this.timer = Timer()
                searchTimer = timer
                timer.schedule(
                        object : TimerTask() {
                            // Runs on the timer's own thread. The filter is set there, and the
                            // reload is posted to the UI thread.
                            override fun run() {
                                val filter = getController()
                                val input: CharSequence = searchEdit!!.text.toString()
                                // Trims characters up to and including the space from both ends,
                                // like String.trim. Example: '  ab ' moves startIndex from 0 to 2,
                                // then endIndex from 4 to 3, which gives 'ab'. Empty or all-blank
                                // text yields an empty filter.
                                var startIndex = 0
                                var endIndex = input.length - 1
                                var scanStart = true
                                while (startIndex <= endIndex) {
                                    val ch = if (scanStart) input[startIndex] else input[endIndex]
                                    val isSpace = ch.compareTo(' ') <= 0
                                    if (scanStart) {
                                        if (!isSpace) scanStart = false else startIndex++
                                    } else {
                                        if (!isSpace) break
                                        endIndex--
                                    }
                                }
                                filter.setFilter(input.subSequence(startIndex, endIndex + 1).toString())
                                this@ProductItemLookup_EditActivity.runOnUiThread(
                                        java.lang.Runnable { getController().reloadData() })
                            }
                        },
                        DELAY
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        setupSearch()
    }

    /**
     * The advance field counts only on advance invoices; the name, price, quantity and unit must
     * always be valid.
     */
    private fun isFormValid(): Boolean {
        val advanceValid = if (documentType.isAdvanceInvoice()) advanceValueEdit.isValid() else true
        return nameEdit!!.isValid() && priceEdit.isValid() && quantityEdit.isValid() && unitEdit.isValid() && advanceValid
    }

    /**
     * Turning stock on seeds the quantity only when the field is empty or the stored quantity is
     * zero: it uses the invoice quantity for sales and zero on purchase documents, and a non-zero
     * stock is kept. Turning stock off zeroes both the field and the product and hides the row.
     */
    private fun setStockEnabled(checked: Boolean) {
        stockQuantityEdit!!.setFractionLimit(BaseInvoiceActivity.fractionLimit)
        if (checked && (stockQuantityEdit!!.isEmpty() || DecimalUtils.isZero(editedDataObject!!.Quantity))) {
            showView(R.id.stock_quantity_row)
            var startValue = getQuantity()
            if (documentType.isPurchase()) {
                startValue = BigDecimal.ZERO
            }
            editedDataObject!!.Quantity = startValue
            stockQuantityEdit!!.setBindingValue(startValue)
        }
        if (!checked) {
            stockQuantityEdit!!.setBindingValue(BigDecimal.ZERO)
            editedDataObject!!.Quantity = BigDecimal.ZERO
            hideView(R.id.stock_quantity_row)
        }
    }

    /**
     * Tab 0 opens the search list and tab 1 the form; any other position is ignored.
     */
    private fun dispatchTab(index: Int) {
        when (index) {
            0 -> showSearchTab()
            1 -> showEditTab()
        }
    }

    private fun bindListItem(holder: ListItemHolder, product: Product) {
        bindName(holder, product)
        bindStock(holder, product)
        bindPrice(holder, product)
        bindPhoto(holder, product)
    }

    /**
     * Applies only to customers that are not internal, on non-OSS documents. When the customer's
     * default rate for this kind of product is missing or differs from the chosen rate, the caller
     * is asked to show VatRateChangedInfo. Its parameter is the reduced-rate label when that
     * default equals the reduced rate, and '0%' in every other case, including a missing default.
     */
    private fun putVatRateInfo(conData: Bundle) {
        if (!internalCustomer && !isOssProcedure) {
            vatRate = editedDataObject!!.Rate
            val status = customerStatus
            val defaultRate = VatRateService.getRateIdForCustomer(status, editedDataObject!!.isProduct)
            if (defaultRate == null || defaultRate != vatRate) {
                val reduced = VatRateService.getReducedRateId()
                val rateIndicator =
                    if (defaultRate == null || defaultRate != reduced) "0%" else VatRateDefaults.getReducedRateLabel()
                conData.putInt("ShowInfo", R.string.VatRateChangedInfo)
                conData.putString("ShowInfoParams", rateIndicator)
            }
        }
    }

    /**
     * Fills the result for the caller. The product is put under getDataKey only when the form is
     * valid, otherwise null is put there, and the ID is 0 for a product without one. ItemVatRate
     * is added only under OSS outside search mode. For non-taxpayers the product's rate is set to
     * the reduced rate after it was put; taxpayers get the VAT notice check instead.
     */
    override fun saveStateToBundle(conData: Bundle) {
        updatePricesFromCurrency()
        if (editedDataObject != null) {
            val id = if (editedDataObject!!.Id == null) 0 else editedDataObject!!.Id
            conData.putInt("ID", id.toInt())
            conData.putString("Quantity", quantityEdit.string)
            conData.putString("ItemAdvanceValue", advanceValueEdit.string)
            if (isOssProcedure && !searchMode) {
                vatRate = editedDataObject!!.Rate
                conData.putInt("ItemVatRate", vatRate)
            }
            conData.putBoolean("IsDirty", isDirty())
            conData.putSerializable(getDataKey(), if (isFormValid()) editedDataObject else null)
            if (!isTaxPayer) {
                editedDataObject!!.Rate = VatRateService.getReducedRateId()
            } else {
                putVatRateInfo(conData)
            }
        }
        // Written even when no product is loaded.
        conData.putBoolean("NewProductSaved", saveNewProduct)
    }

    /**
     * Scans into the EAN field; the result comes back in onActivityResult with request code 3031.
     */
    protected fun openEanScanner() {
        barcodeScanner!!.startScan(3031)
    }

    /**
     * The scan-barcode item is shown only in search mode; other items follow the base class.
     */
    override fun isMenuItemVisible(itemId: Int, showInContextMode: Boolean): Boolean {
        return if (itemId == R.string.ScanBarcode) searchMode else super.isMenuItemVisible(itemId, showInContextMode)
    }

    /**
     * In search mode focus is left to setupSearch; for request 3004 the name field is focused.
     */
    override fun focusInitialView() {
        if (searchMode) return
        if (requestCode == 3004) {
            nameEdit!!.requestFocusIfEnabled()
        } else {
            super.focusInitialView()
        }
    }

    /**
     * The scroll is posted, so it runs after views that were just made visible have been laid out.
     */
    protected fun scrollFormDown() {
        val sv = findViewById<ScrollView>(R.id.form_scroll)!!
        sv.post { sv.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    /**
     * Every result code except 2 goes through saveProduct when canSaveProduct holds. The actual
     * finish then happens in its onFinished with 4 or 1, and does not happen at all if the save
     * fails. Code 2 always finishes directly.
     */
    override fun finishWithResult(resultCode: Int) {
        priceEdit.value
        if (resultCode != 2 && canSaveProduct()) {
            saveProduct()
            return
        }
        super.finishWithResult(resultCode)
    }

    override fun onPrepareExtraMenuItems() {
        addMenuItemSimple(R.string.ScanBarcode, 2, R.drawable.ic_barcode_scan)
    }

    /**
     * Clears any pending row choice and selects tab 1. The tab listener then runs showEditTab, but
     * only if tab 1 was not already selected.
     */
    protected open fun exitSearchTab() {
        itemSelected = false
        selectedIndex = -1
        tabLayout!!.getTabAt(1)!!.select()
    }

    override fun initializeForm() {
        stockQuantityEdit!!.denyNegativeNumbers()
    }

    /**
     * The list controller receives this activity; getController and loadData cast presenter2 back
     * to it.
     */
    override fun createPresenter2() {
        presenter2 = ProductListController<InvoiceLine<*>?>(this)
    }

    /**
     * On the form, the save button and bottom bar come back when the keyboard closes, matching
     * onKeyboardShown. In search mode both are left to updateVisibility.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        if (!searchMode) {
            setViewVisible(R.id.save_button, true)
            setViewVisible(R.id.bottom_bar, true)
        }
    }

    /**
     * While the keyboard is open on the form, the save button and bottom bar are hidden.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        super.onKeyboardShown(keyboardHeight)
        if (!searchMode) {
            setViewVisible(R.id.save_button, false)
            setViewVisible(R.id.bottom_bar, false)
        }
    }

    protected open fun isFinishOnBack(): Boolean {
        return finishOnBack
    }

    /**
     * The close button and the fab both leave the search panel the same way, through
     * exitSearchTab.
     */
    protected fun cancelSearch() {
        exitSearchTab()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_product_lookup

    /**
     * A product is saved only from the form, not in search mode, with the save switch on, and only
     * when it is both dirty and valid.
     */
    fun canSaveProduct(): Boolean {
        if (searchMode) {
            return false
        }
        if (!saveNewProduct) {
            return false
        }
        return if (isDirty()) isFormValid() else false
    }

    /**
     * Hiding the save panel also collapses the advanced panel and resets the arrow; showing it
     * scrolls the form down so the panel comes into view.
     */
    protected open fun setPanelVisible(visible: Boolean) {
        setViewVisible(R.id.save_product_panel, visible)
        if (!visible) {
            setViewVisible(R.id.advanced_panel, false)
            expandArrow!!.rotation = 0f
        } else {
            scrollFormDown()
        }
    }

    /**
     * The scan-barcode menu item scans into the search field with request 3035; other items go to
     * the base class.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.string.ScanBarcode) {
            openSearchScanner()
            return true
        }
        return super.handleMenuItem(item)
    }

    fun getController(): ProductListController<*> {
        return presenter2 as ProductListController<*>
    }

    /**
     * The request code and EAN are read before super.loadData, so the form setup and
     * createNewProduct see them. The invoice line reaches the controller before initScreen
     * restarts the list.
     */
    override fun loadData() {
        requestCode = intent.getIntExtra("RequestCode", 0)
        eanCode = intent.getStringExtra("EANCode")
        super.loadData()
        (presenter2 as ProductListController<InvoiceLine<*>?>).setInvoiceLine(invoiceLine)
        initScreen()
        adjustTextSizeByLength(nameEdit, 24, 14, 20)
        stockQuantityEdit!!.denyNegativeNumbers()
    }

    /**
     * The form layout is attached inside the frame's frameContainer; findControls reads from both
     * bindings.
     */
    override fun inflateLayout() {
        binding = CoordinatorFrameBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        formBinding = FormViewBinding.inflate(layoutInflater, binding!!.frameContainer, true)
    }

    /**
     * The key under which saveStateToBundle puts the product.
     */
    override fun getDataKey(): String {
        return "ProductLookup"
    }

    /**
     * A type change reruns the stock defaults, and a stock checkbox change shows or hides the
     * quantity row; other fields go to the base class. The save button is rechecked after any of
     * them.
     */
    override fun onSaveResult(fieldName: String, controlId: Int) {
        if (controlId == R.id.type_spinner) {
            updateQuantityFromType()
        } else if (controlId == R.id.stock_checkbox) {
            setStockEnabled(editedDataObject!!.AvailableMagazineStates)
        } else {
            super.onSaveResult(fieldName, controlId)
        }
        updateSaveButton()
    }

    /**
     * Binds form fields to product properties. isReady stays false throughout, so change callbacks
     * fired by the binding do not reset stock values. The price field binds to the same property
     * that updatePricesFromCurrency recalculates from. Stock fields are bound only with a retail
     * license, and split payment only in the Polish locale. For request 3004 the form tab is
     * opened in picker mode, which is switched off again right afterwards.
     */
    override fun onRequestCreated(binding: DataBinder) {
        isReady = false
        binding.bindEditText("Name", nameEdit)
        binding.bindEditText("EanCode", eanEdit)
        binding.bindEditText("ItemCode", itemCodeEdit)
        binding.bindEditText("Description", descriptionEdit)
        binding.bindEditText("UnitOfMeasurment", unitEdit)
        if (documentType.isPurchase()) {
            binding.bindDecimal(if (isNetto) "CurrencyNetPurchasePrice" else "CurrencyGrossPurchasePrice", priceEdit)
        } else {
            binding.bindDecimal(if (isNetto) "CurrencyNetPrice" else "CurrencyGrossPrice", priceEdit)
        }
        vatRateSpinner.setAdapter(KeyAndValueSpinnerAdapter(this, getVatRateItems()))
        binding.bindSpinnerWithType("Rate", vatRateSpinner, DialogInputType.IntegerKey)
        typeSpinner!!.setOptions(ProductType.values(), this)
        binding.bindSpinnerWithType("Type", typeSpinner, DialogInputType.IntegerKey)
        if (LicenseChecks.hasRetailLicense()) {
            binding.bindCheckBox("AvailableMagazineStates", stockCheckBox)
            binding.bindDecimal("Quantity", stockQuantityEdit)
        }
        if (LocaleChecks.isPolish()) {
            binding.bindCheckBox("SplitPayment", splitPaymentCheckBox)
        }
        isReady = true
        // Selecting tab 1 runs showEditTab through the listener only if the tab changes; the
        // direct call makes sure it runs while pickerMode is still true.
        if (requestCode == 3004) {
            pickerMode = true
            tabLayout!!.getTabAt(1)!!.select()
            showEditTab()
            pickerMode = false
        }
    }

    /**
     * Returns rate options for ossCountryCode; it is open so subclasses can supply another list.
     */
    protected open fun getVatRateItems(): ArrayList<KeyValuePair> {
        return VatRateService().getRateOptions(ossCountryCode)
    }

    /**
     * The search panel and the form are mutually exclusive; the bottom bar and save button are
     * shown with the form.
     */
    protected open fun updateVisibility() {
        setViewVisible(R.id.search_panel, searchMode)
        setViewVisible(R.id.product_form, !searchMode)
        setViewVisible(R.id.bottom_bar, !searchMode)
        setViewVisible(R.id.save_button, !searchMode)
    }

    /**
     * Requests other than 3004 start on the search list.
     */
    protected fun initScreen() {
        setViewVisible(R.id.tab_bar, true)
        setupListView()
        searchMode = requestCode != 3004
        updateVisibility()
    }

    /**
     * Switches to the form. A row picked earlier is loaded into the form and saved there. With no
     * product yet, a new one is built and takes the search text. An existing product with unsaved
     * edits is left as it is; otherwise the form is reset.
     */
    protected open fun showEditTab() {
        searchMode = false
        updateVisibility()

        val shouldResetState = !isDirty()
        var resetForm = true

        if (itemSelected) {
            itemSelected = false
            editedDataObject = listAdapter!!.getItem(selectedIndex)
            selectedIndex = -1
            saveData()
        } else if (editedDataObject == null) {
            editedDataObject = createNewProduct()
            applySearchText()
            saveData()
        } else if (!shouldResetState) {
            resetForm = false
        }
        // The reset sets quantity to 1 and advance and stock to 0, and sets the save switch to
        // pickerMode. In picker mode it also opens the advanced panel and applies the type-based
        // stock defaults.
        if (resetForm) {
            if (editedDataObject!!.isNewItem()) {
                applySearchText()
            }
            showView(R.id.edit_panel)
            attachTouchListener(findViewById(R.id.form_top))
            // Changing the switch state runs onSaveSwitchChanged, which updates saveNewProduct.
            saveProductSwitch!!.isChecked = pickerMode
            setQuantityValue(BigDecimal.ONE)
            advanceValueEdit.setBindingValue(BigDecimal.ZERO)
            stockQuantityEdit!!.setBindingValue(BigDecimal.ZERO)
            if (pickerMode) {
                showView(R.id.advanced_panel)
                updateQuantityFromType()
            }
            // The form is bound again to the product now edited (a reload would take the intent's product back).
            initRequest()
        }

        // These steps run on every switch to the form: the search field is hidden, the binder is
        // refreshed, the save button and menu are updated, and the name field is focused.
        searchEdit!!.visibility = View.GONE
        onSearchModeChanged(false)
        binder?.refresh()
        updateSaveButton()
        invalidateOptionsMenu()
        nameEdit!!.requestFocusIfEnabled()
    }

    /**
     * Switching back to the list drops any row index and reopens the search field; the edited
     * product is kept.
     */
    protected open fun showSearchTab() {
        searchMode = true
        updateVisibility()
        selectedIndex = -1
        setupSearch()
        invalidateOptionsMenu()
    }

    protected open fun onAmountChanged(changed: BigDecimal) {
        updateSaveButton()
    }

    override fun getToolbarTitleOverride(): String {
        return getResourceString(R.string.WatermarkProduct)
    }

    /**
     * Controls are taken by assignment from the two bindings. The binding field names do not match
     * the roles, so this mapping alone decides which control is the quantity, price, unit and so
     * on. The click listeners below use the same binding fields.
     */
    override fun findControls() {
        advanceValueEdit = formBinding!!.startDateInput
        quantityEdit = formBinding!!.endDateInput
        priceEdit = formBinding!!.quantityInput
        unitEdit = formBinding!!.priceInput
        vatRateSpinner = formBinding!!.spinnerField
        itemCodeEdit = formBinding!!.endTimeInput
        descriptionEdit = formBinding!!.descriptionInput
        tabLayout = formBinding!!.tabLayout
        nameEdit = formBinding!!.titleInput
        eanEdit = formBinding!!.codeInput
        typeSpinner = formBinding!!.categorySpinner
        stockCheckBox = formBinding!!.firstCheckbox
        stockQuantityEdit = formBinding!!.startTimeInput
        splitPaymentCheckBox = formBinding!!.secondCheckbox
        expandArrow = formBinding!!.rightImageView
        productList = formBinding!!.entriesList
        searchEdit = binding!!.includedContent.searchInput
        saveProductSwitch = formBinding!!.enabledSwitch
        formBinding!!.closeButton.setOnClickListener { closeSearch() }
        formBinding!!.fab.setOnClickListener { cancelSearch() }
        formBinding!!.endDateInput.setOnClickListener { onQuantityClicked() }
        formBinding!!.startDateInput.setOnClickListener { onAdvanceClicked() }
        formBinding!!.dateButton.setOnClickListener { onExpandToggled() }
        formBinding!!.startTimeButton.setOnClickListener { openEanScanner() }
        formBinding!!.saveButton.setOnClickListener { onSaveClicked() }
        formBinding!!.enabledSwitch.setOnCheckedChangeListener { _, checked -> onSaveSwitchChanged(checked) }
    }

    /**
     * Finishes with 4 when the form is dirty and valid; otherwise the click does nothing.
     */
    protected fun onSaveClicked() {
        trySave(4)
    }

    /**
     * Only rechecks the save button.
     */
    protected fun onAdvanceClicked() {
        updateSaveButton()
    }

    /**
     * Result 3031 fills the EAN field and turns a Service into a Product with stock unchecked.
     * Result 3035 puts the code into the search field, which starts the debounced search. Missing
     * or empty codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3031 && resultCode == RESULT_OK) {
            val eanCode: CharSequence? = data!!.getStringExtra("EANCode")
            if (eanCode != null && eanCode.length != 0) {
                eanEdit!!.setText(eanCode)
                if (editedDataObject!!.Type == ProductType.Service) {
                    typeSpinner!!.setItem(ProductType.Product.intValue)
                    stockCheckBox!!.isChecked = false
                }
                eanEdit!!.requestFocusIfEnabled()
            }
        }
        if (requestCode == 3035 && resultCode == RESULT_OK) {
            val eanCode: CharSequence? = data!!.getStringExtra("EANCode")
            if (eanCode != null && eanCode.length != 0) {
                searchEdit!!.setText(eanCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Controls are found right after super.onCreate; the tab listener then routes every tab change
     * through dispatchTab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findControls()
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                dispatchTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        barcodeScanner = BarcodeScanner(this)
    }

    fun openSearchScanner() {
        barcodeScanner!!.startScan(3035)
    }

    /**
     * Stops the search debounce so that no reload is scheduled after the activity is gone.
     */
    override fun onDestroy() {
        searchTimer?.cancel()
        super.onDestroy()
    }

    protected fun closeSearch() {
        exitSearchTab()
    }

    /**
     * Applies stock defaults for the chosen type. It is skipped during binding, while isReady is
     * false, and without a retail license. A Service gets stock unchecked and zero quantity. Any
     * other type gets stock checked and a quantity equal to the invoice quantity, or zero on
     * purchase documents. The stock checkbox is visible only for type Product with a retail
     * license.
     */
    protected fun updateQuantityFromType() {
        if (!isReady) return
        if (!LicenseChecks.hasRetailLicense()) return
        val type = editedDataObject!!.Type
        stockQuantityEdit!!.setFractionLimit(BaseInvoiceActivity.fractionLimit)
        if (type == ProductType.Service) {
            stockCheckBox!!.isChecked = false
            setStockEnabled(false)
            editedDataObject!!.AvailableMagazineStates = false
            stockQuantityEdit!!.setBindingValue(BigDecimal.ZERO)
            editedDataObject!!.Quantity = BigDecimal.ZERO
        } else {
            stockCheckBox!!.isChecked = true
            setStockEnabled(true)
            editedDataObject!!.AvailableMagazineStates = true
            var quantity = getQuantity()
            if (documentType.isPurchase()) {
                quantity = BigDecimal.ZERO
            }
            stockQuantityEdit!!.setBindingValue(quantity)
            editedDataObject!!.Quantity = quantity
        }
        setViewVisible(R.id.stock_checkbox, type == ProductType.Product && LicenseChecks.hasRetailLicense())
    }

    /**
     * Ignored in picker mode, where showEditTab opens the advanced panel. Otherwise it toggles the
     * panel and turns the arrow to 180 degrees while the panel is open.
     */
    protected fun onExpandToggled() {
        if (pickerMode) {
            return
        }
        val panelId = R.id.advanced_panel
        setViewVisible(panelId, !isVisibleById(panelId))
        expandArrow!!.rotation = if (isVisibleById(R.id.advanced_panel)) 180f else 0f
        scrollFormDown()
    }

    /**
     * Called with the result count. Any result hides the no-results panel. With no results, the
     * panel is shown with the query only for non-empty text that is not a valid GTIN; in other
     * cases the panel is left as it was.
     */
    open fun onSearchSizeChanged(size: Int) {
        if (size > 0) {
            hideView(R.id.no_results_panel)
            return
        }
        val text = searchEdit!!.text.toString()
        if (text.length != 0 && !Validators.isValidGtin(text)) {
            showView(R.id.no_results_panel)
            setTextById(R.id.no_results_text, text)
        }
    }

    /**
     * On the form (a tab other than 0 and not search mode), isFinishOnBack finishes with 0, which
     * can still save through finishWithResult. Otherwise trySave(1) is tried, and if it is refused
     * the screen finishes with 0. Any other state finishes with 0.
     */
    override fun onBeforeBack() {
        AppLog.logDebug("dirty: " + isDirty())
        if (tabLayout!!.selectedTabPosition != 0 && !searchMode) {
            if (isFinishOnBack()) {
                finishWithResult(0)
                return
            }
            if (!trySave(1)) {
                finishWithResult(0)
            }
            return
        }
        finishWithResult(0)
    }

    protected fun onQuantityClicked() {
        quantityEdit.requestFocusIfEnabled()
    }

    /**
     * The flag is recorded in every mode, but in picker mode the panels are left alone. For
     * non-taxpayers the VAT rate row is hidden.
     */
    protected fun onSaveSwitchChanged(checked: Boolean) {
        saveNewProduct = checked
        if (pickerMode) {
            return
        }
        setPanelVisible(checked)
        if (!isTaxPayer) {
            setViewVisible(R.id.vat_rate_row, false)
        }
    }

    /**
     * Hook for subclasses; setupSearch calls it with true and showEditTab with false.
     */
    protected open fun onSearchModeChanged(searchModeOpen: Boolean?) {}

    /**
     * Row views cached for each list item by buildListItemView.
     */
    class ListItemHolder {
        var nameView: TextView? = null
        var priceView: TextView? = null
        var stockView: TextView? = null
        var photoView: ImageView? = null
    }
}
