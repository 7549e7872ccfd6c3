package binding;

import com.talronor.erpxt.base.model.vatrates.VatRate;

import app.binding.VatRateService;

/**
 * Rates the product lookup falls back on when it stores a product or explains a rate change.
 */
public class VatRateDefaults {

    /**
     * A product saved from a line under the OSS procedure is stored with the domestic default
     * rate; the foreign country's rate stays on the invoice line only.
     */
    public static VatRate getOssRate() {
        return VatRateService.getDefaultRate();
    }

    /**
     * The name of the reduced rate of the current region, as shown in the rate lists.
     */
    public static String getReducedRateLabel() {
        return VatRateService.getRateById(VatRateService.getReducedRateId()).Name;
    }
}
