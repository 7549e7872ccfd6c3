/*
 * Receives the Bluetooth, preferences, analytics, affiliate and reader helpers, plus the reader
 * core manager, through injected fields. Building it makes the injector also build a
 * ReaderCoreManager with all of that class's fields.
 */
package com.fenvevo.merchant.reader.controllers;

import analytics.AnalyticsTracker;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import javax.inject.Inject;

/**
 * Finds Bluetooth Smart readers nearby.
 */
public class CardReaderBTSmartDiscoveryController {

    @Inject
    public BluetoothHelper mBluetoothHelper;

    /**
     * Injected whole, with its own fields already set.
     */
    @Inject
    public ReaderCoreManager mReaderCoreManager;

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public AnalyticsTracker mAnalyticsTracker;

    @Inject
    public AffiliateModel mAffiliateModel;

    @Inject
    public CardReaderHelper mCardReaderHelper;

    @Inject
    public CardReaderBTSmartDiscoveryController() {
    }
}
