/*
 * Tests the document numerator in three ways: filling a pattern's placeholders from a number, a
 * series and a date; deciding whether two dates fall in the same restart period of a stored
 * schema; and reading company info that fails to parse. NumeratorHelper's schema list is set
 * through a static call. clearSchemas therefore replaces it with an empty list after each test, so
 * one test's schemas stay out of the next.
 */
package com.talronor.erpxt.base.model.numerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dates are written by android.text.format.DateFormat, hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class NumberingTest {
    /**
     * Calendar months count from zero, so 2 is March.
     */
    private static final Date MARCH_5 = new GregorianCalendar(2026, 2, 5).getTime();

    @After
    public void clearSchemas() {
        NumeratorHelper.putSchemasList(new java.util.ArrayList<>());
    }

    @Test
    public void numberFillsThePatternsNumberDateAndSeries() {
        NumeratorA numerator = new NumeratorA();
        numerator.Pattern = "FV/{series}/{id:0001}/{month2}/{year4}";
        numerator.IntNumber = "7";
        numerator.SeriesId = 3;
        numerator.SeriesSymbol = "B";
        // {id:0001} pads 7 to four digits as 0007, {series} shows the symbol B, and {month2} gives
        // 03.
        assertEquals("FV/B/0007/03/2026", numerator.displayNumber(MARCH_5));
        numerator.Pattern = "{id:1}/{romanMonth}/{year2}/{day2}";
        numerator.IntNumber = "12";
        // {id:1} leaves 12 unpadded, {romanMonth} writes month three as III, and {day2} pads the
        // day to 05.
        assertEquals("12/III/26/05", numerator.displayNumber(MARCH_5));
        // with no number yet, the sample shows the width of the number
        assertEquals("FS/000001/3", NumeratorHelper.numeratorPatternToSample("FS/{id:000001}/{month}", MARCH_5));
    }

    @Test
    public void numberRestartsWhenTheDateLeavesItsPeriod() {
        NumeratorConfig monthly = new NumeratorConfig();
        monthly.Id = 1;
        monthly.Interval = RestartInterval.Month;
        NumeratorConfig yearly = new NumeratorConfig();
        yearly.Id = 2;
        yearly.Interval = RestartInterval.Year;
        NumeratorHelper.putSchemasList(Arrays.asList(monthly, yearly));
        Date march31 = new GregorianCalendar(2026, 2, 31).getTime();
        Date april1 = new GregorianCalendar(2026, 3, 1).getTime();
        Date march2025 = new GregorianCalendar(2025, 2, 5).getTime();
        // The last argument picks the schema by Id. Schema 1 restarts monthly, so two dates in the
        // same month of the same year match. Crossing into April or into another year does not
        // match.
        assertTrue(NumeratorHelper.isDateInRange(MARCH_5, march31, 1));
        assertFalse(NumeratorHelper.isDateInRange(march31, april1, 1));
        assertFalse(NumeratorHelper.isDateInRange(march2025, MARCH_5, 1));
        // Under the yearly schema the month boundary no longer matters, but a change of year still
        // does.
        assertTrue(NumeratorHelper.isDateInRange(march31, april1, 2));
        assertFalse(NumeratorHelper.isDateInRange(march2025, MARCH_5, 2));
    }

    @Test
    public void companyInfoThatFailsToParseLeavesTheNumberingDialogsCompanyEmpty() {
        app.data2.CompanyInfoParser parser = new app.data2.CompanyInfoParser();
        // Unclosed XML is enough to make parsing fail; the name must come out as the empty string,
        // not null.
        parser.parseCompanyInfo("<CompanyInfo><Name>Acme");
        assertEquals("", parser.companyName);
    }
}
