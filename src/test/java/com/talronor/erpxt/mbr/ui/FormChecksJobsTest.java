/*
 * Drives three forms through their own validation in one signed-in session: a bank account edit
 * screen, the OCR verification of a sale-book entry, and the e-mail document screen. Each form is
 * built from the intent or extras its caller would pass, then filled in. The result is checked by
 * the message its field's TextInputLayout shows. Where something could be saved, the backend is
 * also read back to confirm nothing was stored or verified.
 */
package com.talronor.erpxt.mbr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBook_OcrVerifyActivity;
import com.talronor.erpxt.mbr.ui.common.MbrEmailDocumentActivity;
import com.talronor.erpxt.mbr.ui.useraccount.UserAccountActivity;
import com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.activity.BaseApplication;
import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import standin.JobTest;

/** The forms' own checks run on their screens and show their messages on the fields. */
public class FormChecksJobsTest extends JobTest {
    /** The message the field's input layout shows under it. */
    private static String message(View field) {
        // Walks up the parents until it reaches a TextInputLayout, so the field must sit inside
        // one; getError gives null when no message is set.
        View v = field;
        while (!(v instanceof TextInputLayout)) v = (View) v.getParent();
        CharSequence error = ((TextInputLayout) v).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void formsRefuseBadValuesWithTheirRulesMessages() throws Exception {
        signIn("checks@example.test");

        // bank account: a number with wrong check digits is not saved
        UserAccountActivity accounts = open(UserAccountActivity.class, new Intent().putExtra("AccountViewOption", "bank_account"));
        await(() -> accounts.findViewById(MiscResIds.fab).getVisibility() == View.VISIBLE);
        tap(accounts.findViewById(MiscResIds.fab));
        // The edit screen is built from the exact intent the accounts screen started, so it
        // receives whatever extras that screen passes.
        BankAccountEditActivity bank = Robolectric.buildActivity(BankAccountEditActivity.class, shadowOf(accounts).getNextStartedActivity()).setup().get();
        // A last name of BANK in the form shows it has been filled before the number is typed.
        await(() -> "BANK".equals(((EditText) bank.findViewById(MiscResIds.lastNameInput)).getText().toString()));
        EditText number = bank.findViewById(MiscResIds.accountNumberField);
        number.setText("PL62109010140000071219812874");
        tap(bank.findViewById(MiscResIds.actionButton));
        assertEquals(bank.getString(StringRes.validationIban), message(number));
        // The API's bank account list staying empty confirms that the refused number was not
        // stored.
        assertTrue(sync(BaseApplication.getSessionState().getBanksApi().getBankAccounts(null, null, null, null, null)).isEmpty());

        // OCR verification: an issue date in a closed month is refused; a NIP that fails its check is warned of
        call("POST", "api2/iwdclosingperiod/closeperiod?date=2025-11-01", null);
        // The entry is posted with issue and sale dates inside the month closed just above.
        int entry = server.postOcrEntry("checks@example.test", true, "{\"Customer\":{\"Name\":\"Acme OCR\",\"Nip\":\"1234567890\"},"
                + "\"IssueDate\":\"2025-11-03T00:00:00\",\"SaleDate\":\"2025-11-03T00:00:00\",\"Number\":\"FS/11\",\"GrossTotal\":123}");
        MbrVatSaleBook_OcrVerifyActivity ocr = Robolectric.buildActivity(MbrVatSaleBook_OcrVerifyActivity.class, new Intent().putExtra("ID", entry)).setup().get();
        await(() -> "Acme OCR".contentEquals(((EditText) ocr.findViewById(app.R.id.sbook_customer_name_input)).getText()));
        tap(ocr.findViewById(app.R.id.sbook_verify_button));
        // A single tap of verify produces both messages: the date field gets the closed-period
        // text, and the NIP field gets the NIP label as its warning.
        assertEquals(ocr.getString(StringRes.closedPeriodMessage), message(ocr.findViewById(MiscResIds.dateField)));
        assertEquals(ocr.getString(StringRes.nipLabel), message(ocr.findViewById(MiscResIds.nipField)));
        // Reading the entry back shows that its OCR status did not become Verified.
        assertNotEquals(OcrStatus.Verified, sync(BaseApplication.getSessionState().getAccountingBookApi().getVatSaleBook(entry)).OcrStatus);

        // e-mail a document: an empty or malformed recipient
        String added = call("POST", "api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Mail\",\"Number\":7,\"FullNumber\":\"FV/7/2026\","
                + "\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\",\"GrossTotal\":123}");
        // The Id is read from the add call's JSON reply. The invoice is then fetched through the
        // app's API, so the screen receives it as the app's own Invoice type.
        Invoice invoice = sync(BaseApplication.getSessionState().getInvoiceApi().getById(
                com.google.gson.JsonParser.parseString(added).getAsJsonObject().get("Id").getAsInt()));
        MbrEmailDocumentActivity mail = Robolectric.buildActivity(MbrEmailDocumentActivity.class, new Intent()
                .putExtra("PrintDocumentType", PrintDocumentType.toInteger(invoice.getPrintoutDocumentType()))
                .putExtra("Document", invoice).putExtra("EmailRecipients", "")).setup().get();
        EditText recipient = mail.findViewById(MiscResIds.formFirstEdit);
        String invalid = mail.getString(app.resources4.ResourceIds.invalid_email);
        // Setting the text runs the check at once, with nothing tapped. The last pair shows that
        // an empty recipient counts as invalid again after a valid one.
        recipient.setText("zly-adres");
        assertEquals(invalid, message(recipient));
        recipient.setText("buyer@example.test");
        assertEquals(null, message(recipient));
        recipient.setText("");
        assertEquals(invalid, message(recipient));
    }
}
