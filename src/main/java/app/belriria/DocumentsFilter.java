/*
 * Holds the document list filter selections and turns them into two outputs: getFilterValues
 * builds labelled chips keyed by tag, and buildFilter builds an OData-style query string. Each
 * Integer field picks an option by its index in the matching static option list, and 0 means no
 * filter. The main date range is the startDate/endDate inherited from MonthRange, while the
 * settlement range has its own bounds. closeFilter clears one group by chip tag, or every group
 * when the tag is empty.
 */
package app.belriria;

import android.content.res.Resources;

import com.talronor.erpxt.base.model.DocumentsType;

import app.resources4.ResourceIds;

import app.support.FilterUtils;
import app.support.KeyValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.binding.LicenseChecks;
import app.dialog2.MonthRange;
import app.ui.grid.DateRangeText;
import dates.DateFormatter;

/**
 * Filter state for the document list; the label keys from getFilterValues are the tags that
 * closeFilter accepts.
 */
public class DocumentsFilter extends MonthRange implements app.list.filter.DocumentsFilter {

  /**
   * 0 is none, 1 is VAT7 and 2 is VATUE, as listed by deadlineOptions; a non-zero value also
   * switches the date field that buildFilter uses.
   */
  public Integer documentTypeFilter = 0;
  public Integer documentKindFilter = 0;
  /**
   * Indexes documentTypeOptions: 1 is unsettled, 2 due today, 3 overdue, and 4 due within
   * bankAccountFrom/To.
   */
  public Integer bankAccountFilter = 0;
  public Integer documentStatusFilter = 0;
  /**
   * Marked transient, so serializers that honour the modifier skip it; while it is false, any
   * settlement clause gets a 'not Internal' prefix.
   */
  public transient boolean excludeInternal;

  /**
   * When true, the VAT7 and VATUE clauses also require OcrStatus '0' or '3'.
   */
  private boolean ocrOnly = false;

  public Date bankAccountFrom;
  public Date bankAccountTo;

  public DocumentsFilter() {
    // setMonth is inherited from MonthRange; the settlement bounds start empty.
    setMonth(DateRangeText.defaultMonth);
    bankAccountFrom = null;
    bankAccountTo = null;
  }

  @Override
  public LinkedHashMap<String, String> getFilterValues(DocumentsType documentsType, Resources resources) {
    // Insertion order fixes the chip order as type, dates, settlement, kind, status; each key is a
    // tag that closeFilter understands.
    LinkedHashMap<String, String> filters = new LinkedHashMap<>();

    if (this.documentTypeFilter == 1) {
      filters.put("DocumentsTypesFilter", resources.getString(ResourceIds.documentTypeVat7));
    }
    if (this.documentTypeFilter == 2) {
      filters.put("DocumentsTypesFilter", resources.getString(ResourceIds.documentTypeVatUe));
    }
    // Either bound alone is enough, so an open-ended range is described too.
    if (this.startDate != null || this.endDate != null) {
      filters.put("DocumentsTabsFilter", DateRangeText.getDescription(resources, this.startDate, this.endDate));
    }
    if (this.bankAccountFilter != 0) {
      // The range option shows a label only when at least one bound is set, matching buildFilter,
      // which drops an empty range.
      if (this.bankAccountFilter == 4) {
        if (this.bankAccountFrom != null || this.bankAccountTo != null) {
          filters.put("BankAccountFilter", resources.getString(ResourceIds.settlementUnsettled) + " " + DateRangeText.getDescription(resources, this.bankAccountFrom, this.bankAccountTo));
        }
      } else if (this.bankAccountFilter < 4) {
        // Options 1-3 reuse the documentTypeOptions label at that index, so 3 shows the overdue
        // text; values above 4 add no chip.
        filters.put("BankAccountFilter", documentTypeOptions(resources).get(this.bankAccountFilter).value);
      }
    }

    //advanced filters
    if (this.documentKindFilter == 1) {
      filters.put("DocumentsKindFilter", resources.getString(ResourceIds.documentKindInternal));
    }
    if (this.documentKindFilter == 2) {
      filters.put("DocumentsKindFilter", resources.getString(ResourceIds.documentKindOcrProcessing));
    }
    if (this.documentKindFilter == 3) {
      filters.put("DocumentsKindFilter", resources.getString(ResourceIds.documentKindOcrFinished));
    }
    if (this.documentKindFilter == 4) {
      filters.put("DocumentsKindFilter", resources.getString(ResourceIds.documentKindOcrRecent));
    }
    if (this.documentStatusFilter == 1) {
      filters.put("DocumentsStatusFilter", resources.getString(ResourceIds.documentStatusNotBooked));
    }
    if (this.documentStatusFilter == 2) {
      filters.put("DocumentsStatusFilter", resources.getString(ResourceIds.documentStatusBooked));
    }
    if (this.documentStatusFilter == 3) {
      filters.put("DocumentsStatusFilter", resources.getString(ResourceIds.documentStatusRequiresInternal));
    }

    return filters;
  }

  //nazwa statusu zaksięgowania zależy od posiadanej licencji
  private String describeBookedStatus(boolean booked) {
    // Yields the booked field for the query. With booked=false, a full licence and no magazine
    // licence, the result is 'not Booked'. The magazine licence overrides both and gives
    // 'FRBooked' or 'not FRBooked'.
    String bookedField = LicenseChecks.hasFullLicense() ? "Booked" : "KHBooked";
    return (booked ? "" : "not ") + (LicenseChecks.hasMagazineLicense() ? "FRBooked" : bookedField);
  }

  /**
   * Keys equal list positions, which getFilterValues relies on when it reads a label with
   * get(bankAccountFilter).
   */
  public static ArrayList<KeyValuePair> documentTypeOptions(Resources resources) {
    ArrayList<KeyValuePair> options = new ArrayList<>();
    options.add(new KeyValuePair(0, resources.getString(ResourceIds.filterAll)));
    options.add(new KeyValuePair(1, resources.getString(ResourceIds.settlementUnsettled)));
    options.add(new KeyValuePair(2, resources.getString(ResourceIds.settlementDueToday)));
    options.add(new KeyValuePair(3, resources.getString(ResourceIds.settlementOverdue)));
    options.add(new KeyValuePair(4, resources.getString(ResourceIds.settlementDueInRange)));
    return options;
  }

  /**
   * With allTypes false only 'all' and 'internal' are listed, yet kinds 2-4 still get chips and
   * clauses when set.
   */
  public static ArrayList<KeyValuePair> documentKindOptions(Resources resources, boolean allTypes) {
    ArrayList<KeyValuePair> filterKind = new ArrayList<>();
    filterKind.add(new KeyValuePair(0, resources.getString(ResourceIds.filterAll)));
    filterKind.add(new KeyValuePair(1, resources.getString(ResourceIds.documentKindInternal)));

    if (allTypes) {
      filterKind.add(new KeyValuePair(2, resources.getString(ResourceIds.documentKindOcrProcessing)));
      filterKind.add(new KeyValuePair(3, resources.getString(ResourceIds.documentKindOcrFinished)));
      filterKind.add(new KeyValuePair(4, resources.getString(ResourceIds.documentKindOcrRecent)));
    }
    return filterKind;
  }

  public static ArrayList<KeyValuePair> documentStatusOptions(Resources resources) {
    ArrayList<KeyValuePair> filterStatus = new ArrayList<>();
    filterStatus.add(new KeyValuePair(0, resources.getString(ResourceIds.filterAll)));
    filterStatus.add(new KeyValuePair(1, resources.getString(ResourceIds.documentStatusNotBooked)));
    filterStatus.add(new KeyValuePair(2, resources.getString(ResourceIds.documentStatusBooked)));
    filterStatus.add(new KeyValuePair(3, resources.getString(ResourceIds.documentStatusRequiresInternal)));
    return filterStatus;
  }

  /**
   * Lists the documentTypeFilter choices: 1 picks VAT7 and 2 picks VATUE.
   */
  public static ArrayList<KeyValuePair> deadlineOptions(Resources resources) {
    ArrayList<KeyValuePair> options = new ArrayList<>();
    options.add(new KeyValuePair(0, resources.getString(ResourceIds.filterAll)));
    options.add(new KeyValuePair(1, resources.getString(ResourceIds.documentTypeVat7)));
    options.add(new KeyValuePair(2, resources.getString(ResourceIds.documentTypeVatUe)));
    return options;
  }

  @Override
  public String buildFilter(DocumentsType documentsType) {
    String status = "";
    String strDates = "";
    // With no type filter the range applies to IssueDate; types 1 and 2 overwrite strDates with
    // their own declaration date field.
    if (documentTypeFilter == 0) {
      strDates = FilterUtils.buildDateRangeFilter(startDate, endDate, "IssueDate");
    }
    String strDocType = "";

    if (documentTypeFilter == 1) {
      DateFormatter df = new DateFormatter();
      // VAT7 widens the range to whole months, so 10 March to 5 May becomes start of March to end
      // of May on VAT7DeclarationDate.
      strDates = FilterUtils.buildDateRangeFilter(df.startOfMonth(startDate), df.endOfMonth(endDate), "VAT7DeclarationDate");
      strDocType = "VAT7 and JpkFlag ne 1 and JpkFlag ne 2 and JpkFlag ne 4";

      if (ocrOnly) {
        strDocType += " and (OcrStatus eq '0' or OcrStatus eq '3')";
      }

    }
    if (documentTypeFilter == 2) {
      DateFormatter df = new DateFormatter();
      // Unlike VAT7, a missing bound falls back to today, so an empty range still selects the
      // current month.
      strDates = FilterUtils.buildDateRangeFilter(df.startOfMonth(startDate != null ? startDate : df.today()), df.endOfMonth(endDate != null ? endDate : df.today()), "VATUEDeclarationDate");
      strDocType = "VATUE";

      if (ocrOnly) {
        strDocType += " and (OcrStatus eq '0' or OcrStatus eq '3')";
      }
    }
    String strBank = "";
    if (bankAccountFilter == 1) {
      strBank = "Difference ne 0";
    } else if (bankAccountFilter == 2) {
      // Due today matches a Deadline equal to today's formatted value; option 3 uses lt to match
      // anything earlier.
      strBank = "Difference ne 0 and Deadline eq datetime'" + new DateFormatter().formatDateTime(new DateFormatter().today()) + "'";
    } else if (bankAccountFilter == 3) {
      strBank = "Difference ne 0 and Deadline lt datetime'" + new DateFormatter().formatDateTime(new DateFormatter().today()) + "'";
    } else if (bankAccountFilter == 4) {
      strBank = FilterUtils.buildDateRangeFilter(bankAccountFrom, bankAccountTo, "Deadline");
      // An empty range string means no bounds were set, so option 4 then adds nothing, not even
      // 'Difference ne 0'.
      if (strBank.length() > 0) {
        strBank = "Difference ne 0 and " + strBank;
      }
    }
    // The prefix is added only when a settlement clause exists, so excludeInternal has no effect
    // otherwise.
    if (!excludeInternal && strBank.length() > 0) {
      strBank = "not Internal and " + strBank;
    }

    //rozszerzone filtry
    String filterKind = "";
    if(documentKindFilter == 1){
      filterKind = "Internal";
    }
    else if(documentKindFilter == 2){
      filterKind = "(OcrStatus eq '1' or OcrStatus eq '2')";
    }
    else if(documentKindFilter == 3){
      filterKind = "OcrStatus eq '3'";
    }
    else if(documentKindFilter == 4){
      DateFormatter df = new DateFormatter();
      // Recent means any OCR status above '0' with a CreationDate after today's value from
      // DateFormatter.
      filterKind = "(OcrStatus gt '0' and CreationDate gt datetime'" + df.formatDateTime(df.today()) + "')";
    }

    String filterStatus = "";
    if(documentStatusFilter == 1){
      filterStatus = describeBookedStatus(false);
    }
    else if(documentStatusFilter == 2){
      filterStatus = describeBookedStatus(true);
    }
    else if(documentStatusFilter == 3){
      filterStatus = "RequiresInternalDocuments";
    }

    // Groups join in a fixed order: dates with type, then settlement, kind and status, with unset
    // groups passed as empty strings. For example, type 1 with status 2 combines the VAT7 date
    // range, the VAT7 clause and the booked field.
    strDates = FilterUtils.combineFilters(strDates, strDocType);
    status = FilterUtils.combineFilters(strDates, strBank);
    status = FilterUtils.combineFilters(status, filterKind);
    status = FilterUtils.combineFilters(status, filterStatus);

    return status;
  }

  @Override
  public void closeFilter(String filterTag) {
    // An empty tag resets every group; any other tag resets only the group whose chip uses it as
    // key.
    if (filterTag.equals("DocumentsTypesFilter") || filterTag.isEmpty()) {
      documentTypeFilter = 0;
    }
    if (filterTag.equals("DocumentsTabsFilter") || filterTag.isEmpty()) {
      startDate = null;
      endDate = null;
      // The inherited monthKey is emptied along with both bounds.
      this.monthKey = "";
    }
    if (filterTag.equals("BankAccountFilter") || filterTag.isEmpty()) {
      bankAccountFilter = 0;
      bankAccountFrom = null;
      bankAccountTo = null;
    }
    if (filterTag.equals("DocumentsKindFilter") || filterTag.isEmpty()) {
      documentKindFilter = 0;
    }

    if (filterTag.equals("DocumentsStatusFilter") || filterTag.isEmpty()) {
      documentStatusFilter = 0;
    }
  }
}
