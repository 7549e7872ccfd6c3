/*
 * Supplies the amount and date settings for MPP. The three amount getters all return 15000, each
 * as a new BigDecimal. The configured dates are read from AppState.configurationData.
 */
package app.binding;

import com.talronor.erpxt.base.model.configuration.ConfigurationData;
import com.talronor.erpxt.base.model.configuration.MppInfo;

import java.math.BigDecimal;
import java.util.Date;

import dates.DateFormatter;
import app.session.AppState;

public class MppConfig
{
    public static BigDecimal getMaxAmount() {
        return new BigDecimal(15000);
    }

    public static Date getDate2021() {
        return new DateFormatter().createDate(2021, 1, 1);
    }

    public static Date getDate2020Oct() {
        return new DateFormatter().createDate(2020, 10, 1);
    }

    public static Date getDate2020Jul() {
        return new DateFormatter().createDate(2020, 7, 1);
    }

    /**
     * With no configuration or no MppInfo, today is returned. Otherwise the configured release
     * date is moved back one day. getMppStartDate below works the same way with the start date.
     */
    public static Date getMppReleaseDate()
    {
        ConfigurationData configurationData = AppState.configurationData;
        if (configurationData == null) return new DateFormatter().today();
        MppInfo mppInfo = configurationData.MppInfo;
        if (mppInfo == null) return new DateFormatter().today();
        Date date = mppInfo.MppReleaseDate;
        return new DateFormatter().addDays(date, -1);
    }

    public static Date getMppStartDate()
    {
        ConfigurationData configurationData = AppState.configurationData;
        if (configurationData == null) return new DateFormatter().today();
        MppInfo mppInfo = configurationData.MppInfo;
        if (mppInfo == null) return new DateFormatter().today();
        Date date = mppInfo.MppStartDate;
        return new DateFormatter().addDays(date, -1);
    }

    public static BigDecimal getMinAmount() {
        return new BigDecimal(15000);
    }

    public static BigDecimal getThreshold() {
        return new BigDecimal(15000);
    }
}
