/*
 * Holds the server's VAT rate list in one static field shared across the process, loaded once and
 * then filtered by country. loadRatesAsync fetches it either on the calling thread or through a
 * background task run by a view's dialog. Lookups read the same list and fall back to defaults
 * while it is still null.
 */
package app.binding;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.vatrates.VatRate;
import com.talronor.erpxt.base.model.vatrates.VatRateType;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.support.AbstractResultCallback;
import app.ui.contract.ActivityView;

import java.util.ArrayList;

public class VatRateCache {

    /**
     * Null until loaded. The list returned by the API is stored as is and handed out by getRates
     * without copying.
     */
    private static ArrayList<VatRate> rates;


    static void setRates(ArrayList<VatRate> newRate) {
        rates = newRate;
    }


    public static ArrayList<VatRate> getRates() {
        return rates;
    }

    /**
     * Linear search by RateId. Basic is returned both when the list is not loaded and when no rate
     * matches.
     */
    public static VatRateType getRateType(Integer rateId) {
        if (rates != null) {
            for (VatRate r : rates) {
                if (r.RateId.equals(rateId)) return r.Type;
            }
        }
        return VatRateType.Basic;
    }

    /**
     * The code is normalized first, then rates with that code are collected in cache order. The
     * result is an empty list when nothing is loaded; null entries are skipped.
     */
    public static ArrayList<VatRate> getRatesByCountry(String countryCode) {
        countryCode = VatRateLookup.normalizeCountryCode(countryCode);
        ArrayList<VatRate> rates = new ArrayList<>();
        if (VatRateCache.rates != null) {
            for (VatRate rate : VatRateCache.rates) {
                if (rate == null) continue;


                if (rate.CountryCode.equals(countryCode)) {

                    // For PL, the rates with ids 3 and 5 are never offered.
                    if (countryCode.equals("PL")
                            && (rate.RateId.intValue() == 3 || rate.RateId.intValue() == 5)
                    ) continue;

                    // Country-specific rates are always kept, even when their name repeats.
                    if (rate.IsCountrySpecific) {
                        rates.add(rate);
                        continue;
                    }

                    // A general rate is added only if no rate collected so far has the same Name,
                    // so the first one in cache order wins and later namesakes are dropped.
                    if (ListUtils.noneMatch(rates, (r) -> VatRateCache.hasSameName(rate, r))) {
                        rates.add(rate);
                    }
                }

            }
        }
        return rates;
    }

    private static Boolean hasSameName(VatRate rate, VatRate r) {
        return r.Name.equals(rate.Name);
    }


    public static void loadRates() throws ApiException {
        loadRatesAsync(null, null);
    }

    public static void loadRatesAsync(ActivityView view, AbstractResultCallback<Boolean> callback) throws ApiException {

        // A non-empty cache returns at once on both paths, so the callback is not called then. An
        // empty list triggers a reload.
        if (VatRateCache.rates != null && VatRateCache.rates.size() > 0) return;

        // Without a view the fetch runs on the caller's thread, and an ApiException propagates to
        // the caller.
        if (view == null) {
            VatRateCache.rates = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getProductApi().getAllVatRates());
        } else {
            view.showDialog(new BackgroundTask() {
                @Override
                public boolean execute() throws ApiException {
                    setRates(CallSyncExecutor.executeSync(BaseApplication.getSessionState().getProductApi().getAllVatRates()));
                    return true;
                }

                @Override
                public void onFinished(boolean result) {
                    // Only a true result reaches the callback, and callback may be null.
                    if (result && callback != null)
                        callback.accepted(true);
                }
            });
        }
    }
}
