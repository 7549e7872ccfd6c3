/*
 * Turns the one document given at construction into a PDF file and passes the file to a callback.
 * print and downloadCustomPrintout differ only in the sign of the id they pass to createPrintTask,
 * whose task calls writePdf. writePdf first collects plain text lines: the title, the dates and,
 * for invoices, the block that addInvoice builds with party, addParty, join and amount. It then
 * lays those lines out top-down on a single page and passes every string through plain. The output
 * file name comes from the document number, so printing the same document again writes the same
 * file.
 */
package com.talronor.erpxt.base.dagger.impl;

import android.content.Context;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.CompanyInfo;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.payment.Payment;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.binding.BackgroundTask;
import app.session.AppState;
import app.support.AbstractResultCallback;
import app.support.NumberHelper;

/**
 * Prints the document it was built for into a PDF file in the app's cache folder (one A4 page of text
 * lines, drawn with pdfbox: the print mode, dates, seller and buyer, lines, VAT summary by rate, totals and
 * payment) and hands the file to the caller's callback. A negative option id is a built-in
 * printout (-PrintMode); a positive one is a custom printout.
 */
public class PrinterService {
    /**
     * Used to load the pdfbox resources and to find the cache folder that the file is written to.
     */
    private final Context context;
    private final AuditableAggregateRoot document;

    public PrinterService(Context context, AuditableAggregateRoot document) {
        this.context = context;
        this.document = document;
    }

    public BackgroundTask print(int printMode, PrintDocumentType type, AbstractResultCallback<File> callback) {
        return createPrintTask(printMode, type, callback);
    }

    public BackgroundTask downloadCustomPrintout(int customPrintId, PrintDocumentType type, AbstractResultCallback<File> callback) {
        return createPrintTask(customPrintId, type, callback);
    }

    /**
     * Both public entry points end here; the task keeps the written file in its own field so that
     * onFinished can hand it over after execute has run.
     */
    public BackgroundTask createPrintTask(final int printOptionId, final PrintDocumentType type, final AbstractResultCallback<File> callback) {
        return new BackgroundTask() {
            private File file;

            @Override
            public boolean execute() throws ApiException {
                try {
                    file = writePdf(printOptionId, type);
                    return true;
                } catch (IOException e) {
                    // An I/O failure becomes an ApiException that carries only the message, so its
                    // HTTP status is 0 and getExceptionType reports a CommunicationError.
                    throw new ApiException(e.getMessage());
                }
            }

            @Override
            public void onFinished(boolean result) {
                // The callback hears only of success; a failed write never reaches it from here.
                if (result && file != null)
                    callback.accepted(file);
            }
        };
    }

    File writePdf(int printOptionId, PrintDocumentType type) throws IOException {
        // pdfbox-android needs its resources loaded from a context before any page or font is
        // used.
        PDFBoxResourceLoader.init(context);
        String number = document.getFullNumber() != null ? document.getFullNumber() : "";
        // Worked: id -2 gives PrintMode.fromInteger(2), with that mode's name as the title; id 5
        // prints as Original with the title "Custom printout 5"; id 0 counts as built-in and asks
        // fromInteger for 0.
        PrintMode mode = printOptionId <= 0 ? PrintMode.fromInteger(-printOptionId) : PrintMode.Original;
        String title = printOptionId <= 0 ? mode.name() : "Custom printout " + printOptionId;
        File dir = new File(context.getCacheDir(), "printouts");
        // The result of mkdirs is not checked; if the folder is missing, pdf.save fails with an
        // IOException.
        dir.mkdirs();
        // Every character other than letters, digits, '_' and '-' becomes '_', so "FV 12/3" gives
        // FV_12_3.pdf, and no number gives document.pdf; a later printout with the same number
        // replaces the file.
        File file = new File(dir, (number.isEmpty() ? "document" : number.replaceAll("[^A-Za-z0-9_-]", "_")) + ".pdf");

        List<String> lines = new ArrayList<>();
        lines.add(title);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Each date line appears only when its date is set.
        if (document.getIssueDate() != null) lines.add("Issue date: " + format.format(document.getIssueDate()));
        if (document instanceof InvoiceBase && ((InvoiceBase<?>) document).SalesDate != null)
            lines.add("Sale date: " + format.format(((InvoiceBase<?>) document).SalesDate));
        if (document.getDueDate() != null) lines.add("Due date: " + format.format(document.getDueDate()));
        // Only invoices get parties, lines and totals; any other document prints just its title
        // and dates.
        if (document instanceof InvoiceBase) addInvoice(lines, (InvoiceBase<?>) document, mode);

        // Try-with-resources closes the document and the content stream even when drawing or
        // saving throws.
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA_BOLD, 16);
                // The text starts 40 points from the left and 50 below the top; A4 is about 841.89
                // points high, so the heading sits near y 791.89.
                content.newLineAtOffset(40, PDRectangle.A4.getHeight() - 50);
                // A null type leaves only the number in the heading.
                content.showText(plain((type != null ? type.name() + " " : "") + number));
                // one page: the lines that fit it, in a fixed-width font so that the columns line up
                content.setFont(PDType1Font.COURIER, 8);
                // newLineAtOffset moves relative to the previous line start: an 8-point gap under
                // the heading, then 11 points per body line.
                content.newLineAtOffset(0, -8);
                // At most 68 lines are drawn and the rest are dropped: the 68th line sits at
                // 791.89 - 8 - 68 × 11 = 35.89 points, just above the bottom edge.
                for (int i = 0; i < Math.min(lines.size(), 68); i++) {
                    content.newLineAtOffset(0, -11);
                    content.showText(plain(lines.get(i)));
                }
                content.endText();
            }
            pdf.save(file);
        }
        return file;
    }

    /**
     * Parties, lines, VAT summary by rate, totals and payment, in the document's currency. A simplified printout
     * (SimplifyNew*) names the buyer by tax number alone and gives each line's rate and gross value only.
     */
    private static void addInvoice(List<String> out, InvoiceBase<?> invoice, PrintMode mode) {
        boolean simplified = mode == PrintMode.SimplifyNewOriginal || mode == PrintMode.SimplifyNewDuplicate;
        // If company info or its address is missing, the code falls back to empty objects so the
        // own-party lines still build; addParty then drops the blank ones.
        CompanyInfo company = AppState.companyInfo != null ? AppState.companyInfo : new CompanyInfo();
        Address address = company.Address != null ? company.Address : new Address();
        String[] own = {company.Name, join(address.Street, address.BuildingNumber, address.FlatNumber),
                join(address.PostalCode, address.City, null), "NIP: " + join(company.NipPrefix, company.Nip, null)};
        // For a purchase the roles swap: the selling party is printed in full as the seller and
        // the own company as the buyer. A missing document type counts as a sale.
        boolean purchase = invoice.getDocumentType() != null && invoice.getDocumentType().isPurchase();
        out.add("");
        addParty(out, "Seller:", purchase ? party(invoice.SellingParty, false) : own);
        // On a simplified printout, only the buyer of a sale is shortened.
        addParty(out, "Buyer:", purchase ? own : party(invoice.PurchasingParty, simplified));

        String currency = invoice.Currency != null && invoice.Currency.Code != null ? invoice.Currency.Code : "";
        out.add("");
        // The header widths match the row formats below, so the columns line up in the fixed-width
        // font.
        out.add(simplified ? String.format("%-3s %-60s %6s %12s", "No", "Name", "VAT", "Gross")
                : String.format("%-3s %-30s %8s %-5s %11s %6s %11s %10s %11s", "No", "Name", "Quantity", "Unit", "Net price", "VAT", "Net", "VAT", "Gross"));
        Map<String, BigDecimal[]> byRate = new LinkedHashMap<>();
        int no = 0;
        for (InvoiceLine<?> line : invoice.Items != null ? invoice.Items : new ArrayList<InvoiceLine<?>>(0)) {
            // Missing amounts count as zero, and the line's VAT is derived rather than read: net
            // 100.00 and gross 123.00 give VAT 23.00.
            BigDecimal net = orZero(line.CurrencyNetValue), gross = orZero(line.CurrencyGrossValue), vat = gross.subtract(net);
            String rate = line.VatRateKey();
            // The precision in %-60.60s and %-30.30s cuts long product names to the column width,
            // so later columns do not shift. stripTrailingZeros followed by toPlainString turns a
            // quantity of 2.500 into 2.5 and 10.00 into 10 rather than 1E+1.
            out.add(simplified ? String.format("%-3d %-60.60s %6.6s %12s", ++no, line.ProductName, rate, amount(gross))
                    : String.format("%-3d %-30.30s %8s %-5.5s %11s %6.6s %11s %10s %11s", ++no, line.ProductName,
                    line.Quantity != null ? line.Quantity.stripTrailingZeros().toPlainString() : "", line.ProductUnitOfMeasurment == null ? "" : line.ProductUnitOfMeasurment,
                    amount(line.ProductCurrencyNetPrice), rate, amount(net), amount(vat), amount(gross)));
            // Rates are keyed by their text and kept in first-seen order, each holding running
            // net, VAT and gross sums: two lines at one rate with 100/123 and 50/61.50 end at 150,
            // 34.50 and 184.50.
            BigDecimal[] sum = byRate.computeIfAbsent(rate, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            sum[0] = sum[0].add(net);
            sum[1] = sum[1].add(vat);
            sum[2] = sum[2].add(gross);
        }
        out.add("");
        out.add(String.format("%-12s %14s %14s %14s", "VAT rate", "Net", "VAT", "Gross"));
        for (Map.Entry<String, BigDecimal[]> e : byRate.entrySet()) {
            out.add(String.format("%-12.12s %14s %14s %14s", e.getKey(), amount(e.getValue()[0]), amount(e.getValue()[1]), amount(e.getValue()[2])));
        }
        out.add("");
        // These totals are the document's own fields, not the per-rate sums above.
        out.add("Net total: " + amount(invoice.CurrencyNetTotal) + " " + currency);
        out.add("VAT total: " + amount(invoice.CurrencyVatTotal) + " " + currency);
        out.add("Gross total: " + amount(invoice.CurrencyGrossTotal) + " " + currency);
        Payment payment = invoice.Payment;
        // Without a payment no payment lines are added; a missing type or deadline just leaves
        // that part out.
        if (payment != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            out.add("Payment: " + (payment.PaymentType != null ? payment.PaymentType : "")
                    + (payment.Deadline != null ? ", due " + format.format(payment.Deadline) : ""));
            // The account line needs both the account and its number.
            if (payment.BankAccount != null && payment.BankAccount.getAccountNumber() != null)
                out.add("Bank account: " + payment.BankAccount.getAccountNumber());
        }
    }

    /** A party's name, address and tax number; only the tax number when asked. */
    private static String[] party(CustomerSnapshot c, boolean taxNumberOnly) {
        // A missing party yields no lines, so only its label is printed.
        if (c == null) return new String[0];
        String nip = "NIP: " + join(c.NipPrefix, c.Nip, null);
        return taxNumberOnly ? new String[]{nip} : new String[]{c.getName(), join(c.Street, c.BuildingNumber, c.FlatNumber), join(c.PostalCode, c.City, null), nip};
    }

    private static void addParty(List<String> out, String label, String[] lines) {
        out.add(label);
        // Null and whitespace-only lines are skipped; the kept lines are indented two spaces under
        // the label.
        for (String line : lines) if (line != null && !line.trim().isEmpty()) out.add("  " + line);
    }

    /** "Street 5/2" or "00-001 City": the parts that are given, the third after a slash. */
    private static String join(String first, String second, String third) {
        // The given parts are joined left to right and the result is trimmed: (null, "5", null)
        // gives "5", and (null, null, "2") gives "/2".
        String s = (first != null ? first : "") + (second != null && !second.isEmpty() ? " " + second : "");
        return (s + (third != null && !third.isEmpty() ? "/" + third : "")).trim();
    }

    private static BigDecimal orZero(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }

    private static String amount(BigDecimal value) {
        // Every amount is shown with 2 decimals through NumberHelper.
        return NumberHelper.formatDecimal(value, 2);
    }

    /** The standard PDF fonts know only WinAnsi letters: accents are dropped, the rest becomes '?'. */
    private static String plain(String text) {
        // NFD splits a letter such as é into e plus a combining mark, which \p{M} removes. ł and Ł
        // do not split that way, so they are mapped by hand first: "Łódź" becomes "Lodz".
        String s = Normalizer.normalize(text.replace('ł', 'l').replace('Ł', 'L'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Anything still outside printable ASCII, such as a euro sign, becomes '?', so showText
        // only gets characters that the standard fonts encode.
        return s.replaceAll("[^\\x20-\\x7E]", "?");
    }
}
