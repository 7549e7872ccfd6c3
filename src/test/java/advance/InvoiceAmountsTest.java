/*
 * Checks invoice arithmetic through the model classes. The tests cover discounted line prices and
 * values, the per-rate VAT table built by VatTableBuilder, split payment totals, sharing an
 * advance over lines, settling earlier advances on a final invoice, and the net, VAT and gross
 * differences of corrections. Each test builds its invoices in memory with small helpers and
 * compares BigDecimal values with compareTo, so scale does not matter. Shared configuration is set
 * fresh before each test and cleared after it.
 */
package advance;

import static org.junit.Assert.assertEquals;

import com.talronor.erpxt.base.model.VatTable;
import com.talronor.erpxt.base.model.invoice.AdvanceInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.invoice.InvoiceDocumentType;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.invoice.InvoiceVat;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.talmeren.VatLine;

import app.binding.VatRateService;
import app.session.AppState;
import com.talronor.erpxt.base.model.configuration.ConfigurationData;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Line values, the per-rate VAT table, advance settlement and corrective differences (rate ids 9 = 23%, 8 = 8%). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAmountsTest {

    @Before
    public void configure() {
        // A new default configuration goes into the shared static state before every test. After
        // the test it is set back to null, so no later test sees it.
        AppState.configurationData = new ConfigurationData();
    }

    @After
    public void unconfigure() {
        AppState.configurationData = null;
    }

    private static void same(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "34.00" matches 34 or 34.000. The failure message shows both
        // values.
        assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    private static InvoiceVat netInvoice() {
        InvoiceVat invoice = new InvoiceVat();
        invoice.InvoiceType = InvoiceDocumentType.Netto;
        return invoice;
    }

    /**
     * Sets the rate, the net price before discount and the quantity, then applies the discount
     * last with the invoice passed in. Last, it adds the line to the invoice's items, so that
     * table builders and invoice totals see it.
     */
    private static InvoiceLine<InvoiceVat> line(InvoiceVat invoice, int rateId, String price, String quantity, String discount) {
        InvoiceLine<InvoiceVat> line = new InvoiceLine<>(invoice);
        line.ProductName = "item";
        line.setProductVatRateType(rateId);
        line.ProductCurrencyNetPriceBeforeDiscount = new BigDecimal(price);
        line.setQuantity(new BigDecimal(quantity));
        line.setDiscountForItemLine(invoice, new BigDecimal(discount));
        invoice.Items.add(line);
        return line;
    }

    @Test
    public void lineIsDiscountedPriceTimesQuantityAndTableSumsEachRate() {
        InvoiceVat invoice = netInvoice();
        invoice.Currency.Code = "EUR";
        invoice.Currency.Rate = new BigDecimal("4.25");
        // Trace: 12.50 less 10% is 11.25. At 23%, 11.25 gives 13.8375 gross, which rounds to
        // 13.84. In euro, 11.25 × 3 = 33.75. At rate 4.25, 33.75 gives 143.4375, which rounds to
        // 143.44 in the default currency.
        InvoiceLine<InvoiceVat> first = line(invoice, 9, "12.50", "3", "10");
        same("11.25", first.ProductCurrencyNetPrice);
        same("13.84", first.ProductCurrencyGrossPrice);
        same("33.75", first.CurrencyNetValue);
        same("143.44", first.NetValue);
        line(invoice, 9, "0.25", "1", "0");
        line(invoice, 8, "40", "2.5", "0");

        // Rate 9 collects 33.75 + 0.25 = 34.00 net, and 23% of that is 7.82. Rate 8 has 40 × 2.5 =
        // 100 net with 8.00 VAT. The totals come to 134.00 net, 15.82 VAT and 149.82 gross.
        VatTable table = new VatTableBuilder<InvoiceVat, InvoiceLine>().buildVatTable(invoice);
        VatLine high = table.VatLines.get(VatRateService.getRateById(9).Name);
        same("34.00", high.CurrencyNetValue);
        same("7.82", high.CurrencyVatValue);
        same("134.00", table.CurrencyNetTotal);
        same("15.82", table.CurrencyVatTotal);
        same("149.82", table.CurrencyGrossTotal);
    }

    @Test
    public void splitPaymentTakesTheWholeGrossOnlyWhenEveryLineIsSubjectToIt() {
        InvoiceVat invoice = netInvoice();
        // At first only the first line is subject, so only its gross, 10000 + 23% = 12300.00, is
        // returned. Once the second line is subject too, the whole gross total of 15990.00 (13000
        // net plus 2990 VAT) is returned.
        line(invoice, 9, "10000", "1", "0").ProductSplitPayment = true;
        line(invoice, 9, "3000", "1", "0");
        invoice.CurrencyGrossTotal = new BigDecimal("15990.00");
        same("12300.00", invoice.computeSplitPaymentTotal());
        invoice.Items.get(1).ProductSplitPayment = true;
        same("15990.00", invoice.computeSplitPaymentTotal());
    }

    @Test
    public void grossLineTakesItsNetFromTheDiscountedGrossPrice() {
        // 24.60 less 50% gives 12.30 gross, and 12.30 / 1.23 gives a net of 10.00. Times 3, that
        // is 36.90 gross and 30.00 net.
        InvoiceVat invoice = new InvoiceVat();
        invoice.InvoiceType = InvoiceDocumentType.Brutto;
        InvoiceLine<InvoiceVat> line = new InvoiceLine<>(invoice);
        line.ProductName = "item";
        line.setProductVatRateType(9);
        line.ProductCurrencyGrossPriceBeforeDiscount = new BigDecimal("24.60");
        line.setQuantity(new BigDecimal("3"));
        line.setDiscountForItemLine(invoice, new BigDecimal("50"));
        same("12.30", line.ProductCurrencyGrossPrice);
        same("10.00", line.ProductCurrencyNetPrice);
        same("36.90", line.CurrencyGrossValue);
        same("30.00", line.CurrencyNetValue);
    }

    /** An advance invoice of three lines at 23%, each priced 100 (net on a net invoice, else gross). */
    private static AdvanceInvoice threeLinesOf100(boolean net) {
        AdvanceInvoice invoice = new AdvanceInvoice();
        if (net) invoice.InvoiceType = InvoiceDocumentType.Netto;
        for (int i = 0; i < 3; i++) {
            InvoiceLine<AdvanceInvoice> line = new InvoiceLine<>(invoice);
            line.ProductName = "item";
            line.setProductVatRateType(9);
            if (net) line.ProductCurrencyNetPrice = new BigDecimal("100");
            else line.ProductCurrencyGrossPrice = new BigDecimal("100");
            line.invokeRules(invoice);
            invoice.Items.add(line);
        }
        return invoice;
    }

    @Test
    public void advanceIsSharedOverTheLinesAndItsRoundingGoesToALineWithRoom() {
        AdvanceInvoice invoice = threeLinesOf100(false);
        // 100 shared over three gross lines of 100 gives 33.333 each. Rounding to 33.33 leaves one
        // cent, which goes to the first line as 33.34. Its net share is 33.34 / 1.23 = 27.1057,
        // rounded to 27.11.
        invoice.enterAdvanceValue(new BigDecimal("100"));
        same("33.34", invoice.Items.get(0).CurrencyGrossAdvance);
        same("27.11", invoice.Items.get(0).CurrencyNetAdvance);
        same("33.33", invoice.Items.get(2).CurrencyGrossAdvance);
    }

    @Test
    public void advanceRoundedAboveTheAmountIsTakenBackFromTheLines() {
        AdvanceInvoice invoice = threeLinesOf100(false);
        // A fourth line brings the gross to 400, so each line's share comes within a cent of its
        // own limit.
        InvoiceLine<AdvanceInvoice> fourth = new InvoiceLine<>(invoice);
        fourth.ProductName = "item";
        fourth.setProductVatRateType(9);
        fourth.ProductCurrencyGrossPrice = new BigDecimal("100");
        fourth.invokeRules(invoice);
        invoice.Items.add(fourth);
        // 399.94 of 400: 99.985 a line rounds up to 99.99, two cents too many, each line a cent below its limit
        invoice.enterAdvanceValue(new BigDecimal("399.94"));
        // The test sums the shares rather than checking single lines, so it passes whichever lines
        // give back the two extra cents, as long as the total is exactly the amount entered.
        BigDecimal total = BigDecimal.ZERO;
        for (InvoiceLine<?> line : invoice.Items) total = total.add(line.CurrencyGrossAdvance);
        same("399.94", total);
    }

    @Test
    public void netAdvanceRoundingGoesToALineWithNetRoom() {
        AdvanceInvoice invoice = threeLinesOf100(true);
        // 250 of 300 net: 83.33 a line; the cent left goes to the first, whose net advance has room though its gross (102.50) is over the net limit
        invoice.enterAdvanceValue(new BigDecimal("250"));
        same("83.34", invoice.Items.get(0).CurrencyNetAdvance);
    }

    @Test
    public void finalInvoiceSettlesItsAdvancesLineByLine() {
        InvoiceVat invoice = netInvoice();
        invoice.AdvanceDocIdNum = 5;
        InvoiceLine<InvoiceVat> first = line(invoice, 9, "300", "1", "0");
        InvoiceLine<InvoiceVat> second = line(invoice, 9, "700", "1", "0");
        VatLine advance = new VatLine();
        advance.Rate = VatRateService.getRateById(9);
        // The earlier advance is 400 net at 23%. It is recalculated before it joins the advance
        // table under the rate's name.
        advance.NetValue = advance.CurrencyNetValue = new BigDecimal("400");
        advance.recalculate(true);
        invoice.VatTableForAdvances = new VatTable();
        invoice.VatTableForAdvances.addVatLine(advance.Rate.Name, advance);

        // The lines total 1000 net. Less the 400 advance, that leaves 600 net, 138.00 VAT and
        // 738.00 gross. The 400 is taken from the lines in order: all 300 from the first line,
        // then the remaining 100 from the second, whose gross advance is 100 × 1.23 = 123.00.
        VatTable table = new VatTableBuilder<InvoiceVat, InvoiceLine>().buildVatTable(invoice);
        same("600", table.NetTotal);
        same("138.00", table.VatTotal);
        same("738.00", table.GrossTotal);
        same("300", first.CurrencyNetAdvance);
        same("100", second.CurrencyNetAdvance);
        same("123.00", second.CurrencyGrossAdvance);
    }

    @Test
    public void correctionDifferenceMovesAChangedRateAndAddsToAKeptOne() {
        // The loop runs over every document type, so the differences must come out the same
        // whether the corrected invoice was net or gross.
        for (InvoiceDocumentType type : InvoiceDocumentType.values()) {
            CorrectiveInvoice correction = new CorrectiveInvoice();
            correction.CorrectedInvoiceType = type;
            // The first line keeps rate 9 and its net goes from 100 to 150. The second line moves
            // from rate 8 to rate 9 with its net unchanged at 100. Gross goes from 123 + 108 = 231
            // to 184.50 + 123 = 307.50, a difference of 76.50.
            correction.Items.add(correctedLine(9, "100", "123", 9, "150", "184.50"));
            correction.Items.add(correctedLine(8, "100", "108", 9, "100", "123"));

            new CorrectiveVatCalculator().calculateDifferences(correction);
            same("50", correction.getCurrencyDiffrenceNetTotal());
            // 23% of 150 less 8% of 100
            same("26.50", correction.CurrencyDifferenceVatTotal);
            same("76.50", correction.getCurrencyDifferenceGrossTotal());
            same("76.50", correction.DifferenceGrossTotal);
        }
    }

    @Test
    public void correctedLineKeepsItsDifferenceFromTheOriginal() {
        CorrectiveInvoice correction = new CorrectiveInvoice();
        correction.CorrectedInvoiceType = InvoiceDocumentType.Brutto;
        CorrectiveInvoiceLine line = correctedLine(9, "200", "246", 9, "200", "246");
        line.ProductName = "item";
        // The original is 2 × 123 gross, or 2 × 100 net. Cutting the quantity to 1 at the same
        // prices gives differences of -1 in quantity, -123 gross and -100 net, with no change to
        // the net unit price.
        line.QuantityOriginal = new BigDecimal("2");
        line.ProductCurrencyGrossPriceOriginal = line.ProductCurrencyGrossPrice = new BigDecimal("123");
        line.ProductCurrencyNetPriceOriginal = new BigDecimal("100");
        line.setQuantity(BigDecimal.ONE);
        line.invokeRules(correction);
        same("-1", line.QuantityDifference);
        same("-123", line.CurrencyGrossValueDifference);
        same("-100", line.CurrencyNetValueDifference);
        same("0", line.ProductCurrencyNetPriceDifference);
    }

    @Test
    public void productAddedToACorrectionIsWhollyADifference() {
        CorrectiveInvoice correction = new CorrectiveInvoice();
        correction.CorrectedInvoiceType = InvoiceDocumentType.Brutto;
        Product product = new Product();
        product.Name = "item";
        product.Rate = 9;
        product.GrossPrice = product.CurrencyGrossPrice = new BigDecimal("123");
        product.NetPrice = product.CurrencyNetPrice = new BigDecimal("100");
        // A product added to a correction has no original line. Its whole value is the difference:
        // quantity 2 at 123 gross gives 246, and the original value is 0.
        CorrectiveInvoiceLine line = (CorrectiveInvoiceLine) correction.prepareAddNew(product, new BigDecimal("2"), BigDecimal.ZERO, Integer.MIN_VALUE);
        same("2", line.QuantityDifference);
        same("246", line.CurrencyGrossValueDifference);
        same("0", line.CurrencyGrossValueOriginal);
    }

    private static CorrectiveInvoiceLine correctedLine(int rateBefore, String netBefore, String grossBefore,
                                                       int rateAfter, String netAfter, String grossAfter) {
        // Each amount is set the same in the default currency and in the invoice currency, so no
        // exchange rate comes into the differences. The rate ids go straight into the fields, not
        // through setProductVatRateType.
        CorrectiveInvoiceLine line = new CorrectiveInvoiceLine();
        line.ProductVatRateTypeOriginal = rateBefore;
        line.NetValueOriginal = line.CurrencyNetValueOriginal = new BigDecimal(netBefore);
        line.GrossValueOriginal = line.CurrencyGrossValueOriginal = new BigDecimal(grossBefore);
        line.ProductVatRateType = rateAfter;
        line.NetValue = line.CurrencyNetValue = new BigDecimal(netAfter);
        line.GrossValue = line.CurrencyGrossValue = new BigDecimal(grossAfter);
        return line;
    }
}
