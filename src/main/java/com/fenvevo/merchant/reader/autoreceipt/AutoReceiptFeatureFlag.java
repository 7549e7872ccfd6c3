package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import javax.inject.Inject;

/**
 * Whether receipts are sent without asking, as the remote configuration decides for the merchant.
 */
public class AutoReceiptFeatureFlag {

    private final RemoteConfig mRemoteConfig;

    private final IdentityModel mIdentityModel;

    @Inject
    public AutoReceiptFeatureFlag(RemoteConfig remoteConfig, IdentityModel identityModel) {
        mRemoteConfig = remoteConfig;
        mIdentityModel = identityModel;
    }
}
