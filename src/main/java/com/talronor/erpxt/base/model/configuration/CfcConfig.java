/*
 * Three notice and printing flags. They are package-private and start as false rather than null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class CfcConfig extends BusinessBase {
    Boolean PayByLinkNewFeatureNoticeShown = false;
    Boolean StampNoticeShown = false;
    Boolean ShouldPrintStamp = false;
}
