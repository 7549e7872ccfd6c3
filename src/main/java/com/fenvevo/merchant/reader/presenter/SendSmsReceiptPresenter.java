package com.fenvevo.merchant.reader.presenter;

import analytics.Analytics;
import javax.inject.Inject;

/**
 * Presents sending the receipt by SMS.
 */
public class SendSmsReceiptPresenter {

    @Inject
    public Analytics analytics;

    @Inject
    public SendSmsReceiptPresenter() {
    }
}
