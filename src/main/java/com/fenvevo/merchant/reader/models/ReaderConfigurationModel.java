package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;

/**
 * The configuration the reader was set up with.
 */
public class ReaderConfigurationModel {

    @Inject
    public ReaderConfigurationModel() {
    }
}
