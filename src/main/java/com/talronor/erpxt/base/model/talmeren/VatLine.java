package com.talronor.erpxt.base.model.talmeren;

import com.talronor.erpxt.base.model.vatrates.VatRate;

import app.util.math.DecimalMath;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One rate's line of a VAT table: the net, VAT and gross sums in the default currency and in the
 * document's currency. Every amount starts at zero.
 */
public class VatLine implements Serializable {
    public VatRate Rate;
    public BigDecimal NetValue = BigDecimal.ZERO;
    public BigDecimal CurrencyNetValue = BigDecimal.ZERO;
    public BigDecimal GrossValue = BigDecimal.ZERO;
    public BigDecimal CurrencyGrossValue = BigDecimal.ZERO;
    public BigDecimal VatValue = BigDecimal.ZERO;
    public BigDecimal CurrencyVatValue = BigDecimal.ZERO;

    /**
     * Recomputes the VAT of the summed line from the side the document is kept in, and the other
     * side from it: on a net document VAT = net × rate (rounded to 2 places) and gross = net + VAT;
     * on a gross document VAT = gross − gross / (1 + rate) and net = gross − VAT. So the VAT of a
     * rate is computed once on its sum, not added up from the lines.
     */
    public void recalculate(boolean isNetto) {
        BigDecimal rate = Rate != null && Rate.Rate != null ? Rate.Rate : BigDecimal.ZERO;
        if (isNetto) {
            VatValue = vatOfNet(NetValue, rate);
            GrossValue = NetValue.add(VatValue);
            CurrencyVatValue = vatOfNet(CurrencyNetValue, rate);
            CurrencyGrossValue = CurrencyNetValue.add(CurrencyVatValue);
        } else {
            VatValue = vatOfGross(GrossValue, rate);
            NetValue = GrossValue.subtract(VatValue);
            CurrencyVatValue = vatOfGross(CurrencyGrossValue, rate);
            CurrencyNetValue = CurrencyGrossValue.subtract(CurrencyVatValue);
        }
    }

    /**
     * A line with every amount zero belongs to a rate no item uses.
     */
    public boolean isActive() {
        return NetValue.signum() != 0 || GrossValue.signum() != 0 || VatValue.signum() != 0
                || CurrencyNetValue.signum() != 0 || CurrencyGrossValue.signum() != 0 || CurrencyVatValue.signum() != 0;
    }

    private static BigDecimal vatOfNet(BigDecimal net, BigDecimal rate) {
        return net.multiply(rate).setScale(DecimalMath.DEFAULT_SCALE, RoundingMode.HALF_UP);
    }

    private static BigDecimal vatOfGross(BigDecimal gross, BigDecimal rate) {
        return gross.subtract(gross.divide(BigDecimal.ONE.add(rate), 10, RoundingMode.HALF_UP)).setScale(DecimalMath.DEFAULT_SCALE, RoundingMode.HALF_UP);
    }
}
