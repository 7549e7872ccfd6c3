/*
 * Robolectric tests for account flows around sign-in: registration with its regulations step,
 * signing agreements, the company data wizard, the password reset web page, the error screens and
 * the biometric lock on return. Flows that span several screens are followed by taking each
 * started intent from an activity's shadow and building the next activity from it. Results are
 * passed back with receiveResult. Backend state is checked through JobTest's call, and the main
 * looper is advanced by hand where a screen acts after a delay.
 */
package com.talronor.erpxt.mbr.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.talronor.erpxt.base.ui.exceptions.DownloadNewVersionExceptionActivity;
import com.talronor.erpxt.base.ui.exceptions.UnhandledExceptionActivity;
import com.talronor.erpxt.mbr.R;
import com.talronor.erpxt.mbr.ui.common.BlockLoginActivity;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr;
import com.talronor.erpxt.mbr.ui.login.register.MbrRegisterNewAccount_Activity;
import com.talronor.erpxt.mbr.ui.login.register.MbrRegisterNewAccount_CompletedActivity;
import com.talronor.erpxt.mbr.ui.login.register.MbrRegisterNewAccount_RegulationsActivity;
import com.talronor.erpxt.mbr.ui.login.userdatawizard.MbrUserDataWizard_Activity;
import com.talronor.erpxt.mbr.ui.login.userdatawizard.MbrUserDataWizard_CompletedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.time.Duration;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.support.PreferencesStore;
import app.activity.BaseApplication;
import standin.JobTest;

/** Registration, agreements, company data, password reset, biometrics, error screens. */
public class AccountJobsTest extends JobTest {
    @Test
    public void registrationCreatesTheAccountAndOpensSignIn() throws Exception {
        String email = "nowy@firma.example";
        MbrRegisterNewAccount_Activity register = Robolectric.buildActivity(MbrRegisterNewAccount_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MbrRegisterNewAccount_Activity.class)).setup().get();
        ((EditText) register.findViewById(MiscResIds.editNameInput)).setText(email);
        Button next = register.findViewById(MiscResIds.editSaveButton);
        // The register button is already enabled once the address is entered.
        assertTrue(next.isEnabled());
        next.performClick();
        // The regulations screen is started for a result, and not at once, so the test waits for
        // it.
        await(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent toRegulations = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(MbrRegisterNewAccount_RegulationsActivity.class.getName(), toRegulations.getComponent().getClassName());

        MbrRegisterNewAccount_RegulationsActivity regulations = Robolectric.buildActivity(
                MbrRegisterNewAccount_RegulationsActivity.class, toRegulations).setup().get();
        ((CompoundButton) regulations.findViewById(MiscResIds.regulationsSwitch)).setChecked(true);
        regulations.findViewById(MiscResIds.regulationsActionButton).performClick();
        // Accepting the regulations finishes that screen with a result.
        assertTrue(regulations.isFinishing());
        // Hands the regulations result back to the register screen, which then goes on to the
        // completed screen.
        shadowOf(register).receiveResult(toRegulations, shadowOf(regulations).getResultCode(), shadowOf(regulations).getResultIntent());

        await(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent toCompleted = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(MbrRegisterNewAccount_CompletedActivity.class.getName(), toCompleted.getComponent().getClassName());
        // The server now answers true for the registered address.
        assertEquals("true", call("GET", "api2/tenantadministration/checkusername?userName=" + email, null));

        MbrRegisterNewAccount_CompletedActivity completed = Robolectric.buildActivity(
                MbrRegisterNewAccount_CompletedActivity.class, toCompleted).setup().get();
        // Advances the main looper ten seconds so the completed screen's delayed move to sign-in
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent toLogin = shadowOf(completed).getNextStartedActivity();
        assertEquals(LoginActivityMbr.class.getName(), toLogin.getComponent().getClassName());
        // The sign-in screen receives the new address in the Email extra.
        assertEquals(email, toLogin.getStringExtra("Email"));
    }

    @Test
    public void agreementsAreSignedOnceTheRequiredOnesAreOn() throws Exception {
        signIn("zgody@firma.example");
        assertEquals("true", call("GET", "api2/agreement/checkstatus", null)); // to sign: the sign-in sets the splash flag
        // Set before the screen opens; the last assertion checks that signing clears it again.
        BaseApplication.setSplashShown(true);
        LoginAgreementsActivityMbr agreements = Robolectric.buildActivity(LoginAgreementsActivityMbr.class).setup().get();
        GridView grid = agreements.findViewById(MiscResIds.secondaryGrid);
        // Waits for the adapter and four grid children before the switches are touched.
        await(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        Button next = agreements.findViewById(MiscResIds.gridActionButton);
        // Stays disabled until the required agreements are on.
        assertFalse(next.isEnabled());
        // i takes 1 and 2 only. Turning those two on is enough to enable the button.
        for (int i = 1; i < 3; i++) ((CompoundButton) grid.getChildAt(i).findViewById(MiscResIds.ux_check)).setChecked(true);
        assertTrue(next.isEnabled());
        tap(next);
        await(() -> shadowOf(agreements).peekNextStartedActivity() != null);
        assertEquals(MbrUserDataWizard_CompletedActivity.class.getName(),
                shadowOf(agreements).getNextStartedActivity().getComponent().getClassName());
        // After signing, the status reports nothing left to sign.
        assertEquals("false", call("GET", "api2/agreement/checkstatus", null));
        assertFalse("lists may add again", BaseApplication.isSplashShown());
    }

    @Test
    public void companyDataWizardChecksTheNipLooksItUpAndSaves() throws Exception {
        signIn("kreator@firma.example");
        // Adds a customer with the same tax number, so the wizard's lookup has a company name to
        // fill in.
        call("POST", "api2/customer/add", "{\"Name\":\"Kreator Sp. z o.o.\",\"Nip\":\"5260250274\",\"CustomerKind\":3,\"CurrencyCode\":\"PLN\","
                + "\"Addresses\":[{\"City\":\"Warszawa\",\"Street\":\"Prosta\",\"BuildingNumber\":\"1\",\"PostalCode\":\"00-001\",\"Province\":\"MAZOWIECKIE\"}]}");
        MbrUserDataWizard_Activity wizard = Robolectric.buildActivity(MbrUserDataWizard_Activity.class).setup().get();
        TextView header = wizard.findViewById(MiscResIds.titleText);
        // Waits for the NIP step's header before typing.
        await(() -> wizard.getString(StringRes.user_data_nip_header).contentEquals(header.getText()));
        ((EditText) wizard.findViewById(MiscResIds.userDataNip)).setText("5260250274");
        EditText name = wizard.findViewById(MiscResIds.userDataFirmname);
        // Entering the NIP fills the company name from the lookup.
        await(() -> "Kreator Sp. z o.o.".equals(name.getText().toString()));
        Button next = wizard.findViewById(MiscResIds.nextButton);
        assertTrue(next.isEnabled());
        tap(next);
        await(wizard::isFinishing);
        // The wizard finishes with RESULT_OK after saving.
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        String config = call("GET", "api2/config/loadconfiguration", null);
        // The saved configuration holds both the NIP and the company name.
        assertTrue(config, config.contains("\"Nip\":\"5260250274\"") && config.contains("Kreator Sp. z o.o."));

        MbrUserDataWizard_CompletedActivity done = Robolectric.buildActivity(MbrUserDataWizard_CompletedActivity.class).setup().get();
        // The completed card's title includes the signed-in address.
        assertTrue(((TextView) done.findViewById(MiscResIds.cardTitleText)).getText().toString().contains("kreator@firma.example"));
        done.findViewById(MiscResIds.actionButton).performClick();
        assertEquals(LoginActivityMbr.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetOpensTheSsoResetPageAndClosesAfterIt() throws Exception {
        MbrNewPasswordActivity reset = Robolectric.buildActivity(MbrNewPasswordActivity.class).setup().get();
        // Waits until the screen has loaded a first URL.
        await(() -> shadowOf(reset.getWebView()).getLastLoadedUrl() != null);
        WebViewClient client = shadowOf(reset.getWebView()).getWebViewClient();
        // The shadow web view loads no page, so onPageFinished is called by hand. After it, the
        // screen loads its login URL.
        client.onPageFinished(reset.getWebView(), shadowOf(reset.getWebView()).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String page = shadowOf(reset.getWebView()).getLastLoadedUrl();
        assertEquals(reset.getLoginUrl(), page);
        // The login URL must start the sign-in with a request id and the mobile password reset
        // method.
        assertTrue(page, page.matches(".*beginLogin\\?rid=[^&]+&method=pass_reset_mobile"));
        // A finished page with password-reset in its path leaves the web view visible.
        client.onPageFinished(reset.getWebView(), page.replace("beginLogin", "password-reset"));
        assertEquals(View.VISIBLE, reset.getWebView().getVisibility());
        // A finished page with done in its path finishes the screen.
        client.onPageFinished(reset.getWebView(), page.replace("beginLogin", "done"));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void errorScreensLeadBackToSignInOrTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Both actions resolve to the same exception activity.
        for (String action : new String[]{"com.talronor.erpxt.SEND_LOG", "com.talronor.erpxt.SERVICE_UNAVAILABLE"}) {
            assertEquals(UnhandledExceptionActivity.class.getName(),
                    app.getPackageManager().resolveActivity(new Intent(action), 0).activityInfo.name);
        }
        UnhandledExceptionActivity down = Robolectric.buildActivity(UnhandledExceptionActivity.class,
                new Intent("com.talronor.erpxt.SERVICE_UNAVAILABLE")).setup().get();
        Button back = down.findViewById(ViewIds.action_button);
        // The service-unavailable intent gives the action button its dedicated label.
        assertEquals(down.getString(ResourceIds.service_unavailable_button), back.getText().toString());
        back.performClick();
        assertEquals(LoginActivityMbr.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());

        DownloadNewVersionExceptionActivity update = Robolectric.buildActivity(DownloadNewVersionExceptionActivity.class).setup().get();
        update.findViewById(StringIds.market_icon).performClick();
        // The store link uses the market scheme with the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(update).getNextStartedActivity().getDataString());

        BlockLoginActivity block = Robolectric.buildActivity(BlockLoginActivity.class, new Intent(app, BlockLoginActivity.class)).setup().get();
        block.findViewById(R.id.dialog_action_button).performClick();
        Intent start = shadowOf(block).getNextStartedActivity();
        assertEquals(StartActivityMbr.class.getName(), start.getComponent().getClassName());
        // The block screen goes back to start with the Logout flag set.
        assertTrue(start.getBooleanExtra("Logout", false));
    }

    @Test
    public void appBackAfterTheAutoLockTimeAsksForTheFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Biometrics on and an auto-lock time of 0, so any time spent in the background counts.
        PreferencesStore.putBoolean(app, "BIOMETRIC_AUTH_ENABLED", true);
        PreferencesStore.putString(app, "BIOMETRIC_AUTOLOCK_TIME", "0");
        // Runs the androidx startup initializers registered under this authority before any screen
        // opens.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // any of the app's screens; the app goes to the background and comes back
        ActivityController<UnhandledExceptionActivity> screen = Robolectric.buildActivity(UnhandledExceptionActivity.class).setup();
        screen.pause().stop();
        // One second in the background is past the zero auto-lock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View content = screen.get().findViewById(android.R.id.content);
        // The content stays hidden while the fingerprint prompt is up.
        assertEquals(View.GONE, content.getVisibility());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful authentication shows the content again.
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
