/*
 * Receives all of its collaborators through public injected fields; its constructor does nothing.
 * The injector builds the instance first and then sets each field, so code running during
 * construction would see every field null. Classes that inject this manager receive it with its
 * fields already set.
 */
package com.fenvevo.merchant.reader.cardreader;

import analytics.AnalyticsTracker;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Owns the connection to the card reader.
 */
public class ReaderCoreManager {

    /**
     * The fields must stay non-private so the injector can assign them directly.
     */
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public BluetoothHelper mBluetoothHelper;

    @Inject
    public AnalyticsTracker mAnalyticsTracker;

    @Inject
    public PythiaMonitoringLogger mPythiaMonitoringLogger;

    @Inject
    public CardReaderHelper mCardReaderHelper;

    @Inject
    public AffiliateModel mAffiliateModel;

    @Inject
    public CrashTracker mCrashTracker;

    @Inject
    public PermissionUtils mPermissionUtils;

    @Inject
    public RemoteConfig mRemoteConfig;

    @Inject
    public ConfigProvider mConfigProvider;

    @Inject
    public ReaderCoreManager() {
    }
}
