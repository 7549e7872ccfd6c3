/*
 * Keeps the numbering state of one document: the schema and pattern it follows, the number or a
 * marker for one not yet assigned, the numbering mode and the chosen series. initNumerator or
 * schemaChanged pick a schema from NumeratorHelper's cached list, copy its pattern, interval and
 * prefix, reset the number to the High marker and then choose a default series for the current
 * user. Later edits go through the after* hooks and setters, which swap markers, take hand-typed
 * numbers and set IsChanged. numeratorToSample renders the pattern into display text through
 * NumeratorHelper, which shows markers as words.
 */
package com.talronor.erpxt.base.model.numerator;

import app.session.AppState;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.BusinessBase;

import app.resources4.ResourceIds;

import app.activity.AppLog;

import java.util.Date;
import java.util.List;

import app.binding.ResourceUtils;

public class NumeratorA extends BusinessBase {

    public String Number;

    /**
     * Both fields start as the High marker, the same state setMaxPlusOne writes; setHole,
     * setMaxPlusOne and setByHandIfApplicable always write the two fields together.
     */
    public String IntNumber = Number = NumeratorHelper.HIGH_PATTERN;

    public Integer NumeratorId = 0;

    public String NumeratorName = "FS";

    public String Pattern = "FS/{year2}/{month}/{id:1}";

    /**
     * Holds a NumeratorOption code, where 2 is High; being transient, it is skipped by default
     * Gson serialization, and PrepareNumeratorMode can rebuild it from Number.
     */
    public transient Integer NumeratorMode = 2;

    public String BufferPrefix = "";

    public Integer SeriesId = null;

    public String SeriesSymbol = "";

    public RestartInterval NumeratorInterval;

    public String TransformatedPattern = "";

    private transient String prefix;
    private transient String suffix;

    /**
     * Resets to the High marker when NumeratorHelper.isDateInRange reports that the new date
     * leaves the restart period. A previous date of null or a NumeratorId of null makes that check
     * false, so the reset always happens then. For a monthly schema, moving from month 3 to month
     * 4 of one year triggers it, while a yearly schema reacts only to a change of year.
     */
    public void afterIssueDateChanged(Date previousDate, Date newIssueDate) {
        if (!NumeratorHelper.isDateInRange(previousDate, newIssueDate, NumeratorId)) {
            setNumeratorMode(NumeratorOption.High);
            setDatePart(newIssueDate);
            IsChanged = true;
        }
    }

    /**
     * Stores the new symbol but leaves SeriesId untouched, then resets both number fields to the
     * High marker and the mode to High.
     */
    public void afterSeriesChanged(String symbol) {
        SeriesSymbol = symbol;
        setMaxPlusOne();
    }

    @Override
    public void afterSet(String propertyName, Object oldValue, Object newValue) {
        // Setting an equal value is ignored, so assigning the same NumeratorMode code does not
        // reapply markers.
        if (oldValue.equals(newValue))
            return;

        if (propertyName.equals("NumeratorMode")) {
            onNumeratorModeChanged();
        }
    }

    public boolean canShowSeries() {
        return Pattern.contains(NumeratorHelper.SERIES_PATTERN) || SeriesId != null;
    }

    /**
     * False only when the pattern holds the series placeholder and no series id is chosen;
     * canShowSeries differs because a set id with no placeholder still counts.
     */
    public boolean checkNumeratorSeries() {
        return SeriesId != null || !Pattern.contains(NumeratorHelper.SERIES_PATTERN);
    }

    /**
     * Copies every field that is not transient, plus NumeratorMode; IsChanged and the private
     * prefix and suffix keep their current values.
     */
    public void copy(NumeratorA value) {
        Number = value.Number;
        IntNumber = value.IntNumber;
        NumeratorId = value.NumeratorId;
        NumeratorName = value.NumeratorName;
        Pattern = value.Pattern;
        NumeratorMode = value.NumeratorMode;
        BufferPrefix = value.BufferPrefix;
        SeriesId = value.SeriesId;
        SeriesSymbol = value.SeriesSymbol;
        NumeratorInterval = value.NumeratorInterval;
        TransformatedPattern = value.TransformatedPattern;
    }

    public String displayNumber(Date date) {
        return fullDisplayNumber(date);
    }

    public String fullDisplayNumber(Date date) {
        return numeratorToSample(date);
    }

    /**
     * Gives the text for hand entry. A null IntNumber is stored back as empty, and either marker
     * returns an empty string. Otherwise IntNumber is returned, with "0" rewritten to "1" and
     * stored back.
     */
    public String getHandNumber() {
        AppLog.logDebug("intNUmber::::: " + IntNumber + "|");
        AppLog.logDebug("intNUmber::::: " + NumeratorHelper.HIGH_PATTERN+ "|");

        if (IntNumber == null)
            IntNumber = "";

        if (IntNumber.equals(NumeratorHelper.HIGH_PATTERN) || IntNumber.equals(NumeratorHelper.LOW_PATTERN)) {
            AppLog.logDebug("intNUmber::::: empty " + IntNumber);
            return "";
        }
        AppLog.logDebug("intNUmber::::: return: " + IntNumber);

        if(IntNumber.equals("0"))
            IntNumber = "1";

        return IntNumber;
    }

    public NumeratorOption getNumeratorMode() {
        // A null code reads as High, and fromInteger also turns unknown codes into High.
        return (NumeratorMode != null) ? (NumeratorOption.fromInteger(NumeratorMode)) : NumeratorOption.High;
    }

    public boolean isPatternMode() {
        // A case-insensitive check of Number alone; IntNumber is not consulted.
        if (Number.equalsIgnoreCase(NumeratorHelper.HIGH_PATTERN))
            return true;
        if (Number.equalsIgnoreCase(NumeratorHelper.LOW_PATTERN))
            return true;
        return false;
    }

    public String numeratorToSample(Date date) {
        // IntNumber takes precedence over Number. The symbol is passed only once a SeriesId is
        // set; otherwise an empty symbol makes the helper show the default series text. Example:
        // Pattern "FS/{year2}/{month}/{id:1}" with IntNumber "7" and a date whose two-digit year
        // is 24 and month is 3 gives "FS/24/3/7".
        Date actualDate = (date != null) ? date : (new DateFormatter()).now();
        return NumeratorHelper.numeratorPatternToSample(Pattern, (IntNumber != null) ? IntNumber : Number, (SeriesId != null) ? SeriesSymbol : "", actualDate);
    }

    public void setByHandIfApplicable(String handNumber, Date issueDate) {
        // Hand numbers are accepted only in ByHand mode, and an unchanged value returns early so
        // IsChanged is not raised.
        if (getNumeratorMode() != NumeratorOption.ByHand) {
            return;
        }
        if ((IntNumber != null) && IntNumber.equals(handNumber))
            return;

        IntNumber = handNumber;
        Number = handNumber;

        IsChanged = true;
    }

    public void setDatePart(Date date) {
        NumeratorHelper.convertDate(Pattern, date);
    }

    public void setHole() {
        // Writes the Low marker into both number fields; unlike setMaxPlusOne, it does not touch
        // NumeratorMode.
        IntNumber = Number = NumeratorHelper.LOW_PATTERN;
    }

    public void setMaxPlusOne() {
        // Writes the High marker into both number fields and sets NumeratorMode to 2, the High
        // code.
        IntNumber = Number = NumeratorHelper.HIGH_PATTERN;
        NumeratorMode = NumeratorOption.toInteger(NumeratorOption.High);

    }

    public void setMaxPlusOne(Date date) {
        setMaxPlusOne();
        // A null date skips the date step, so only the marker is reset.
        if (date != null) {
            setDatePart(date);
        }
    }

    public void setSelectedSeries(Integer seriesId, String symbol) {
        AppLog.logDebug("initNumerator::setSelectedSeries: " + seriesId + " | " +symbol);
        // A series is kept only when the pattern has the series placeholder; otherwise the id and
        // symbol are cleared. IsChanged is set in both branches, even when nothing differs.
        if (Pattern.contains(NumeratorHelper.SERIES_PATTERN)) {
            SeriesId = seriesId;
            SeriesSymbol = symbol;
        } else {
            SeriesId = null;
            SeriesSymbol = "";
        }
        IsChanged = true;
    }

    public void initNumerator(Numerators aNumerator, Date date) {
        initNumerator(aNumerator, null, date);
    }

    public void initNumerator(Numerators aNumerator, String numeratorName) {
        initNumerator(aNumerator, numeratorName, null);
    }

    public void schemaChanged(Date date) {
        // Looks the schema up by NumeratorId. If none matches, prepareFor gets null and returns at
        // once, but the series is still chosen again and IsChanged is set.
        schemaChanged(getSchemaById(NumeratorId), date);
    }

    /**
     * Uses the active primary schema of the given numerator, or else the first active one.
     */
    private void initNumerator(Numerators aNumerator, String numeratorName, Date date) {
        // Makes two passes over the cached schemas: first for an active primary schema of this
        // numerator, then for the first active one of any kind. With no cached list or no active
        // match, every field stays as it was.
        List<NumeratorConfig> schemasList = NumeratorHelper.getSchemasList();
        if (schemasList == null)
            return;

        for (NumeratorConfig numeratorDef: schemasList) {
            if (numeratorDef.Active && numeratorDef.Primary && numeratorDef.Numerator.equals(aNumerator)) {
                prepareFor(numeratorDef, numeratorName, date);
                setDefaultNumeratorSeries();
                return;
            }
        }
        for (NumeratorConfig numeratorDef: schemasList) {
            if (numeratorDef.Active && numeratorDef.Numerator.equals(aNumerator)) {
                prepareFor(numeratorDef, numeratorName, date);
                setDefaultNumeratorSeries();
                break;
            }
        }
    }

    public void schemaChanged(NumeratorConfig numeratorDef, Date date) {
        prepareFor(numeratorDef, null, date);
        setDefaultNumeratorSeries();
        IsChanged = true;
    }

    private String getBufferP() {
        // A null or empty prefix gives an empty string, and any other prefix gets a trailing
        // slash, so "B" becomes "B/".
        String bufferPrefix = (BufferPrefix != null) ? BufferPrefix : "";

        if (!bufferPrefix.isEmpty()) {
            bufferPrefix += "/";
        }
        return bufferPrefix;
    }

    private void onNumeratorModeChanged() {
        // Applies the markers that fit the new mode code; Original and ByHand leave the number
        // fields alone.
        setNumeratorMode(NumeratorOption.fromInteger(NumeratorMode));
        IsChanged = true;
    }

    private void prepareFor(NumeratorConfig numeratorDef, String numeratorName, Date date) {
        if (numeratorDef == null)
            return;

        NumeratorId = numeratorDef.Id;

        AppLog.logDebug("initNumerator::prepareFor: " + NumeratorId + " | " +numeratorName);

        // Pattern is set before setMaxPlusOne(date), because its date step reads Pattern.
        Pattern = numeratorDef.Pattern;
        NumeratorInterval = numeratorDef.Interval;
        setMaxPlusOne(date);
        BufferPrefix = numeratorDef.BufferPrefix;
        // A name passed by the caller overrides the schema's Name.
        if (numeratorName != null)
            NumeratorName = numeratorName;
        else
            NumeratorName = numeratorDef.Name;

        NumeratorMode = NumeratorOption.toInteger(NumeratorOption.High);
    }

    private void setDefaultNumeratorSeries() {
        if (Pattern == null)
            return;

        // The series comes from NumeratorHelper.getPrimaryNumeratorSeries for the current user.
        // When it finds none, the uppercased default-series resource text becomes the symbol with
        // no id, and a pattern without the placeholder clears both.
        Integer userId = AppState.getUserId();

        AppLog.logDebug("initNumerator::setDefaultNumeratorSeries:userId: " + userId);

        if (Pattern.contains(NumeratorHelper.SERIES_PATTERN)) {
            NumeratorSeries series = NumeratorHelper.getPrimaryNumeratorSeries(userId);
            if (series != null) {
                setSelectedSeries(series.Id, series.Symbol);
            } else {
                setSelectedSeries(null, ResourceUtils.getResourceString(ResourceIds.seriesDefault).toUpperCase());
            }
        } else {
            setSelectedSeries(null, "");
        }
    }

    private void setNumeratorMode(NumeratorOption mode) {
        switch (mode) {
            case High:
                setMaxPlusOne();
                break;
            case Low:
                setHole();
                break;
            default:
                break;
        }
    }

    public void PrepareNumeratorMode()
    {
    	// Derives the mode from Number alone, ignoring case: the High marker gives 2, the Low
    	// marker gives 3, and anything else, including null (treated as empty), gives 4, which is
    	// ByHand. This restores NumeratorMode, which is transient.
    	if(Number == null)
    		Number = "";
    	
    	if (Number.equalsIgnoreCase(NumeratorHelper.HIGH_PATTERN))
        {
             NumeratorMode = NumeratorOption.toInteger(NumeratorOption.High);
        }
        else if (Number.equalsIgnoreCase( NumeratorHelper.LOW_PATTERN))
        {
            NumeratorMode = NumeratorOption.toInteger(NumeratorOption.Low);
        }
        else
        {
            NumeratorMode = NumeratorOption.toInteger(NumeratorOption.ByHand);
        }
    }

    public NumeratorConfig getSchemaById(int id) {
        // Searches the cached schemas in order and returns null when the list is missing or no Id
        // matches.
        List<NumeratorConfig> schemasList = NumeratorHelper.getSchemasList();
        if (schemasList == null)
            return null;
        for (NumeratorConfig def: schemasList) {
            if (def.Id.equals(id)) {
                return def;
            }
        }
        return null;
    }
}
