package com.talronor.erpxt.mbr.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.activity.BaseApplication;
import app.helpers.MbrLogoutHelper;
import app.session.UserSession;
import com.talronor.erpxt.base.model.user.User;
import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
    }

    /** What a device has before the app starts: the manifest's providers (Firebase) run, and ANDROID_ID is set. */
    @Before
    public void deviceState() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0e");
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logoutReturnsToStartAndEndsTheSession() throws Exception {
        BaseApplication.setSessionToken(server.openSession("jan@firma.example"));
        UserSession.assignCurrentUser(new User("jan@firma.example"));
        new MbrLogoutHelper().logout(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivityMbr.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Logout", false));
        Robolectric.buildActivity(StartActivityMbr.class, next).setup().get();
        await(() -> !UserSession.hasUser());
        assertFalse(UserSession.hasUser());
    }
}
