/*
 * Exercises VAT line recalculation for net-based and gross-based documents, the summing of lines
 * into a VatTable, and how VatRate stores a rate given in percent. Each test builds its lines
 * through one helper that fills the net and gross pairs, then asserts the values that recalculate
 * or addVatLine leave behind.
 */
package com.talronor.erpxt.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talronor.erpxt.base.model.talmeren.VatLine;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import org.junit.Test;

import java.math.BigDecimal;

public class VatTableTest {

    /**
     * The rate string serves as both the rate's name and its value, and each base value gets the
     * same amount as its currency value, so assertions on either field agree.
     */
    private static VatLine line(String rate, String net, String gross) {
        VatLine line = new VatLine();
        line.Rate = new VatRate(9, rate, new BigDecimal(rate));
        line.NetValue = line.CurrencyNetValue = new BigDecimal(net);
        line.GrossValue = line.CurrencyGrossValue = new BigDecimal(gross);
        return line;
    }

    @Test
    public void netDocumentTaxesTheSumOfARate() {
        // two lines of 0.10 at 23%: 0.02 each when rounded per line, but 0.05 on their sum
        VatLine line = line("23", "0.20", "0");
        line.recalculate(true);
        assertEquals(new BigDecimal("0.05"), line.VatValue);
        assertEquals(new BigDecimal("0.25"), line.GrossValue);
        assertEquals(new BigDecimal("0.25"), line.CurrencyGrossValue);
    }

    @Test
    public void grossDocumentTakesTheVatOutOfTheGross() {
        VatLine line = line("23", "0", "123.00");
        // From 123.00 gross at 23%, 123.00 / 1.23 gives 100.00 net, and the remaining 23.00 is the
        // VAT.
        line.recalculate(false);
        assertEquals(new BigDecimal("23.00"), line.VatValue);
        assertEquals(new BigDecimal("100.00"), line.NetValue);
    }

    @Test
    public void tableTotalsAddUpEveryRate() {
        VatLine high = line("23", "100.00", "0");
        high.recalculate(true);
        VatLine low = line("8", "50.00", "0");
        low.recalculate(true);
        VatTable table = new VatTable();
        table.addVatLine("23%", high);
        table.addVatLine("8%", low);
        // Net 100.00 at 23% and 50.00 at 8% give VAT 23.00 + 4.00 = 27.00, and gross 150.00 +
        // 27.00 = 177.00.
        assertEquals(new BigDecimal("150.00"), table.NetTotal);
        assertEquals(new BigDecimal("27.00"), table.VatTotal);
        assertEquals(new BigDecimal("177.00"), table.GrossTotal);
        assertFalse(new VatLine().isActive());
    }

    @Test
    public void ratesGivenInPercentBecomeFractions() {
        // A rate of 23 is stored as 0.23, while 0.08 stays as given; compareTo is used because it
        // ignores scale, which equals does not.
        assertEquals(0, new BigDecimal("0.23").compareTo(new VatRate(9, "23%", new BigDecimal("23")).Rate));
        assertEquals(0, new BigDecimal("0.08").compareTo(new VatRate(8, "8%", new BigDecimal("0.08")).Rate));
    }
}
