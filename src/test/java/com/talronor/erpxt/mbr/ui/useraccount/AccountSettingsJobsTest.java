/*
 * Drives the account and settings screens end to end under Robolectric, with each test signing in
 * under its own address before it opens anything. A test either opens a screen directly or taps a
 * view and builds the activity that the tapped one started, through next. It checks the result on
 * screen, or reads the data back through the session's API objects with sync, so what is checked
 * is what the backend holds. The flag reset before each test gives every test the same AppState
 * starting point.
 */
package com.talronor.erpxt.mbr.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.generated.res.MiscResIds;
import app.session.AppState;
import standin.JobTest;

/** Account and company data, bank account, payment types, notifications, KSeF, migration, settings. */
public class AccountSettingsJobsTest extends JobTest {
    /**
     * JUnit fixes no order between tests, so this reset runs before each one and no test inherits
     * the flag a previous test set.
     */
    @Before
    public void flagUnset() {
        AppState.setFlagSet(false);
    }

    /** Starts the activity the given one started last, as the system does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest started intent not yet read and removes it, so
        // each call consumes one start. If nothing was started it returns null, and the
        // getComponent call below then throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class name is checked first, so a wrong navigation fails here with both names shown,
        // not later while building the wrong activity.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity comes back
        // resumed with the intent's extras, as the system would start it.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void accountDataIsShownEditedAndTheAccountDeleted() throws Exception {
        signIn("account@example.com");
        UserAccount_Menu_Activity menu = open(UserAccount_Menu_Activity.class, null);
        // the company data as the sign-in wizard saved it
        AppState.configurationData.CompanyInfo.Name = "Stara Firma";
        AppState.configurationData.CompanyInfo.Address.Street = "Polna";
        // The edited company data is saved to the backend and then reloaded, so the account screen
        // reads the street from saved configuration and not only from the in-memory object.
        CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().validateAndSaveConfiguration(AppState.configurationData));
        AppState.reloadConfigurationSync();
        tap(menu.findViewById(MiscResIds.accountInfo));
        UserAccountActivity account = next(menu, UserAccountActivity.class);
        await(() -> account.findViewById(MiscResIds.subtitleView) != null);
        // contains only requires the street to appear somewhere in the subtitle, whatever else the
        // subtitle shows.
        assertTrue(((android.widget.TextView) account.findViewById(MiscResIds.subtitleView)).getText().toString().contains("Polna"));

        tap(account.findViewById(MiscResIds.editButton));
        com.talronor.erpxt.mbr.ui.useraccount.form.UserAccountEditActivity edit =
                next(account, com.talronor.erpxt.mbr.ui.useraccount.form.UserAccountEditActivity.class);
        EditText name = edit.findViewById(MiscResIds.descriptionInput);
        // Waiting until the field shows the saved name makes the new name replace loaded data;
        // text set before the load finishes could be overwritten by it.
        await(() -> "Stara Firma".equals(name.getText().toString()));
        name.setText("Nowa Firma");
        tap(edit.findViewById(MiscResIds.actionButton));
        // config reads the saved configuration from the backend, not AppState, so this wait only
        // ends once the edit reached the server.
        await(() -> "Nowa Firma".equals(config().CompanyInfo.Name));

        // Deletion takes two steps: the first dialog is answered through its cancelButton view,
        // then an AlertDialog appears whose positive button confirms.
        tap(account.findViewById(MiscResIds.markUserToDeleteButton));
        tap(ShadowDialog.getLatestDialog().findViewById(resources4.R.id.cancelButton));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A confirmed deletion starts the application's activity class with Logout set to true,
        // which the next two assertions check.
        Intent restart = shadowOf(account).getNextStartedActivity();
        assertEquals(BaseApplication.getActivityClass().getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("Logout", false));
    }

    /**
     * Loads the configuration through the config API and blocks on it with sync, giving the
     * backend's copy rather than AppState's.
     */
    private static com.talronor.erpxt.base.model.configuration.ConfigurationData config() {
        return sync(BaseApplication.getSessionState().getConfigApi().loadConfiguration());
    }

    @Test
    public void bankAccountIsAddedWithTheBankItsIbanNames() throws Exception {
        signIn("bank@example.com");
        // The AccountViewOption extra set to bank_account opens the account screen on its bank
        // account view, whose fab adds a new account.
        UserAccountActivity screen = open(UserAccountActivity.class, new Intent().putExtra("AccountViewOption", "bank_account"));
        await(() -> screen.findViewById(MiscResIds.fab).getVisibility() == android.view.View.VISIBLE);
        tap(screen.findViewById(MiscResIds.fab));
        com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity edit =
                next(screen, com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity.class);
        // loaded: a new account's symbol defaults to BANK
        await(() -> "BANK".equals(((EditText) edit.findViewById(MiscResIds.lastNameInput)).getText().toString()));
        ((EditText) edit.findViewById(MiscResIds.countryInput)).setText("PL61109010140000071219812874");
        // Only the IBAN is typed. The bank name awaited next, and the BIC and city checked after
        // saving, must all be filled in from that IBAN.
        EditText bankName = edit.findViewById(MiscResIds.firstNameInput);
        await(() -> "Santander Bank Polska Oddział 10901014".equals(bankName.getText().toString()));
        tap(edit.findViewById(MiscResIds.actionButton));
        // bankAccounts queries the backend, so a size of 1 shows the save arrived; BIC and City
        // were never typed, so they prove the IBAN lookup was saved too.
        await(() -> bankAccounts().size() == 1);
        assertEquals("WBKPPLPP", bankAccounts().get(0).BIC);
        assertEquals("Warszawa", bankAccounts().get(0).City);
    }

    private static java.util.List<com.talronor.erpxt.base.model.bank.BankAccount> bankAccounts() {
        // Passes null for all five query arguments and returns the list the call yields.
        return sync(BaseApplication.getSessionState().getBanksApi().getBankAccounts(null, null, null, null, null));
    }

    @Test
    public void paymentTypeIsMadePrimary() throws Exception {
        signIn("payment@example.com");
        UserAccount_Menu_Activity menu = open(UserAccount_Menu_Activity.class, null);
        tap(menu.findViewById(MiscResIds.paymentMethods));
        com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeListActivity list =
                next(menu, com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeListActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(app.resources4.StringIds.recyclerView);
        // The list must hold exactly two payment types; the second, at position 1, is the one the
        // test enables.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls to the row first and then waits for its holder.
        rows.scrollToPosition(1);
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity details =
                next(list, com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity.class);
        await(() -> details.binding.getPaymentType() != null);
        // The chosen type starts with its switch off. Turning it on must make the backend report
        // the type as primary, read back by the details screen's id.
        assertTrue(!details.binding.enabledSwitch.isChecked());
        details.binding.enabledSwitch.setChecked(true);
        await(() -> paymentType(details.getPaymentTypeId()).isPrimary());
    }

    @Test
    public void paymentTypeDeadlineIsEnteredInItsDialog() throws Exception {
        signIn("deadline@example.com");
        // The ID extra of 1 opens payment type 1 directly, skipping the list.
        com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity details = open(
                com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity.class, new Intent().putExtra("ID", 1));
        await(() -> details.binding.getPaymentType() != null);
        // Tapping removeButton shows the InputDialogFragment that takes the deadline in days.
        tap(details.binding.removeButton);
        // The fragment is found by its tag; the cast fails if another kind of fragment holds that
        // tag.
        app.forms.InputDialogFragment input = (app.forms.InputDialogFragment) details.getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        ((EditText) input.getDialog().findViewById(MiscResIds.inputEditText)).setText("21");
        // The positive button saves. The typed text 21 must arrive on payment type 1 as the number
        // 21 in DefaultDeadlineDays.
        tap(((androidx.appcompat.app.AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> paymentType(1).DefaultDeadlineDays == 21);
    }

    @Test
    public void deadlineDialogRecreatedWithItsScreenClosesInsteadOfCrashing() throws Exception {
        signIn("deadline-restore@example.com");
        // The controller is kept, not just the activity, so the screen can be recreated as on a
        // configuration change.
        org.robolectric.android.controller.ActivityController<com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity> screen =
                Robolectric.buildActivity(com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity.class, new Intent().putExtra("ID", 1)).setup();
        await(() -> screen.get().binding.getPaymentType() != null);
        tap(screen.get().binding.removeButton);
        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores fragments that were open, such as the deadline dialog.
        screen.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the main looper has run its pending work, no InputDialogFragment may be left under
        // its tag: the restored dialog must close itself, not stay on the new screen.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("InputDialogFragment"));
    }

    @Test
    public void listsAskForARatingOnceItIsDueAndNeverAfterOneIsSent() throws Exception {
        signIn("rating@example.com");
        org.robolectric.android.controller.ActivityController<com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeListActivity> list =
                Robolectric.buildActivity(com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeListActivity.class).setup();
        // The prompt is looked up by tag on each call, because each resume can change which
        // fragments the manager holds.
        java.util.function.Supplier<androidx.fragment.app.Fragment> prompt =
                () -> list.get().getSupportFragmentManager().findFragmentByTag("APP_RATING_DIALOG");
        // setup counts as the first opening, so this pause and resume is the second, and it must
        // not prompt.
        list.pause().resume();
        // Idling the main looper runs work the resume posted, so a prompt shown from a posted task
        // is in place before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt.get());
        // the third opening is counted as due
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.get() instanceof app.rating.RatingDialog);
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A fourth opening while the dialog is up must not add a second RatingDialog; exactly one
        // is counted among all fragments.
        assertEquals(1, list.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.rating.RatingDialog).count());
        // "rate": a sent rating ends the prompts, also when the counter next comes due (30 openings)
        tap(((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) prompt.get()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(prompt.get());
        // Openings so far are setup plus resumes two, three and four. The loop runs 26 more
        // resumes, numbered 5 to 30, reaching the thirtieth opening where the counter would come
        // due again, yet no prompt may appear.
        for (int i = 5; i <= 30; i++) list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt.get());
    }

    private static com.talronor.erpxt.base.model.payment.PaymentTypeDefinition paymentType(int id) {
        // Reads one payment type definition by id from the backend, blocking with sync.
        return sync(BaseApplication.getSessionState().getPaymentTypeDefinitionApi().getById(id));
    }

    @Test
    public void pushIsShownAndTheNotificationListMarksATappedOneRead() throws Exception {
        signIn("notes@example.com");
        // The service is built and created by Robolectric. onMessageReceived is then called
        // directly with a data message carrying title and body, as Firebase Messaging would
        // deliver it.
        com.talronor.erpxt.mbr.notification.MbrMessagingService service =
                Robolectric.buildService(com.talronor.erpxt.mbr.notification.MbrMessagingService.class).create().get();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("office@push")
                .addData("title", "Nowy podatek").addData("body", "Termin 20.12").build());
        // get(0) takes the first notification posted, which must be the one this message produced.
        android.app.Notification shown = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Nowy podatek", shadowOf(shown).getContentTitle().toString());
        // The saved intent behind the notification's content intent must target LoginActivityMbr
        // with OpenNotifications set, so a tap starts there and asks for the notification list.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("OpenNotifications", false));

        // The push only produced a system notification. The list reads from the server, so the
        // same notification is posted there for the list to show.
        server.postNotification("notes@example.com", "Nowy podatek", "Termin 20.12", null);
        com.talronor.erpxt.mbr.ui.notifications.list.MbrPushNotificationsListActivity list =
                open(com.talronor.erpxt.mbr.ui.notifications.list.MbrPushNotificationsListActivity.class, null);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(app.resources4.StringIds.recyclerView);
        // the unread header, then the notification
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1);
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        // unread counts notifications matching NotificationRead eq false, so tapping the only
        // notification must bring the count to zero.
        await(() -> unread() == 0);
    }

    private static int unread() {
        return sync(BaseApplication.getSessionState().getNotificationApi().getNotificationsCount("NotificationRead eq false"));
    }

    @Test
    public void feedbackIsSentFromAppInfo() throws Exception {
        signIn("feedback@example.com");
        com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Menu_Activity menu = open(com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Menu_Activity.class, null);
        tap(menu.findViewById(MiscResIds.writeEmailToTalronor));
        // The intent the menu started is built through a controller, not next, because the test
        // must pause and resume this screen.
        org.robolectric.android.controller.ActivityController<com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Activity> screen = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Activity.class, shadowOf(menu).getNextStartedActivity()).setup();
        com.talronor.erpxt.mbr.ui.appInfo.AppInfo_Activity info = screen.get();
        await(() -> info.findViewById(MiscResIds.input_field) != null);
        ((EditText) info.findViewById(MiscResIds.input_field)).setText("Dobra aplikacja");
        shadowOf(Looper.getMainLooper()).idle();
        // the user looks away and comes back: the form keeps the typed message
        androidx.fragment.app.Fragment form = info.getSupportFragmentManager().findFragmentById(MiscResIds.fragmentContainer);
        screen.pause().resume();
        // Polls at most 80 times, 25 ms apart (about 2 seconds), idling the main looper each time,
        // until the container holds a fragment other than form. If none replaces it, the loop
        // simply ends and the check below still runs.
        for (int i = 0; i < 80 && info.getSupportFragmentManager().findFragmentById(MiscResIds.fragmentContainer) == form; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Whether or not the form fragment was replaced, input_field must still hold the typed
        // message.
        assertEquals("Dobra aplikacja", ((EditText) info.findViewById(MiscResIds.input_field)).getText().toString());
        // clickMenuItem dispatches the actionSend item to the activity and must report it handled.
        assertTrue(shadowOf(info).clickMenuItem(MiscResIds.actionSend));
        // the screen closes once the stand-in kept the message
        await(info::isFinishing);
    }

    @Test
    public void migrationWarnsOfTheAccountExpiryThenMigratesAndRestarts() throws Exception {
        signIn("migrate@example.com");
        MigrateUserAccountActivity screen = open(MigrateUserAccountActivity.class, null);
        tap(screen.findViewById(MiscResIds.migrateAccountToXt));
        await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog3.ConfirmDialog);
        // unpaid: no paid period extends the account past the day it was made (today)
        String warning = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(resources4.R.id.messageText)).getText().toString();
        // Formats today as day, month and four-digit year with dots. The expiry warning must name
        // that day, and the warning is passed as the failure message, so a mismatch shows its
        // text.
        assertTrue(warning, warning.contains(new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date())));
        // Same two-step confirmation as account deletion: cancelButton on the first dialog, then
        // the AlertDialog's positive button.
        tap(ShadowDialog.getLatestDialog().findViewById(resources4.R.id.cancelButton));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseApplication.getActivityClass().getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("Logout", false));
    }

    @Test
    public void ksefTokenIsEnteredAndSaved() throws Exception {
        signIn("token@example.com");
        // Reloading first puts the signed-in account's configuration in AppState.configurationData
        // before it is changed and saved back.
        reloadConfiguration();
        // the account works with an accounting office, as the office's invitation leaves it
        AppState.configurationData.ExchangeSettings.IsActive = true;
        // The configuration is saved with ExchangeSettings active before the screen is built, so
        // the screen starts from that saved state.
        sync(BaseApplication.getSessionState().getConfigApi().validateAndSaveConfiguration(AppState.configurationData));
        // as the account menu's (hidden) entry starts it: no extras
        KsefTokenEditActivity screen = Robolectric.buildActivity(KsefTokenEditActivity.class, null).setup().get();
        android.widget.TextView title = screen.findViewById(MiscResIds.switchTitle);
        // no token yet and no KSeF invoice waiting
        await(() -> screen.getString(app.generated.res.StringRes.noDateTitle).contentEquals(title.getText()));
        ((EditText) screen.findViewById(MiscResIds.passwordField)).setText("ksef-token-7");
        // Saving finishes the screen. The token is then read back through the KSeF API, so the
        // check covers the stored value, not the field.
        tap(screen.findViewById(MiscResIds.actionButton));
        await(screen::isFinishing);
        assertEquals("ksef-token-7", sync(BaseApplication.getSessionState().getKsefApi().getTokenForKSeF()));
    }

    @Test
    public void ksefImportBringsTheWaitingInvoiceIntoThePurchaseBook() throws Exception {
        signIn("ksef@example.com");
        // Today as yyyy-MM-dd. It appears with its dashes removed inside the KsefNumber and as the
        // IssueDate, so the invoice falls in an import period that ends today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The posted invoice has one item with net 100 and gross 123 at rate 23, which gives the
        // gross total of 123 checked in the purchase book below.
        server.postKsefPurchaseInvoice("ksef@example.com", "{\"KsefNumber\":\"5260250274-" + today.replace("-", "") + "-0A1B2C-D3\","
                + "\"ExternalNumber\":\"FV 7/12\",\"SellingParty\":{\"Name\":\"Hurtownia Sp. z o.o.\"},\"IssueDate\":\"" + today
                + "T00:00:00\",\"Items\":[{\"ProductVatRate\":23,\"NetValue\":100,\"GrossValue\":123}]}");
        com.talronor.erpxt.mbr.ui.ksef.KSefPurchaseInvoiceImportActivity screen =
                open(com.talronor.erpxt.mbr.ui.ksef.KSefPurchaseInvoiceImportActivity.class, null);
        // an invoice waits: the period runs to today
        await(() -> ((com.talronor.erpxt.base.ui.controls.OpDatePicker) screen.findViewById(MiscResIds.toDatePicker)).getValue() != null);
        tap(screen.findViewById(MiscResIds.submitButton));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(screen.getString(app.generated.res.StringRes.ksef_import_done),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Reads the purchase book back with every query argument null; exactly one entry shows the
        // import added this single invoice.
        java.util.List<com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment> book = sync(
                BaseApplication.getSessionState().getAccountingBookApi().getVatPurchaseBookWithPaymentListData(null, null, null, null, null)).getData();
        assertEquals(1, book.size());
        assertEquals("FV 7/12", book.get(0).Number);
        // compareTo rather than equals, because BigDecimal equals also compares scale, so 123.00
        // would not equal 123.
        assertEquals(0, new java.math.BigDecimal("123").compareTo(book.get(0).GrossTotal));
        // OK closes the screen and opens the imported entry's verification
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // No wait before this check, so the tap on OK must mark the screen finishing within the
        // click itself.
        assertTrue(screen.isFinishing());
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form.MbrVatPurchaseBook_OcrVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verification screen must receive the book entry's Id as its ID extra; the cast
        // unboxes Id so the two ints compare.
        assertEquals((int) book.get(0).Id, verify.getIntExtra("ID", 0));
    }

    @Test
    public void settingsScreenShowsItsPreferences() throws Exception {
        signIn("settings@example.com");
        com.talronor.erpxt.mbr.ui.settings.MbrSettingsActivity settings = open(com.talronor.erpxt.mbr.ui.settings.MbrSettingsActivity.class, null);
        // The screen must hold one fragment, which the next line casts to a
        // PreferenceFragmentCompat.
        await(() -> settings.getSupportFragmentManager().getFragments().size() == 1);
        androidx.preference.PreferenceFragmentCompat prefs =
                (androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        // A preference screen and a list view are both present only once the preferences have been
        // built and bound to their list.
        await(() -> prefs.getPreferenceScreen() != null && prefs.getListView() != null);
    }
}
