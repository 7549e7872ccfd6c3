/*
 * Receives its quality event handler, preferences, reader helper and reader core manager through
 * injected fields after an empty constructor. None of them is available before injection finishes.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import javax.inject.Inject;

/**
 * Updates the firmware of the connected reader.
 */
public class CardReaderFirmwareUpdateController {

    /**
     * The handler arrives with its own preferences, reader helper and monitoring fields already
     * injected.
     */
    @Inject
    public ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public CardReaderHelper mCardReaderHelper;

    @Inject
    public ReaderCoreManager mReaderCoreManager;

    @Inject
    public CardReaderFirmwareUpdateController() {
    }
}
