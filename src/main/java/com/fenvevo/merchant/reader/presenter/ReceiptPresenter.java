/*
 * Holds six collaborators that the injector sets by field injection after the no-argument
 * constructor returns. The fields are public so the injector can write to them, and each stays
 * null until injection has run.
 */
package com.fenvevo.merchant.reader.presenter;

import analytics.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import javax.inject.Inject;

/**
 * Presents the receipt options after a payment.
 */
public class ReceiptPresenter {

    @Inject
    public AffiliateModel mAffiliateModel;

    @Inject
    public IdentityModel mIdentityModel;

    @Inject
    public CrashTracker mCrashTracker;

    @Inject
    public AutoReceiptFeatureFlag mAutoReceiptFeatureFlag;

    @Inject
    public Analytics mAnalytics;

    @Inject
    public ConfigProvider mConfigProvider;

    /**
     * Any use of the fields inside this constructor would see null.
     */
    @Inject
    public ReceiptPresenter() {
    }
}
