package com.talronor.erpxt.base.model.configuration;

import java.util.Date;

/**
 * Does not extend BusinessBase, unlike most configuration sections.
 */
public class MppInfo  {
    //Mpp start date
    public Date MppStartDate;
    //Mpp release date
    public Date MppReleaseDate;
}
