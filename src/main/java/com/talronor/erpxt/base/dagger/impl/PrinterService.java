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

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.binding.BackgroundTask;
import app.support.AbstractResultCallback;

/**
 * Prints the document it was built for into a PDF file in the app's cache folder (one A4 page, drawn
 * with pdfbox) and hands the file to the caller's callback. A negative option id is a built-in
 * printout (-PrintMode); a positive one is a custom printout.
 */
public class PrinterService {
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

    public BackgroundTask createPrintTask(final int printOptionId, final PrintDocumentType type, final AbstractResultCallback<File> callback) {
        return new BackgroundTask() {
            private File file;

            @Override
            public boolean execute() throws ApiException {
                try {
                    file = writePdf(printOptionId, type);
                    return true;
                } catch (IOException e) {
                    throw new ApiException(e.getMessage());
                }
            }

            @Override
            public void onFinished(boolean result) {
                if (result && file != null)
                    callback.accepted(file);
            }
        };
    }

    File writePdf(int printOptionId, PrintDocumentType type) throws IOException {
        PDFBoxResourceLoader.init(context);
        String number = document.getFullNumber() != null ? document.getFullNumber() : "";
        String title = printOptionId <= 0 ? PrintMode.fromInteger(-printOptionId).name() : "Custom printout " + printOptionId;
        File dir = new File(context.getCacheDir(), "printouts");
        dir.mkdirs();
        File file = new File(dir, (number.isEmpty() ? "document" : number.replaceAll("[^A-Za-z0-9_-]", "_")) + ".pdf");

        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA_BOLD, 16);
                content.newLineAtOffset(50, PDRectangle.A4.getHeight() - 60);
                content.showText(plain((type != null ? type.name() + " " : "") + number));
                content.setFont(PDType1Font.HELVETICA, 11);
                content.newLineAtOffset(0, -22);
                content.showText(plain(title));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                if (document.getIssueDate() != null) {
                    content.newLineAtOffset(0, -16);
                    content.showText("Issue date: " + format.format(document.getIssueDate()));
                }
                if (document.getDueDate() != null) {
                    content.newLineAtOffset(0, -16);
                    content.showText("Due date: " + format.format(document.getDueDate()));
                }
                content.endText();
            }
            pdf.save(file);
        }
        return file;
    }

    /** The standard PDF fonts know only WinAnsi letters: accents are dropped, the rest becomes '?'. */
    private static String plain(String text) {
        String s = Normalizer.normalize(text.replace('ł', 'l').replace('Ł', 'L'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return s.replaceAll("[^\\x20-\\x7E]", "?");
    }
}
