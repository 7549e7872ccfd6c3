package com.fenvevo.merchant.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.Reader;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipOnCardReaderHelperTest {

    @Test
    public void soloReaderOffersTipRatesOfTheOrderInMinorUnits() {
        Context context = RuntimeEnvironment.getApplication();
        ReaderPreferencesManager preferences = new ReaderPreferencesManager();
        preferences.mContext = context;
        preferences.mPreferences = context.getSharedPreferences("reader", Context.MODE_PRIVATE);
        preferences.setSavedReaderType(Reader.Type.SOLO);
        RemoteConfig remoteConfig = new RemoteConfig() {
            @Override
            public boolean boolForIdentifier(String identifier) {
                return "tip_on_solo".equals(identifier);
            }

            @Override
            public String remoteFeatureConfigurationForIdentifier(String identifier) {
                return null;
            }
        };
        IdentityModel identity = new IdentityModel();
        identity.onLoggedIn("EUR");
        OrderModel.Instance().setGrossAmount(new BigDecimal("12.34"));

        TipOnCardReaderHelper helper = new TipOnCardReaderHelper(preferences, remoteConfig, identity);

        assertTrue(helper.isTipOnDeviceAvailable());
        assertEquals(1234, helper.getTotalAmount());
        assertArrayEquals(new int[]{123, 185, 246}, helper.getCalculatedRates());
        helper.setTipAmount(185);
        assertEquals(new BigDecimal("1.85"), OrderModel.Instance().getTipAmount());
    }
}
