/*
 * Keeps the monitoring logger and its tags helper in final fields that the constructor sets once.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Inject;

/**
 * Sends reader events to the monitoring logger, labelled by the tags helper.
 */
public class PythiaReaderHelper {

    private final PythiaMonitoringLogger mPythiaMonitoringLogger;
    private final PythiaLabelsAndTagsHelper mPythiaLabelsAndTagsHelper;

    /**
     * Uses constructor injection, so both fields are ready as soon as the object exists, unlike
     * the field-injected reader classes.
     */
    @Inject
    public PythiaReaderHelper(PythiaMonitoringLogger pythiaMonitoringLogger,
                              PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
        mPythiaLabelsAndTagsHelper = pythiaLabelsAndTagsHelper;
    }
}
