/*
 * Supplies the VAT rates offered in the app. For French and German locales it defers to
 * RegionSettings lists and ids. Otherwise it builds a fixed list of numeric-id rates named from
 * string resources. Lookups by id or name search these lists, treat a sentinel rate valued -1 as
 * not found, and then fall back to the default rate. A static cachedRates list, once set
 * non-empty, replaces the built lists for loadRates and the lookups based on it. Country-specific
 * options come from VatRateCache and stay empty until it is loaded.
 */
package app.binding;

import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.product.ProductVatRate;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import app.resources4.ResourceIds;
import app.support.KeyValuePair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class which supplies the VAT rates matching the region settings.
 * Also the default rate can be taken from here.
 */

public class VatRateService {

    /**
     * Replaces the locale and built lists in loadRates when non-empty; setCachedRates stores a
     * copy here.
     */
    private static ArrayList<VatRate> cachedRates;


    /**
     * The name is resolved from the string resource when called, so each call builds a new
     * VatRate.
     */
    private static VatRate vat(int rateId, int rateNameResId, BigDecimal value) {
        return new VatRate(rateId, VatRateService.getRateName(rateNameResId), value);
    }

    /**
     * Sentinel for a failed lookup, with id -1 and value -1. Callers detect it by comparing Rate
     * with getNoRateValue.
     */
    static VatRate notFoundRate() {
        return vat(-1, 0, getNoRateValue());
    }


    /**
     * includeSpecial matters only on the non-French, non-German path, and that path never adds the
     * reduced rates.
     */
    public static ArrayList<VatRate> getRates(boolean includeSpecial) {
        if(LocaleChecks.isFrench()){
            return RegionSettings.frenchVatRates();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.defaultVatRates();
        }
        return createRates(false,includeSpecial);
    }






    /**
     * Starts from the locale default and changes it only in OSS procedure mode. The country's
     * basic rate from VatRateCache replaces the default. A country rate whose id matches any of
     * the product's rates then wins over both, taking the first match in country-list order.
     */
    public static VatRate getProductRate(InvoiceBase doc, Product product) {
        VatRate rate = getDefaultRate();
        if (doc == null) return rate;
        if (!doc.isOssProcedureMode()) return rate;

        String countryCode = doc.getOssProcedureCountryCode();

        List<VatRate> countryRates = VatRateCache.getRatesByCountry(countryCode);

        VatRate basic = VatRateLookup.findBasicRateByCountry(countryCode, countryRates);

        if (basic != null) rate = basic;

        // product must be non-null when the document is in OSS mode. With no product rates, the
        // basic or default rate stands.
        if (product.VatRates == null) return rate;

        for (VatRate r : countryRates) {
            for (ProductVatRate pr : product.VatRates) {
                if (pr.RateId.equals(r.RateId))
                    return r;
            }
        }
        return rate;

    }

    /**
     * null drops the cache, and the old list is cleared first, so a caller still holding it from
     * loadRates sees it emptied. A non-null list is copied, so later changes to the argument do
     * not reach the cache.
     */
    public static void setCachedRates(ArrayList<VatRate> rates) {
        if (rates == null) {
            if (cachedRates != null) {
                cachedRates.clear();
            }
            cachedRates = null;
        } else {
            cachedRates = new ArrayList<>();
            cachedRates.addAll(rates);
        }
    }


    static BigDecimal getNoRateValue() {
        return new BigDecimal(-1);
    }


    /**
     * Searches the full list, reduced rates included. The result is true unless the lookup returns
     * the sentinel.
     */
    public static boolean hasRate(int rateId) {
        return VatRateService.findRate(VatRateService.getAllRates(true), rateId).Rate.equals(VatRateService.getNoRateValue()) == false;
    }


    public static ArrayList<VatRate> getAllRates(boolean includeSellRentPurchase) {
        return VatRateService.loadRates(includeSellRentPurchase, true);
    }


    /**
     * A non-empty cache is returned as is and both flags are ignored. Otherwise the locale lists
     * come first, and the flags apply only to the built list.
     */
    public static ArrayList<VatRate> loadRates(boolean includeSellRentPurchase, boolean includeSpecial) {

        if(cachedRates!=null && cachedRates.size()>0){
            return cachedRates;
        }

        if(LocaleChecks.isFrench()){
            return RegionSettings.frenchVatRates();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.defaultVatRates();
        }

        return createRates(includeSellRentPurchase, includeSpecial);
    }


    /**
     * Order is standard, zero, then reduced. Example: createRates(true, false) gives ids 9, 8, 7,
     * 6, 2, 1, 0, 5, 4, 3. With includeSpecial, whether id 4 is appended a second time depends on
     * VatRate.equals.
     */
    private static ArrayList<VatRate> createRates(boolean includeSellRentPurchase, boolean includeSpecial) {
        ArrayList<VatRate> result = new ArrayList<VatRate>();
        ArrayList<VatRate> standardRates = VatRateService.createStandardRates(includeSpecial);
        for (int i = 0; i < standardRates.size(); i++) {
            result.add(standardRates.get(i));
        }

        ArrayList<VatRate> zeroRates = VatRateService.createZeroRates();
        for (int i = 0; i < zeroRates.size(); i++) {
            result.add(zeroRates.get(i));
        }

        if (includeSellRentPurchase) {
            ArrayList<VatRate> reducedRates = VatRateService.createReducedRates();
            for (int j = 0; j < reducedRates.size(); j++) {
                VatRate reducedRate = reducedRates.get(j);
                if (!result.contains(reducedRate))
                    result.add(reducedRate);
            }
        }
        return result;
    }


    /**
     * Gives the same result as getRates(true).
     */
    public static ArrayList<VatRate> getBaseRates() {
        if( LocaleChecks.isFrench()){
            return RegionSettings.frenchVatRates();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.defaultVatRates();
        }
        return createRates(false,true);
    }


    /**
     * Ids do not follow values: 9 is 23, 8 is 8, 7 is 5 and 6 is 4. Id 4, valued 7, is present
     * only when specialRates is set.
     */
    private static ArrayList<VatRate> createStandardRates(boolean specialRates) {
        ArrayList<VatRate> rates = new ArrayList<VatRate>();
        rates.add(vat(9, ResourceIds.vatRate23Name, new BigDecimal("23")));
        rates.add(vat(8, ResourceIds.vatRate8Name, new BigDecimal("8")));
        if (specialRates) rates.add(vat(4, ResourceIds.vatRate7Name, new BigDecimal("7")));
        rates.add(vat(7, ResourceIds.vatRate5Name, new BigDecimal("5")));
        rates.add(vat(6, ResourceIds.vatRate4Name, new BigDecimal("4")));
        return rates;
    }


    /**
     * Id 4 here matches the optional id 4 entry of the standard list.
     */
    private static ArrayList<VatRate> createReducedRates() {
        ArrayList<VatRate> rates = new ArrayList<VatRate>();
        rates.add(vat(5, ResourceIds.vatRate22Name, new BigDecimal("22")));
        rates.add(vat(4, ResourceIds.vatRate7Name, new BigDecimal("7")));
        rates.add(vat(3, ResourceIds.vatRate3Name, new BigDecimal("3")));

        return rates;
    }


    /**
     * Three zero-value rates, ids 2, 1 and 0, told apart only by id and name.
     */
    private static ArrayList<VatRate> createZeroRates() {
        ArrayList<VatRate> rates = new ArrayList<VatRate>();
        rates.add(vat(2, ResourceIds.vatRateZeroId2Name, BigDecimal.ZERO));
        rates.add(vat(1, ResourceIds.vatRateZeroId1Name, BigDecimal.ZERO));
        rates.add(vat(0, ResourceIds.vatRateZeroId0Name, BigDecimal.ZERO));
        return rates;
    }
 

    /**
     * Maps each rate to its id-name pair in list order; entries must be non-null.
     */
    private ArrayList<KeyValuePair> toIdAndNames(ArrayList<VatRate> rates) {
        ArrayList<KeyValuePair> result = new ArrayList<>();
        for (int i = 0; i < rates.size(); i++) {
            VatRate current = rates.get(i);
            result.add(current.idAndName());
        }
        return result;
    }


    /**
     * Outside France and Germany the default id is 0, a zero-value rate in the built list, while
     * getDefaultRate returns id 9.
     */
    public static int getDefaultRateId() {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.getFrenchDefaultRateId();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.getGermanDefaultRateId();
        }
        return 0;
    }

    /**
     * Fallback 1 is a zero-value rate of the built list, not one of its reduced rates.
     */
    public static int getReducedRateId() {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.getFrenchReducedRateId();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.getGermanReducedRateId();
        }
        return 1;
    }

    /**
     * Fallback 9 is the rate valued 23 in the built list.
     */
    public static int getStandardRateId() {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.getFrenchStandardRateId();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.getGermanStandardRateId();
        }
        return 9;
    }


    /**
     * Internal customers always get the standard id; others follow the price-with-VAT flag.
     * custStatus must be non-null.
     */
    public static Integer getRateIdForCustomer(CustomerStatus custStatus, boolean isPriceWithVat) {
        if(custStatus.isInternal()){
            return getStandardRateId();
        }else{
            return getRateIdForFlag(isPriceWithVat);
        }

    }
    /**
     * German locales always get the exempt id. Elsewhere a gross price maps to the exempt id and a
     * net price to the default id; on the built list that is 2 and 0.
     */
    public static Integer getRateIdForFlag(boolean isPriceWithVat) {
        if(LocaleChecks.isGerman()){
            return getExemptRateId();
        }
        return  isPriceWithVat?getExemptRateId():getDefaultRateId();
    }

    /**
     * Same rule as getRateIdForCustomer, with the internal flag passed in directly.
     */
    public static Integer getRateIdForOptions(boolean isInternal, boolean orderIsPriceWithVat) {
        if(isInternal){
            return getStandardRateId();
        }
        return getRateIdForFlag(orderIsPriceWithVat);
    }

    /**
     * The result is a fraction, 0.23 here, while the rate lists store percents such as 23.
     */
    public static BigDecimal getStandardRateValue() {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.frenchVatFraction();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.standardVatFraction();
        }
        return new BigDecimal("0.23");
    }


    /**
     * Fallback 2 is the first zero-value rate in the built list.
     */
    public static int getExemptRateId() {
        if(LocaleChecks.isFrench() ){
            return  RegionSettings.getFrenchExemptRateId();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.getGermanExemptRateId();
        }
        return 2;
    }


    /**
     * isDefaultApiServer is used only on the built fallback path.
     */
    private ArrayList<VatRate> getRatesList(boolean isDefaultApiServer) {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.getFrenchVatRates();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.getVatRates();
        }
        return createZeroRatesList(isDefaultApiServer);
    }


    /**
     * On the default API server the id 1 rate is left out, giving ids 2 and 0; otherwise all three
     * are returned.
     */
    private ArrayList<VatRate> createZeroRatesList(boolean isDefaultApiServer) {
        ArrayList<VatRate> rates = new ArrayList<>();
        rates.add(vat(2, ResourceIds.vatRateZeroId2Name, BigDecimal.ZERO));
        if (!isDefaultApiServer)
            rates.add(vat(1, ResourceIds.vatRateZeroId1Name, BigDecimal.ZERO));
        rates.add(vat(0, ResourceIds.vatRateZeroId0Name, BigDecimal.ZERO));
        return rates;
    }


    /**
     * Outside France and Germany a new rate is built on each call from the standard id, the 23
     * name resource and getStandardRateValue.
     */
    public static VatRate getDefaultRate() {
        if(LocaleChecks.isFrench() ){
            return RegionSettings.defaultFrVatRate();
        }
        if(LocaleChecks.isGerman()){
            return RegionSettings.defaultVatRate();
        }
        return vat(getStandardRateId(), ResourceIds.vatRate23Name, getStandardRateValue());
    }


    /**
     * Gives the country's basic rate from the cached country list when one is found, else the
     * locale default.
     */
    public static VatRate getRateForCountry(String country) {
        VatRate defaultRate = getDefaultRate();
        List<VatRate> rateList = VatRateCache.getRatesByCountry(country);

        VatRate rate = VatRateLookup.findBasicRateByCountry(country, rateList);

        return (rate != null ? rate : defaultRate);
    }


    /**
     * Any value above -1 is accepted, so zero rates return 0. Example on the built list: id 8
     * gives 8, while an unknown id gives 0.23 from getStandardRateValue.
     */
    public static BigDecimal getRateValue(int rateId) {
        BigDecimal result = VatRateService.findRateValue(VatRateService.getAllRates(true), rateId);
        if (result.compareTo(VatRateService.getNoRateValue()) > 0) {
            return result;
        }
        return getStandardRateValue();
    }


    /**
     * Null entries are skipped and the first id match wins.
     */
    private static BigDecimal findRateValue(ArrayList<VatRate> rates, int rateId) {
        for (int i = 0; i < rates.size(); i++) {
            VatRate current = rates.get(i);
            if (current != null) {
                if (current.RateId == rateId) {
                    return current.Rate;
                }
            }
        }
        return VatRateService.getNoRateValue();
    }


    private static String getRateName(Integer stringResId) {
        return ResourceUtils.getResourceString(stringResId);
    }


    /**
     * Returns the matching rate itself or a new sentinel, never null.
     */
    private static VatRate findRate(ArrayList<VatRate> rates, int rateId) {
        for (int i = 0; i < rates.size(); i++) {
            VatRate current = rates.get(i);
            if (current != null) {
                if (current.RateId == rateId) {
                    return current;
                }
            }
        }
        return VatRateService.notFoundRate();
    }


    /**
     * loadRates(true, true) is the same list getAllRates(true) gives. An unknown id maps to the
     * default rate rather than the sentinel.
     */
    public static VatRate getRateById(int rateId) {

        VatRate result = VatRateService.findRate(loadRates(true, true), rateId);
        if (!result.Rate.equals(getNoRateValue())) {
            return result;
        }

        return getDefaultRate();
    }


    /**
     * The name match ignores case; the first match wins.
     */
    private static VatRate findRateByName(ArrayList<VatRate> rates, String rateName) {
        for (int i = 0; i < rates.size(); i++) {
            VatRate current = rates.get(i);
            if (current != null) {
                if (current.Name.equalsIgnoreCase(rateName)) {
                    return current;
                }
            }
        }
        return VatRateService.notFoundRate();
    }


    /**
     * Without a cache, reduced rates are not searched because getAllRates(false) is used. A miss
     * returns the default rate.
     */
    public static VatRate getRateByName(String rateName) {
        VatRate result = VatRateService.findRateByName(VatRateService.getAllRates(false), rateName);
        if (!result.Rate.equals(VatRateService.getNoRateValue())) {
            return result;
        }
        return getDefaultRate();
    }



    /**
     * Options come straight from the cached country rates and are empty while VatRateCache is not
     * loaded.
     */
    private ArrayList<KeyValuePair> getRatesForCountry(String country) {
        ArrayList<VatRate> rateList = VatRateCache.getRatesByCountry(country);
        ArrayList<KeyValuePair> result = new ArrayList<KeyValuePair>();
        for (int i = 0; i < rateList.size(); i++) {
            VatRate r = rateList.get(i);
            result.add(r.idAndName());
        }
        return result;
    }



    /**
     * A null or empty code, or the locale's home country, uses the locale list with special rates.
     * Other codes use the cached country list.
     */
    public ArrayList<KeyValuePair> getRateOptions(String country) {
        if (country == null || country.isEmpty() || isSpecialCountry(country) )
            return toIdAndNames(getRates(true));
        return getRatesForCountry(country);
    }



    /**
     * rateId is unboxed when returnDefault is true, so it must be non-null then. The rate for rateId is
     * appended only if no equal pair is present, so the selected id stays in the options. An
     * unknown rateId adds the default rate instead.
     */
    public ArrayList<KeyValuePair> getRateOptionsWithDefault(boolean returnDefault, boolean isDefaultApiServer, String countryCode, Integer rateId) {
        ArrayList<KeyValuePair> result;
        if (countryCode == null || countryCode.isEmpty()) {
            if (returnDefault) {
                result = getRateOptions(countryCode);
            } else {
                // Example: no country, returnDefault false, default API server, outside France and
                // Germany: the pairs for ids 2 and 0.
                result = getRateOptionsList(isDefaultApiServer);
            }
        } else if(isSpecialCountry(countryCode)){
            result = getRateOptions("");
        } else {
            result = getRatesForCountry(countryCode);
        }

        if (returnDefault) {
            KeyValuePair rate = getRateById(rateId).idAndName();
            if (!result.contains(rate)) {
                result.add(rate);
            }
        }

        return result;
    }


    /**
     * Pairs come in list order, with no default appended.
     */
    public ArrayList<KeyValuePair> getRateOptionsList(boolean isDefaultApiServer) {
        ArrayList<KeyValuePair> result = new ArrayList<>();
        ArrayList<VatRate> list = getRatesList(isDefaultApiServer);
        for (int i = 0; i < list.size(); i++) {
            VatRate rate = list.get(i);
            result.add(rate.idAndName());
        }
        return result;
    }



    /**
     * Only DE under a German locale and PL under a Polish one count. countryCode must be non-null.
     */
    public boolean isSpecialCountry(String countryCode){
        return (LocaleChecks.isGerman() && countryCode.equals("DE")) || (LocaleChecks.isPolish() && countryCode.equals("PL"));
    }



    /**
     * Without a country this is the base locale list. Otherwise it uses the cached rates for that
     * country, with no home-country special case.
     */
    public ArrayList<KeyValuePair> getRateOptionsForCountry(String countryCode) {
        return (countryCode == null || countryCode.isEmpty())
                ? toIdAndNames(getBaseRates())
                : getRatesForCountry(countryCode);
    }
}
