/*
 * Export settings holding consultant and client strings, an attachment printing flag and a list of
 * DatevRateSettings entries. The list may be null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

import java.util.ArrayList;

public class DatevSettings extends BusinessBase {
    public String Consultant;
    public String Client;
    public Boolean PrintAttachments;
    public ArrayList<DatevRateSettings> RateSettings;
}
