/*
 * Price arithmetic for discounts and for choosing net or gross prices by VAT rate, built on
 * DecimalMath.
 */
package app.binding;

import app.support.DecimalUtils;
import app.util.math.DecimalMath;

import java.math.BigDecimal;

public class PriceCalculator {

    /**
     * Removes a percentage: price × (100 − d) ÷ 100, rounded half up, so 200 at 10% gives 180. A
     * null price counts as zero. equals does not match 0.00, but that case still returns the price
     * unchanged after rounding.
     */
    public static BigDecimal reverseDiscount(BigDecimal price, BigDecimal disPercent)
    {
        if (price==null) price =  BigDecimal.ZERO;

        if (disPercent==null) return price;

        if (disPercent.equals(BigDecimal.ZERO) ) return price;

        BigDecimal oneHundred = DecimalUtils.hundred();
        return DecimalUtils.roundHalfUp(DecimalMath.multiply(price, DecimalMath.divide(oneHundred.subtract(disPercent), oneHundred)));

    }

    /**
     * A true vatIncluded derives the gross price from the net price and the rate; a null
     * vatIncluded throws when unboxed.
     */
    public static BigDecimal choosePrice(Integer rateInPercent, BigDecimal netPrice, BigDecimal grossPrice, Boolean vatIncluded){

        return vatIncluded ? VatRateLookup.calculateGrossByRateId(netPrice, rateInPercent) : grossPrice;
    }

    /**
     * The mirror of choosePrice: a false vatIncluded derives the net price from the gross price.
     */
    public static BigDecimal chooseNetPrice(Integer rateInPercent, BigDecimal netPrice, BigDecimal grossPrice, Boolean vatIncluded){

        return vatIncluded  ? netPrice : roundPrice(grossPrice, rateInPercent);
    }

    /**
     * (before − after) ÷ before × 100, so 200 and 180 give 10. A zero base gives 0.
     */
    public static BigDecimal discountFromPrice(BigDecimal priceWithoutDiscount, BigDecimal priceWithDiscount){

        return DecimalUtils.isZero(priceWithoutDiscount) ? BigDecimal.ZERO :
            DecimalMath.multiply(DecimalMath.divide(priceWithoutDiscount.subtract(priceWithDiscount), priceWithoutDiscount), DecimalUtils.hundred());

    }

    /**
     * A null rate is passed through IntUtils.valueOrZero before the rate value is looked up, and
     * the result is set to DEFAULT_SCALE.
     */
    public static BigDecimal roundPrice(BigDecimal price, Integer rateInPercent){

        return DecimalMath.setScale(DecimalMath.grossToNet(price, VatRateService.getRateValue(IntUtils.valueOrZero(rateInPercent))), DecimalMath.DEFAULT_SCALE);

    }
}
