/*
 * Resolves TipOnCardReaderHelper from a hand-built Toothpick scope and checks its arithmetic on
 * the shared OrderModel. The helper reads the order amount in minor units, offers tip rates
 * computed from it, and writes a chosen tip back to the order as a decimal. tearDown resets
 * Toothpick so the next test can open a fresh scope under the same name.
 */
package com.fenvevo.merchant.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.ToothpickSDKBaseCommonModule;
import com.fenvevo.merchant.reader.di.temporary.ToothpickReaderStubIdentityModule;
import com.fenvevo.merchant.reader.di.temporary.ToothpickSDKBaseAnalyticsModule;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager_MembersInjector;
import com.fenvevo.merchant.reader.models.OrderModel;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

@RunWith(RobolectricTestRunner.class)
public class TipOnCardReaderHelperTest {

    @After
    public void tearDown() {
        Toothpick.reset();
    }

    @Test
    public void helperFromTheScopeOffersTipRatesOfTheOrderInMinorUnits() {
        // as the README's example builds it: the SDK's stand-alone modules and the two instances they leave unbound
        Context context = RuntimeEnvironment.getApplication();
        ReaderModuleCoreState.init(context, true, "http://127.0.0.1:1/hardware/");
        ReaderPreferencesManager readerPreferences = new ReaderPreferencesManager();
        // A toInstance binding is handed out as given and not injected, so the preferences and
        // context fields are filled through the generated members injector.
        ReaderPreferencesManager_MembersInjector.injectMPreferences(readerPreferences, context.getSharedPreferences("reader", Context.MODE_PRIVATE));
        ReaderPreferencesManager_MembersInjector.injectMContext(readerPreferences, context);
        IdentityModel identity = new IdentityModel();
        Scope scope = Toothpick.openScope("reader");
        scope.installModules(
                new ToothpickSDKBaseCommonModule(new BuildConfiguration(context.getPackageName(), false, false, "production", true), context),
                new ToothpickSDKBaseAnalyticsModule(), new ToothpickReaderStubIdentityModule(), new Module() {{
            bind(OkHttpClient.class).toInstance(new OkHttpClient());
            bind(DeviceInformation.class).toInstance(new DeviceInformation(context));
            bind(ReaderPreferencesManager.class).toInstance(readerPreferences);
            bind(IdentityModel.class).toInstance(identity);
        }});
        // The currency is set through the login call before the helper is resolved.
        identity.onLoggedIn("EUR");
        OrderModel.Instance().setGrossAmount(new BigDecimal("12.34"));

        TipOnCardReaderHelper helper = scope.getInstance(TipOnCardReaderHelper.class);

        // 12.34 becomes 1234 minor units, two decimal places for the currency set at login.
        assertEquals(1234, helper.getTotalAmount());
        // The expected rates equal 10 %, 15 % and 20 % of 1234 with the fraction dropped: 123.4,
        // 185.1 and 246.8.
        assertArrayEquals(new int[]{123, 185, 246}, helper.getCalculatedRates());
        helper.setTipAmount(185);
        // The tip goes in as 185 minor units and is stored as 1.85; BigDecimal equals also
        // compares scale, so the stored value must carry two decimals.
        assertEquals(new BigDecimal("1.85"), OrderModel.Instance().getTipAmount());
    }
}
