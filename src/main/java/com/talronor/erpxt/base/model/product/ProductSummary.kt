/*
 * Holds a product's catalogue, pricing, stock, e-shop and tax fields for Gson mapping, with
 * defaults of zero, empty strings, false and the Service type. Deleting the selected item is
 * refused while the magazine check reports active, and magazine-states mode needs both the Product
 * type and the available-states flag.
 */
package com.talronor.erpxt.base.model.product

import app.binding.LicenseChecks
import com.google.gson.annotations.SerializedName
import com.talronor.erpxt.base.model.ItemSummaryBase
import com.talronor.erpxt.base.model.enums.ReverseCharge
import java.math.BigDecimal
import java.util.Date

class ProductSummary : ItemSummaryBase() {

    var CopyDescription: Boolean = false
    @SerializedName("Photo")
    var photo: String? = null

    @SerializedName("Name")
    var name: String? = ""
    var Description: String? = ""

    var ItemCode: String?= ""

    @SerializedName("CurrencyNetPrice")
    var currencyNetPrice: BigDecimal? = BigDecimal.ZERO
    var CurrencyGrossPrice: BigDecimal? = BigDecimal.ZERO

    @SerializedName("CurrencyNetPurchasePrice")
    var currencyNetPurchasePrice: BigDecimal? = BigDecimal.ZERO
    var CurrencyGrossPurchasePrice: BigDecimal? = BigDecimal.ZERO

    var UnitOfMeasurment: String? = ""
    var Type: ProductType? = ProductType.Service

    var Stock: BigDecimal? = BigDecimal.ZERO
    var Rate: Int? = 0
    var Quantity: BigDecimal? = BigDecimal.ZERO
    var Value: BigDecimal? = BigDecimal.ZERO

    @SerializedName("AvailableMagazineStates")
    var availableMagazineStates: Boolean? = false

    var PayTaxOnAdvance: Boolean? = false

    var SellInIMall: Boolean? = false

    @SerializedName("SaleCurrency")
    var saleCurrency: String? = ""
    @SerializedName("PurchaseCurrency")
    var purchaseCurrency: String? = ""

    var SellInEShop: Boolean? = false

    var EShopInfoEShopGroupId: Int? = null

    var EShopInfoVersion: Date? = null

    var EShopMagazineStateChanged: Boolean? = false

    /**
     * The enum is named by its full package because the property named ReverseCharge shadows the
     * imported type inside the class.
     */
    var ReverseCharge: ReverseCharge? = com.talronor.erpxt.base.model.enums.ReverseCharge.No

    var ProductCode: String? = ""

    var EanCode: String? = ""

    var InCosts: BigDecimal? = BigDecimal.ZERO
    var NetPurchasePrice: BigDecimal? = BigDecimal.ZERO
    var GrossPrice: BigDecimal? = BigDecimal.ZERO

    var ParentProductId: Int? = null

    var SplitPayment: Boolean? = false

    var CnCodeCN: String? = ""
    var CnCodeRate: Int? = null
    var CnCodeDescription: String? = ""

    private val isProduct: Boolean
        private get() = Type == ProductType.Product

    private val isAvailableMagazineStates: Boolean
        /**
         * A null flag is read as false instead of being unwrapped.
         */
        private get() = if (availableMagazineStates != null) availableMagazineStates!! else false

    override fun canDeleteSelectedItem(): Boolean {
        // When the magazine is active the result is false without asking the base class; otherwise
        // the base class decides.
        val can: Boolean = !LicenseChecks.isMagazineActive(this)
        return if (can) super.canDeleteSelectedItem() else can
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun isMagazineStatesModeActive(): Boolean {
        // False for Service items even when availableMagazineStates is true, and false when that
        // flag is null.
        return isProduct && isAvailableMagazineStates
    }
}
