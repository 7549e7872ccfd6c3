/*
 * Sits at the top of the reader set-up graph. Besides helpers, models, location and trackers, it
 * is injected with both discovery controllers and the reader core manager, so building it makes
 * the injector build each of those with their own fields. The empty constructor does no work, and
 * every field is null until injection has finished.
 */
package com.fenvevo.merchant.reader.controllers;

import analytics.AnalyticsTracker;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Sets a reader up: discovery over Bluetooth or USB, then connection.
 */
public class CardReaderSetupController {

    @Inject
    public BluetoothHelper mBluetoothHelper;

    @Inject
    public ReaderCoreManager mReaderCoreManager;

    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;

    @Inject
    public CardReaderHelper mCardReaderHelper;

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public ReaderQualityIndicatorEventHandler mQualityEventHandler;

    @Inject
    public LocationManager mLocationManager;

    @Inject
    public AirUsbDiscoveryController mAirUsbDiscoveryController;

    @Inject
    public AnalyticsTracker mAnalyticsTracker;

    @Inject
    public CrashTracker mCrashTracker;

    /**
     * Brings its own ReaderCoreManager field, in addition to the one in mReaderCoreManager.
     */
    @Inject
    public CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;

    @Inject
    public CardReaderSetupController() {
    }
}
