/*
 * Receives preferences, the reader helper and the monitoring logger through public injected
 * fields. All are null until injection finishes after the empty constructor.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import javax.inject.Inject;

/**
 * Reports the quality of the reader connection to monitoring.
 */
public class ReaderQualityIndicatorEventHandler {

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    /**
     * Arrives with its own Bluetooth helper field injected.
     */
    @Inject
    public CardReaderHelper mCardReaderHelper;

    @Inject
    public PythiaMonitoringLogger mPythiaMonitoringLogger;

    @Inject
    public ReaderQualityIndicatorEventHandler() {
    }
}
