/*
 * Product catalog entry that keeps each price twice, as a net/gross pair in the product's own sale
 * or purchase currency and as a pair in the home currency. afterSet receives a field name with its
 * old and new values and sends changes of Type, Rate, the four Currency* prices and Description to
 * handlers. Those handlers rebuild the other half of each net/gross pair from the VAT rate and
 * then convert to the home currency through SaleCurrencyInfo or PurchaseCurrencyInfo. The same
 * class also keeps the photo attachment list in step with Photo, loads JPK procedures from
 * symbols, and holds per-invoice quantity, advance and VAT id values that onSave clears.
 */
package com.talronor.erpxt.base.model.product;

import com.google.gson.annotations.SerializedName;
import app.selection.JpkProcedureRepository;
import app.session.AppState;

import com.talronor.erpxt.base.model.AttachmentSource;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.CurrencyRateType;
import com.talronor.erpxt.base.model.PhotoAttachment;
import com.talronor.erpxt.base.model.enums.ReverseCharge;
import com.talronor.erpxt.base.model.eshop.EShopProductInfo;
import com.talronor.erpxt.base.model.jpk.JpkProcedureSimple;

import app.activity.AppLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import app.binding.CurrencyConverter;
import app.binding.EntityJsonSerializer;
import app.binding.LicenseChecks;
import app.binding.RegionSettings;
import app.binding.VatRateService;
import app.util.math.DecimalMath;

public class Product extends AuditableAggregateRoot {

    /**
     * Gson reads and writes this field under the key reverseCharge, not under its Java name.
     */
    @SerializedName("reverseCharge")
    public ReverseCharge ReverseCharge_2;
    /**
     * Nullable; isAvailableMagazineStates reads null as false. onTypeChanged can switch it on, and
     * it limits getInputQuantity and showSupplyList to products that track stock.
     */
    public Boolean AvailableMagazineStates;
    public String DebitAccount;
    public String CreditAccount;
    public Integer CopyOf;
    public Boolean SellInIMall;
    public Integer CategoryId;
    public Boolean SellInEShop;
    public Boolean EShopMagazineStateChanged;
    public Boolean EShopSynchroStatusChanged;
    public Boolean SellInWszystkoPl;
    public EShopProductInfo EShopInfo;
    public Integer WszystkoPlOfferStatus;
    public WszystkoPLProductInfo WszystkoPlInfo;
    /**
     * Cleared by onDescriptionChanged whenever Description becomes empty.
     */
    public Boolean CopyDescription;
    public String EanCode;
    public String IMallCategoryName;
    public String Description;
    public String ItemCode;
    public String Name;
    public String ProductCode;
    public Boolean ExistInActiveRecurringInvoiceTemplate;
    public String UnitOfMeasurment;
    /**
     * Both codes are compared case-insensitively with RegionSettings.getDefaultCurrencyCode();
     * when they match, prices are copied instead of converted.
     */
    public String PurchaseCurrency;
    public String SaleCurrency;

    public ProductType Type;
    /**
     * VatRateService.getRateValue turns this id into the rate value used for every net/gross
     * calculation, and a change runs onTaxRateChanged through afterSet.
     */
    public Integer Rate;//ID stawki VAT

    //Ceny netto/brutto

    //wyliczane

    public BigDecimal NetPrice;
    /**
     * The four plain prices are in the home currency and are written only as a side effect of the
     * Currency* setters and the currency-change handlers.
     */
    public BigDecimal GrossPrice;
    public BigDecimal NetPurchasePrice;
    public BigDecimal GrossPurchasePrice;

    public BigDecimal Stock;
    public BigDecimal InCosts;


    //Wymiana walut
    public BigDecimal CurrencyNetPrice;
    /**
     * Prices as entered in SaleCurrency (this pair) or PurchaseCurrency (the next pair); each is
     * the source from which the home-currency values are derived.
     */
    public BigDecimal CurrencyGrossPrice;

    public BigDecimal CurrencyNetPurchasePrice;
    public BigDecimal CurrencyGrossPurchasePrice;
    /**
     * getInputQuantity uses this as the upper bound for a stock-tracked product.
     */
    public BigDecimal Quantity;
    public BigDecimal Value;

    public Integer FlatRateId;
    public ArrayList<ProductVatRate> VatRates;

    /**
     * Holds the rate used to convert sale prices. It is reset to a fresh CurrencyInfo when the
     * sale currency is the home currency, and otherwise updated with the Average rate type.
     */
    public CurrencyInfo SaleCurrencyInfo;
    public CurrencyInfo PurchaseCurrencyInfo;
    public Integer SaleKPBookPositionType;
    public Integer PurchaseKPBookPositionType;

    //PHOTO

    public transient Boolean isQuantityEditable;
    /**
     * Guid of the main photo attachment; updatePhoto and removePhoto keep it in step with
     * Attachments.
     */
    public String Photo;
    /**
     * Sorted by Position, with the main photo inserted or kept at position 0.
     */
    public ArrayList<PhotoAttachment> Attachments;

    public Boolean SplitPayment;

    public Boolean EuReverseCharge;

    public CnCodeDefinition CnCode;

    public Boolean PayTaxOnAdvance;

    public Boolean HasWszystkoPlInfo;

    public Product() {

        // Net mode by default, so a VAT rate change keeps net prices and recomputes gross.
        this(true);
    }

    public Product(boolean isNetto) {

        // Fields are assigned directly here, so afterSet handlers do not run during construction.
        CopyDescription = false;

        Type = ProductType.Service;
        Rate = VatRateService.getStandardRateId();

        NetPrice = BigDecimal.ZERO;
        GrossPrice = BigDecimal.ZERO;
        NetPurchasePrice = BigDecimal.ZERO;
        GrossPurchasePrice = BigDecimal.ZERO;
        Stock = BigDecimal.ZERO;
        CurrencyNetPrice = BigDecimal.ZERO;
        CurrencyGrossPrice = BigDecimal.ZERO;
        CurrencyNetPurchasePrice = BigDecimal.ZERO;
        CurrencyGrossPurchasePrice = BigDecimal.ZERO;
        Quantity = BigDecimal.ZERO;
        Value = BigDecimal.ZERO;
        CategoryId = 0;

        SellInEShop = false;
        EShopMagazineStateChanged = false;
        EShopSynchroStatusChanged = false;

        ItemCode = "";
        EanCode = "";
        Name = "";
        IMallCategoryName = "";
        ProductCode = "{AUTO}";

        UnitOfMeasurment = RegionSettings.getUnitName();
        // Both currencies start equal to RegionSettings.getDefaultCurrencyCode(), the value the currency
        // handlers treat as the home currency, so prices are copied rather than converted.
        SaleCurrency = PurchaseCurrency = RegionSettings.getDefaultCurrencyCode();

        SaleCurrencyInfo = new CurrencyInfo();
        PurchaseCurrencyInfo = new CurrencyInfo();

        SaleKPBookPositionType = 1;
        PurchaseKPBookPositionType = 3;

        AvailableMagazineStates = false;
        SellInIMall = false;
        SellInWszystkoPl = false;

        isQuantityEditable = false;

        Description = "";
        Photo = "";

        ReverseCharge_2 = ReverseCharge.No;

        SplitPayment = false;
        EuReverseCharge = false;

        CnCode = null;

        PayTaxOnAdvance = RegionSettings.isFrench();

        setQuantityForInvoice(BigDecimal.ONE);

        // Chooses which side onTaxRateChanged treats as fixed.
        this.isNetto = isNetto;

        advanceValueForInvoice = null;
        quantityForInvoice = null;
        vatRateIdForInvoice = null;

        JpkProcedures = new ArrayList<>();
    }

    /**
     * Filled by putJpkProceduresIds from repository lookups and read back as symbols by
     * getJpkProceduresIds.
     */
    public ArrayList<JpkProcedureSimple> JpkProcedures;

    private transient BigDecimal vatRate;
    /**
     * Transient, so Gson skips it and a deserialized product falls back to false (gross mode)
     * until setNetto is called.
     */
    private transient boolean isNetto;
    /**
     * These three invoice-line values are serialized with the product and reset to null by onSave.
     */
    public BigDecimal advanceValueForInvoice;
    public BigDecimal quantityForInvoice;
    public Integer vatRateIdForInvoice;

    /**
     * True for an unsaved product, meaning an Id that is null or 0.
     */
    public boolean WithoutId() {

        return Id == null ? true : Id == 0;
    }

    private void onPurchaseCurrencyChange() {

        // Reapplies the rate already stored in PurchaseCurrencyInfo.
        onPurchaseCurrencyChange(new CurrencyRate().From(this.PurchaseCurrencyInfo));
    }

    /**
     * In the home currency, the entered prices are copied unchanged and the rate info is reset.
     * Otherwise both prices are converted with the given rate and the rate is recorded as Average.
     */
    private void onPurchaseCurrencyChange(CurrencyRate rate) {

        if (PurchaseCurrency.equalsIgnoreCase(RegionSettings.getDefaultCurrencyCode())) {
            NetPurchasePrice = CurrencyNetPurchasePrice;
            GrossPurchasePrice = CurrencyGrossPurchasePrice;

            PurchaseCurrencyInfo = new CurrencyInfo();
            return;
        }

        AppLog.logDebug("onPurchaseCurrencyChange");
        rate.Debug();

        NetPurchasePrice = CurrencyConverter.convertWithRate(CurrencyNetPurchasePrice, rate);
        GrossPurchasePrice = CurrencyConverter.convertWithRate(CurrencyGrossPurchasePrice, rate);

        PurchaseCurrencyInfo.update(rate, CurrencyRateType.Average);
    }

    private void onSaleCurrencyChange() {

        onSaleCurrencyChange(new CurrencyRate().From(this.SaleCurrencyInfo));
    }

    /**
     * Same as the purchase variant, applied to the sale currency and SaleCurrencyInfo.
     */
    private void onSaleCurrencyChange(CurrencyRate rate) {

        if (SaleCurrency.equalsIgnoreCase(RegionSettings.getDefaultCurrencyCode())) {

            NetPrice = CurrencyNetPrice;
            GrossPrice = CurrencyGrossPrice;

            SaleCurrencyInfo = new CurrencyInfo();
            return;
        }

        NetPrice = CurrencyConverter.convertWithRate(CurrencyNetPrice, rate);
        GrossPrice = CurrencyConverter.convertWithRate(CurrencyGrossPrice, rate);

        SaleCurrencyInfo.update(rate, CurrencyRateType.Average);
    }

    /**
     * Entry point after a new rate is chosen; the flag selects which currency side is recomputed.
     */
    public void afterCurrencyRateChanged(CurrencyRate rate, boolean isPurchaseCurrency) {

        if (isPurchaseCurrency)
            onPurchaseCurrencyChange(rate);
        else
            onSaleCurrencyChange(rate);
    }

    @Override
    public void afterSet(String fieldName, Object oldVal, Object newVal) {

        // Equal non-null values return early; a change from or to null still reaches the handlers.
        if (oldVal != null && newVal != null) {
            if (oldVal.equals(newVal))
                return;
        }

        if (fieldName.equals("Type"))
            onTypeChanged();
        if (fieldName.equals("Rate"))
            onTaxRateChanged();
        if (fieldName.equals("CurrencyNetPrice"))
            onCurrencyNetPriceChanged();
        if (fieldName.equals("CurrencyGrossPrice"))
            onCurrencyGrossPriceChanged();
        if (fieldName.equals("CurrencyNetPurchasePrice"))
            onCurrencyNetPurchasePriceChanged();
        if (fieldName.equals("CurrencyGrossPurchasePrice"))
            onCurrencyGrossPurchasePriceChanged();
        if (fieldName.equals("Description"))
            onDescriptionChanged();
    }

    /**
     * A null CnCode yields the empty pattern from getCnCodeDisp, so the result is false.
     */
    public boolean cnCodeExists() {

        String emptyPattern = CnCodeDefinition.emptyPattern();

        String pattern = getCnCodeDisp();

        return !pattern.equals(emptyPattern);
    }

    /**
     * True only for a CN code with non-empty CN text whose Rate differs from this product's Rate,
     * which must be non-null here.
     */
    public boolean cnRateUpdateCheck() {

        if (CnCode == null)
            return false;

        if (CnCode.CN == null)
            return false;

        if (CnCode.CN.isEmpty())
            return false;

        return !this.Rate.equals(CnCode.Rate);
    }

    public BigDecimal getAdvanceValueForInvoice() {
        return advanceValueForInvoice == null ? BigDecimal.ZERO : advanceValueForInvoice;
    }

    public String getCnCodeDisp() {

        String emptyPattern = CnCodeDefinition.emptyPattern();

        if (CnCode == null)
            return emptyPattern;
        else
            return CnCode.Formatted();
    }

    /**
     * Example: with defaultQuantity 5 and Quantity 3, a stock-tracked Product gets 3, while a
     * Service or untracked product gets 5.
     */
    public BigDecimal getInputQuantity(BigDecimal defaultQuantity) {

        if (Type == ProductType.Product && isAvailableMagazineStates() && DecimalMath.isGreater(defaultQuantity, Quantity))
            return Quantity;
        else
            return defaultQuantity;
    }

    public ArrayList<String> getJpkProceduresIds() {

        // Symbols come out in JpkProcedures order, and JpkProcedures must be non-null.
        ArrayList<String> ids = new ArrayList<>();

        for (JpkProcedureSimple item : JpkProcedures)
            ids.add(item.Symbol);

        return ids;
    }

    public Integer getProductVatRateIdForInvoice() {
        return vatRateIdForInvoice;
    }

    public BigDecimal getQuantityForInvoice() {
        // Both null and any zero value (compareTo, so 0.00 too) give ONE, so an invoice line never
        // gets quantity 0 from here.
        if (quantityForInvoice == null)
            return BigDecimal.ONE;

        if (quantityForInvoice.compareTo(BigDecimal.ZERO) == 0)
            return BigDecimal.ONE;

        return quantityForInvoice;
    }

    public BigDecimal getVatRate() {

        // Looked up on each call rather than cached, so it always follows the current Rate.
        return VatRateService.getRateValue(Rate);
    }

    public void onCurrencyGrossPurchasePriceChanged() {

        // Net is derived from gross and stored. Then onPurchaseCurrencyChange reconverts both
        // prices with the stored rate, or copies them in the home currency.
        onSetCurrencyNetPurchasePrice(DecimalMath.grossToNet(CurrencyGrossPurchasePrice, getVatRate()));
        onPurchaseCurrencyChange();
    }

    public void onCurrencyGrossPriceChanged() {

        // Net is derived from gross, and onSaleCurrencyChange then redoes both home-currency sale
        // prices.
        BigDecimal vatRate = getVatRate();

        onSetCurrencyNetPrice(DecimalMath.grossToNet(CurrencyGrossPrice, vatRate));
        onSaleCurrencyChange();
    }

    public void onCurrencyNetPriceChanged() {

        // Re-storing the same value refreshes NetPrice before gross is rebuilt through the
        // rounding setter.
        onSetCurrencyNetPrice(CurrencyNetPrice);

        BigDecimal vatRate = getVatRate();
        BigDecimal newGrossValue = DecimalMath.netToGross(CurrencyNetPrice, getVatRate());

        AppLog.logDebug("onCurrencyNetPriceChanged: " + CurrencyNetPrice + " vatRate: " + vatRate + " newGrossValue: " + newGrossValue);

        onSetCurrencyGrossPrice(newGrossValue);
    }

    public void onCurrencyNetPurchasePriceChanged() {

        AppLog.logDebug("onCurrencyNetPurchasePriceChanged: " + CurrencyNetPurchasePrice);

        // Gross is rebuilt from net, and both home-currency purchase prices are refreshed by their
        // setters.
        onSetCurrencyNetPurchasePrice(CurrencyNetPurchasePrice);
        onSetCurrencyGrossPurchasePrice(DecimalMath.netToGross(CurrencyNetPurchasePrice, getVatRate()));
    }

    @Override
    public void onSave() {
        // The base save runs first, then the invoice-only values are cleared, so the logged JSON
        // no longer contains them.
        super.onSave();

        advanceValueForInvoice = null;
        quantityForInvoice = null;
        vatRateIdForInvoice = null;

        EntityJsonSerializer<Product> ser = new EntityJsonSerializer<>();

        AppLog.logDebug(ser.serialize(this));
    }

    public void onSetCurrencyGrossPrice(BigDecimal newValue) {

        // Unlike the other three Currency* setters, this one turns null into zero and rounds with
        // DecimalMath.round before storing.
        CurrencyGrossPrice = newValue == null ? BigDecimal.ZERO : DecimalMath.round(newValue);

        // conversion uses the stored value, after rounding
        GrossPrice = CurrencyConverter.toDefaultCurrency(SaleCurrencyInfo, CurrencyGrossPrice);

        AppLog.logDebug("onSetCurrencyGrossPrice: " + CurrencyGrossPrice + "|" + GrossPrice);
    }

    public void onSetCurrencyGrossPurchasePrice(BigDecimal newValue) {

        // Stored as given, with no rounding or null handling.
        CurrencyGrossPurchasePrice = newValue;
        GrossPurchasePrice = CurrencyConverter.toDefaultCurrency(PurchaseCurrencyInfo, newValue);
    }

    public void onSetCurrencyNetPrice(BigDecimal newValue) {

        CurrencyNetPrice = newValue;
        NetPrice = CurrencyConverter.toDefaultCurrency(SaleCurrencyInfo, newValue);
    }

    public void onSetCurrencyNetPurchasePrice(BigDecimal newValue) {

        CurrencyNetPurchasePrice = newValue;
        NetPurchasePrice = CurrencyConverter.toDefaultCurrency(PurchaseCurrencyInfo, newValue);
    }

    /**
     * In net mode the gross sale and purchase prices are recomputed from the net prices; otherwise
     * net is recomputed from gross. The fixed side and its home-currency values stay as they were.
     */
    public void onTaxRateChanged() {

        BigDecimal vatRate = getVatRate();

        AppLog.logDebug("onTaxRateChanged Wybrano stawkę VAT ID: " + Rate + " | " + vatRate);

        if (isNetto) {
            onSetCurrencyGrossPrice(DecimalMath.netToGross(CurrencyNetPrice, vatRate));
            onSetCurrencyGrossPurchasePrice(DecimalMath.netToGross(CurrencyNetPurchasePrice, vatRate));
        } else {
            onSetCurrencyNetPrice(DecimalMath.grossToNet(CurrencyGrossPrice, vatRate));
            onSetCurrencyNetPurchasePrice(DecimalMath.grossToNet(CurrencyGrossPurchasePrice, vatRate));
        }
    }

    public boolean purchaseCurrencyIsTheSame(String newCurrCode) {

        // An unsaved product always reports the same currency. Otherwise a null stored code also
        // counts as the same, and codes are compared ignoring case.
        if (WithoutId())
            return true;

        return PurchaseCurrency == null ? true : PurchaseCurrency.equalsIgnoreCase(newCurrCode);
    }

    public boolean saleCurrencyIsTheSame(String newCurrCode) {

        // Same rule as purchaseCurrencyIsTheSame, applied to SaleCurrency.
        if (WithoutId())
            return true;

        return SaleCurrency == null ? true : SaleCurrency.equalsIgnoreCase(newCurrCode);
    }

    public void setAdvanceValueForInvoice(BigDecimal advanceValueForInvoice) {
        this.advanceValueForInvoice = advanceValueForInvoice;
    }

    public void setNetto(boolean netto) {
        isNetto = netto;
    }

    public void setProductVatRateIdForInvoice(Integer vatRateIdForInvoice) {
        this.vatRateIdForInvoice = vatRateIdForInvoice;
    }

    public void setQuantityForInvoice(BigDecimal quantityForInvoice) {
        this.quantityForInvoice = quantityForInvoice;
    }

    public boolean showSupplyList() {

        // New items, a null Type or a null stock flag all give false; only a stock-tracked Product
        // gives true.
        if (isNewItem())
            return false;

        if (Type == null)
            return false;

        if (AvailableMagazineStates == null)
            return false;

        return Type == ProductType.Product && AvailableMagazineStates.booleanValue();
    }


    private void addMainPhotoToAttachments(String defaultPhoto) {

        // The new item is flagged Pos and Wpl from AppState, filled as the primary photo and put
        // at index 0.
        PhotoAttachment item = new PhotoAttachment();

        if (AppState.hasPosLicence())
            item.Pos = true;

        if (AppState.isWszystkoPlAccount())
            item.Wpl = true;

        updateMainPhotoAttachment(item, defaultPhoto);
        Attachments.add(0, item);
    }

    private void addToJpkProcedures(String procedureSymbol) {

        // Symbols the repository cannot resolve are skipped without error.
        JpkProcedureSimple c = JpkProcedureRepository.findProcedureSimple(procedureSymbol);

        if (c != null)
            JpkProcedures.add(c);
    }

    private void onDescriptionChanged() {

        // Description must be non-null here.
        if (Description.length() == 0)
            CopyDescription = false;
    }

    private void onTypeChanged() {

        // Only switches stock tracking on. Changing back to Service leaves it on.
        if (Type == ProductType.Product && LicenseChecks.hasRetailLicense()) {
            AvailableMagazineStates = true;
        }
    }

    private PhotoAttachment primaryPhotoAttachment() {

        // Returns the first primary item in list order, or null when none is marked.
        for (PhotoAttachment item : Attachments) {
            if (item.isPrimaryItem())
                return item;
        }

        return null;
    }

    private void renumeratePhotoAttachments() {

        // Gives positions 0 to n-1 in the current list order.
        int position = 0;
        for (PhotoAttachment item : Attachments) {
            item.Position = position;
            position++;
        }
    }

    /**
     * Cases: no primary and remove does nothing; no primary and add inserts a new primary at 0;
     * primary and remove deletes items by Guid and renumbers; primary and add overwrites the
     * primary in place. removeMainPhoto is unboxed, so it must be non-null.
     */
    private void updateAttachments(String defaultPhoto, Boolean removeMainPhoto) {

        if (Attachments == null)
            Attachments = new ArrayList<>();

        sortAttachmentsByPosition();

        PhotoAttachment mainPhoto = primaryPhotoAttachment();

        if (mainPhoto == null) {
            if (removeMainPhoto)
                return;

            addMainPhotoToAttachments(defaultPhoto);
        } else {
            if (removeMainPhoto) {
                if (Attachments.isEmpty())
                    return;

                // Matches on the passed Guid, not on the primary flag, so every item with that
                // Guid is dropped.
                Attachments.removeIf(i -> i.Guid.equals(defaultPhoto));

                renumeratePhotoAttachments();
            } else
                updateMainPhotoAttachment(mainPhoto, defaultPhoto);
        }
    }

    private void updateMainPhotoAttachment(PhotoAttachment item, String defaultPhoto) {

        // The photo id is used both as Guid and as FileName.
        item.Guid = defaultPhoto;
        item.Source = AttachmentSource.ProductPrimary;
        item.FileName = defaultPhoto;
        item.Position = 0;
    }

    public boolean hasPhoto() {

        if (Photo == null)
            return false;
        return !Photo.isEmpty();
    }

    public boolean isAvailableMagazineStates() {

        if (AvailableMagazineStates == null)
            return false;
        return AvailableMagazineStates;
    }

    public boolean isProduct() {

        if (Type == null)
            return false;
        return Type == ProductType.Product;
    }

    public void putCnCodeItem(CnCodeDefinition item) {

        // A null item clears the existing definition in place instead of setting CnCode to null.
        if (CnCode == null)
            CnCode = new CnCodeDefinition();

        if (item == null) {
            CnCode.clear();
            return;
        }

        try {
            // On success CnCode is replaced by the clone. If cloning fails, the four fields are
            // copied into the current object instead.
            CnCode = item.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

            CnCode.Id = item.Id;
            CnCode.Description = item.Description;
            CnCode.CN = item.CN;
            CnCode.Rate = item.Rate;
        }
    }

    /**
     * Returns whether FlatRateId changed, and 0 is stored as null. Example: current null and new 0
     * passes both equality checks, becomes null, is stored and returns true; current 5 and new 5
     * returns false.
     */
    public boolean putFlatRateId(Integer newFlatRateId) {

        Integer currentId = this.FlatRateId;

        if (newFlatRateId == null && currentId == null)
            return false;

        if (newFlatRateId != null && currentId != null) {

            if (newFlatRateId.equals(currentId))
                return false;
        }

        if (newFlatRateId != null && newFlatRateId == 0)
            newFlatRateId = null;

        FlatRateId = newFlatRateId;
        return true;
    }

    public void putJpkProceduresIds(ArrayList<String> entries) {

        if (JpkProcedures == null)
            JpkProcedures = new ArrayList<>();

        // Replaces the list contents; entries must be non-null.
        JpkProcedures.clear();

        for (String s : entries) {
            addToJpkProcedures(s);
        }
    }

    public void removePhoto() {
        // Removes the attachments carrying the current Photo Guid. Photo then takes the Guid of
        // any remaining primary item, or null.
        updateAttachments(Photo, true);

        PhotoAttachment mainPhoto = primaryPhotoAttachment();

        Photo = mainPhoto == null ? null : mainPhoto.Guid;
    }

    public void sortAttachmentsByPosition() {

        // Attachments must be non-null.
        Collections.sort(Attachments, PhotoAttachment.byPositionComparator);
    }

    public void updatePhoto(String newGuid) {

        // A null or empty Guid is treated as removing the photo.
        if (newGuid == null || newGuid.isEmpty()) {
            removePhoto();
            return;
        }

        // Attachments are synchronized before Photo is set, so the primary item always takes the
        // new Guid.
        updateAttachments(newGuid, false);
        Photo = newGuid;
    }

}
