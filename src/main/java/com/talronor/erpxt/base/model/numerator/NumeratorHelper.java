/*
 * Turns numbering patterns into display text and looks up schemas and series from the app
 * configuration. numeratorPatternToSample fills the {id:...} placeholder first, then the date
 * placeholders, then {series}, and shows the High and Low markers as localized words. The schema
 * list is a static cache shared by all callers: getSchemasList fills it from AppState while it is
 * empty, and putSchemasList replaces it.
 */
package com.talronor.erpxt.base.model.numerator;

import app.session.AppState;

import app.support.StringHelper;

import dates.DateFormatter;

import android.text.format.DateFormat;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.LocaleChecks;
import app.binding.ResourceUtils;

public class NumeratorHelper {
    public static List<NumeratorConfig> schemasList = new ArrayList<>();

    public static String HIGH_PATTERN = "#high";
    public static String LOW_PATTERN = "#low";

    public static String ID_PATTERN = "{id";
    public static String SERIES_PATTERN = "{series}";

    public static String numeratorPatternToSample(String pattern, Date date) {
        return NumeratorHelper.numeratorPatternToSample(pattern, null, "", date);
    }

    public static String numeratorPatternToSample(String pattern, String intNumber, Date date) {
        return NumeratorHelper.numeratorPatternToSample(pattern, intNumber, "", date);
    }

    public static String numeratorPatternToSample(String pattern, String number, String seriesSymbol, Date date) {
        // A null date means now. A null number renders the sample digits of convertNumber instead
        // of a real number. The series placeholder takes the given symbol or, when that is empty,
        // the uppercased default-series resource text.
        Date actualDate = (date != null) ? date : (new DateFormatter()).now();
        String resultPattern = number != null ? convertNumeratorNumber(pattern, number)
                : convertNumber(pattern);
        resultPattern = NumeratorHelper.convertDate(resultPattern, actualDate);
        if (pattern.contains(SERIES_PATTERN)) {
            resultPattern = resultPattern.replace(SERIES_PATTERN,
                    ((seriesSymbol.length() > 0) ? seriesSymbol : ResourceUtils.getResourceString(ResourceIds.seriesDefault).toUpperCase()));
        }
        return resultPattern;
    }

    public static String convertDate(String resultPattern, Date date) {
        String[] romeMonthNames = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
        String[] plMonthNames = {"styczeń", "luty", "marzec", "kwiecień", "maj", "czerwiec", "lipiec", "sierpień", "wrzesień", "październik", "listopad", "grudzień"};
        String[] plMonthNamesDopelniacz = {"stycznia", "lutego", "marca", "kwietnia", "maja", "czerwca", "lipca", "sierpnia", "września", "października", "listopada", "grudnia"};

        // The month index selects from the twelve-entry arrays and has one added for {month}, so
        // it must be 0 to 11; month index 2 gives "III", "3" and "03".
        int monthIndex = (new DateFormatter()).getMonth(date);

        resultPattern = resultPattern
                .replace("{day}", DateFormat.format("d", date).toString())
                .replace("{day2}", StringHelper.padLeft(DateFormat.format("d", date).toString(), 2, "0"))
                .replace("{romanMonth}", romeMonthNames[monthIndex])
                .replace("{polishMonth}", plMonthNames[monthIndex])
                .replace("{polishMonthDopelniacz}", plMonthNamesDopelniacz[monthIndex])
                .replace("{month}", String.valueOf((monthIndex + 1)))
                .replace("{month2}", StringHelper.padLeft(String.valueOf((monthIndex + 1)), 2, "0"))
                .replace("{year2}", StringHelper.padLeft(DateFormat.format("yy", date).toString(), 2, "0"))
                .replace("{year4}", StringHelper.padLeft(DateFormat.format("yyyy", date).toString(), 4, "0"));

        return resultPattern;
    }

    private static String convertNumber(String pattern) {
        // Tries widths 1 to 6, from {id:1} and {id:01} up to {id:000001}, and replaces only the
        // first width found with its own sample digits, so {id:001} becomes "001".
        for (int i = 0; i < 6; i++) {
            String iter = StringHelper.padLeft("1", i + 1, "0");
            String iStr = "{id:" + iter + "}";
            if (pattern.contains(iStr)) {
                return pattern.replace(iStr, iter);
            }
        }
        return pattern;
    }

    public static String convertNumeratorNumber(String pattern, String intNumber) {
        String iStr;
        String iter;
        // Uses the same width search as convertNumber, but fills the placeholder with the number
        // left-padded with zeros to that width: {id:001} with "7" gives "007". Markers become
        // localized words.
        for (int i = 0; i < 6; i++) {
            iter = StringHelper.padLeft("1", i + 1, "0");
            iStr = "{id:" + iter + "}";
            if (pattern.contains(iStr)) {
                return pattern.replace(iStr, NumeratorHelper.getNumeratorNubmerValue(intNumber, i));
            }
        }
        return pattern;
    }

    private static String getNumeratorNubmerValue(String number, int iter) {
        // The High marker is read from a German or a default resource depending on the locale, and
        // both markers are lowercased.
        if (number.equals(NumeratorHelper.HIGH_PATTERN)) {
            return ResourceUtils.getResourceString(LocaleChecks.isGerman() ? ResourceIds.highGerman : ResourceIds.highDefault).toLowerCase();
        } else if (number.equals(NumeratorHelper.LOW_PATTERN)) {
            return ResourceUtils.getResourceString(ResourceIds.lowPattern).toLowerCase();
        } else {
            return StringHelper.padLeft(number, iter + 1, "0");
        }
    }

    public static NumeratorSeries getPrimaryNumeratorSeries(Integer userId) {
        NumeratorSeries series = null;
        NumeratorSeries primary = null;
        NumeratorSeries userSeries = null;

        if (AppState.configurationData != null
                && AppState.configurationData.DocumentSettings != null) {

            // Inactive series are skipped. The first active series assigned to userId wins
            // outright; failing that, the first primary series is used, then the first unassigned
            // non-primary one. The result is null when there is no configuration or no match.
            for (NumeratorSeries seriesItem: AppState.configurationData.DocumentSettings.Series) {
                if (seriesItem.Inactive)
                    continue;
                if ((seriesItem.UserId != null) && seriesItem.UserId.equals(userId)) {
                    series = seriesItem;
                    break;
                }
                if (seriesItem.Primary && primary == null) {
                    primary = seriesItem;
                }
                if (!seriesItem.Primary && seriesItem.UserId == null && userSeries == null) {
                    userSeries = seriesItem;
                }
            }
            series = series == null ? primary : series;
            series = series == null ? userSeries : series;
        }
        return series;
    }

    public static List<NumeratorConfig> getSchemasList() {
        // An empty list counts as unloaded, so each call reads configuration again until a
        // non-empty list is cached. With no configuration, the current value is returned
        // unchanged.
        if ((schemasList != null) && !schemasList.isEmpty())
            return  schemasList;

        if ((AppState.configurationData != null) && AppState.configurationData.DocumentSettings != null) {
            schemasList = AppState.configurationData.DocumentSettings.Numerators;
        }
        return schemasList;
    }

    public static void putSchemasList(List<NumeratorConfig> value) {
        // Replaces the shared cache for every caller; passing null or an empty list makes the next
        // getSchemasList call read configuration again.
        schemasList = value;
    }

    public static boolean isDateInRange(Date previousDate, Date newDate, Integer schemeId) {
        // A missing previous date or scheme id counts as out of range, while a missing list or an
        // unknown scheme counts as in range.
        if (previousDate == null)
            return false;
        if (schemeId == null)
            return false;
        List<NumeratorConfig> schemasList = NumeratorHelper.getSchemasList();
        if (schemasList == null)
            return true;
        for (NumeratorConfig schemeDef: schemasList) {
            if (schemeDef.Id.equals(schemeId)) {
                // A monthly schema needs the same year and month; any other interval, including
                // null, needs only the same year.
                if (schemeDef.Interval == RestartInterval.Month) {
                    return new DateFormatter().isSameYear(previousDate, newDate) &&
                            new DateFormatter().isSameMonth(previousDate, newDate);
                }
                return new DateFormatter().isSameYear(previousDate, newDate);
            }
        }
        return true;
    }
}
