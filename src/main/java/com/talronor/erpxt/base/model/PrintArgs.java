/*
 * Holds the settings for a print request and turns them into a map of named string parameters.
 * Each constructor calls the one with fewer arguments and adds fields. Any field not passed keeps
 * its default: the wide start and end dates, the region's default currency, NewOriginal mode,
 * Portrait orientation and one print. printerParametersQuery reads the fields at call time, so
 * they must be set before it is called.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.print.PrintPeriod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.binding.RegionSettings;

public class PrintArgs {
    public int Id = 0;
    public PrintMode Mode = PrintMode.NewOriginal;
    /**
     * The defaults run from 1900-01-01 to 2999-12-31, so an unset range covers every document
     * date.
     */
    public Date Start =  new DateFormatter().date(1900, 1, 1);
    public Date End =  new DateFormatter().date(2999, 12, 31);
    /**
     * Read when the object is created, so a later change to the region default does not affect an
     * existing PrintArgs.
     */
    public String CurrencyCode = RegionSettings.getDefaultCurrencyCode();
    public String SearchFilter = "";
    public DocumentListType ListType = DocumentListType.All;
    public Integer NumberOfPrints = 1;
    public int DocumentVisibility = 0;
    public PrintOrientation Orientation = PrintOrientation.Portrait;
    /**
     * Sent only when the type passed to printerParametersQuery is Custom.
     */
    public int CustomPrintId;
    /**
     * When set, this replaces the passed type for the "type" parameter only; the customPrintId
     * check still uses the passed type.
     */
    public PrintDocumentType CustomPrintType;
    public int PaymentStatus = 0;
    public Date UnpaidFrom;
    public Date UnpaidTo;
    public ArrayList<Integer> PrintAuditIds;
    public PrintPeriod PrintPeriod;
    public ArrayList<Integer> SelectedIds;
    public String DocumentNumber;

    public PrintArgs() {
    }

    public PrintArgs(int id){
        this();
        this.Id = id;
    }

    public PrintArgs(int id, PrintMode mode, String currencyCode){
        this(id);
        this.Mode = mode;
        this.CurrencyCode = currencyCode;
    }

    public PrintArgs(int id, PrintMode mode, Date start, Date end, String currencyCode){
        this(id, mode, currencyCode);
        this.Start = start;
        this.End = end;
    }

    /**
     * Sets every setting except PaymentStatus, the unpaid dates, audit ids, period, selected ids,
     * document number and CustomPrintType, which keep their defaults.
     */
    public PrintArgs(int id, PrintMode mode, Date start, Date end, DocumentListType listType, int documentVisibility, String searchFilter, int numberOfPrints, String currencyCode, int customPrintId, PrintOrientation orientation){
        this(id, mode, start, end, currencyCode);
        this.SearchFilter = searchFilter;
        this.ListType = listType;
        this.NumberOfPrints = numberOfPrints;
        this.CurrencyCode = currencyCode;
        this.DocumentVisibility = documentVisibility;
        this.Orientation = orientation;
        this.CustomPrintId = customPrintId;

    }

    private void addParameter(Map<String,String> map, String name, String value){
        map.put( name,  value);
    }

    /**
     * Enum values are written through String.valueOf, which gives their toString text. The map is
     * rebuilt on each call, so changing a field later does not change a map already returned.
     */
    public Map<String, String> printerParametersQuery(PrintDocumentType printDocumentType) {
        Map <String, String> parameters = new HashMap<String, String>();
        addParameter(parameters, "type", String.valueOf((this.CustomPrintType != null)
                            ? PrintDocumentType.forPrintParameters(this.CustomPrintType)
                            : PrintDocumentType.forPrintParameters( printDocumentType )));
        addParameter(parameters, "orientation", String.valueOf(this.Orientation));
        addParameter( parameters,"id0",String.valueOf(this.Id));
        addParameter( parameters,"mode",String.valueOf(this.Mode) );
        // A null Start or End is sent as 0001-01-01 or 9999-12-31, the widest range; set dates go
        // through DateFormatter.format.
        addParameter( parameters, "start", (this.Start != null) ? new DateFormatter().format(this.Start)  : "0001-01-01");
        addParameter( parameters, "end", (this.End!= null) ? new DateFormatter().format(this.End) : "9999-12-31");
        addParameter( parameters, "listtype", String.valueOf(this.ListType));
        // SearchFilter is stored as it is; if it is null, the map holds a null value, which
        // HashMap allows.
        addParameter( parameters, "searchfilter", this.SearchFilter);
        addParameter( parameters, "paymentStatus", String.valueOf(this.PaymentStatus));
        // The unpaid bounds appear only when set, while start and end always appear.
        if(UnpaidFrom != null)
            addParameter( parameters, "unpaidFrom", new DateFormatter().format(this.UnpaidFrom));
        if(UnpaidTo != null)
            addParameter( parameters, "unpaidTo", new DateFormatter().format(this.UnpaidTo));
        addParameter( parameters,"documentvisibility",String.valueOf(this.DocumentVisibility) );

        // The key is left out only when NumberOfPrints has been set to null; every constructor
        // leaves it non-null.
        if(this.NumberOfPrints != null)
            addParameter( parameters,"numberofprints",String.valueOf(this.NumberOfPrints));
        // Checks the passed type, not CustomPrintType, so customPrintId is sent only when the
        // caller asks for Custom.
        if(printDocumentType == PrintDocumentType.Custom) {
            addParameter(parameters, "customPrintId", String.valueOf(this.CustomPrintId));
        }
        return parameters;
    }
}
