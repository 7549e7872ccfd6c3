/*
 * Abstract base for documents that sets up a new document's defaults and answers status, numbering
 * and e-mail questions from its public fields. The constructor stamps the current time as the
 * issue date and asks a fresh numerator for the next number for that date. It also marks the
 * document unconfirmed, unbooked and not sent, with empty texts and relations. E-mail subject and
 * body fill resource format strings with the document name, full number and company name; payment
 * reminders use today's date in place of the number. Call storeOryginalNumbers before
 * setNumeratorModeOryginal, or restoring the original numbers does nothing.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;
import dates.DateFormatter;

import app.session.AppState;

import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.interfaces.IVatDocument;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.numerator.NumeratorOption;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.ResourceUtils;

/**
 * Base document containing fields required in a document.
 */
public abstract class Document extends AuditableAggregateRoot implements IVatDocument {

    // region properties

    public ApprovedType Approved;
    public Date CancelDate;
    public String CancellationReason;
    public Boolean Cancelled;
    public Integer CompanyInfo;
    public Boolean Confirmed;
    public Date DatevExportCancelledDate;
    public Date DatevExportDate;
    public String Description;
    public Boolean DocumentCreatedByTaxPayer;
    /**
     * Gson reads and writes this field under the JSON key DocumentTransformationState; it holds
     * that enum's integer value, not the enum itself.
     */
    @SerializedName("DocumentTransformationState")
    public Integer DocumentTransformationState_2;
    public Date IssueDate;
    public Boolean KHBooked;
    public Integer KHBookEntryId;
    public List<KHBookEntryInfo> KHBookEntries;
    public Boolean MagazineVersion;
    /**
     * Created in initialize. getFullNumber and setOryginalNumbers check it for null, but
     * setNumberByHand, setNumeratorModeOryginal and setNumeratorNextAvailable dereference it, so
     * those need a numerator present.
     */
    public NumeratorA Numerator;    // Number i IntNumber
    public Integer SecondBookId;
    public Integer TalmeRenId;
    public Integer InternalSaleBookId;
    public Integer InternalPurchaseBookId;
    public Boolean SentToTrustedExchange;
    public Date TrustedExchangeSentDate;
    public Boolean MarkedAsSentToTrustedExchange;
    public List<DocumentsRelation> DocumentRelations;

    public Boolean IMallSynchroStatusChanged;
    public Boolean EShopSynchroStatusChanged;

    /**
     * Snapshot written only by storeOryginalNumbers; while it is null, setOryginalNumbers leaves
     * the numerator unchanged.
     */
    private String oryginalNumber;
    private String oryginalIntNumber;

    // endregion

    // region construction & initialization

    public Document() {
        super();
        initialize();
    }

    private void initialize() {
        // IssueDate must be assigned before setMaxPlusOne, because the next number is computed for
        // that date.
        IssueDate = new DateFormatter().now();
        Numerator = new NumeratorA();
        Numerator.setMaxPlusOne(IssueDate);
        cancelIsConfirmed();
        KHBooked = false;
        TalmeRenId = null;
        KHBookEntryId = null;
        KHBookEntries = null;
        SentToTrustedExchange = false;
        TrustedExchangeSentDate = null;
        MarkedAsSentToTrustedExchange = false;
        MagazineVersion = false;
        IMallSynchroStatusChanged = null;
        EShopSynchroStatusChanged = null;
        Description = "";
        CancellationReason = "";
        // the field shadows the enum type, so the enum is referenced by its full name
        DocumentTransformationState_2 = com.talronor.erpxt.base.model.enums.DocumentTransformationState.None.getIntValue();
        DocumentRelations = new ArrayList<>();
        // Recorded at creation from the global configuration; isCreatedByTaxPayer falls back to
        // the same configuration whenever this field is null.
        DocumentCreatedByTaxPayer = AppState.configurationData.isTaxPayer();
    }

    // endregion

    // region methods

    @Override
    public CustomerStatus CustomerStatus() {
        return CustomerStatus.Internal;
    }

    public Boolean IsEditable() {
        // Confirmed may be null (isConfirmed treats it as false), but SentToTrustedExchange is
        // unboxed directly, so it must be non-null; initialize sets it to false.
        return !isConfirmed() && !SentToTrustedExchange;
    }

    public void cancelIsConfirmed() {
        Confirmed = false;
    }


    @Override
    public CustomPrintType getCustomPrintType() {
        return CustomPrintType.Invoice;
    }

    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        // default is no options
        return new ArrayList<>();
    }

    @Override
    public String getEMailContent() {
        PrintDocumentType documentType = getPrintoutDocumentType();
        String name = getResourceString(getMailContentDocumentTypeTextResourceId());
        String number = getFullNumber();
        String sender = senderName();
        // Arguments go in the order name, number, sender. For a payment reminder this message is
        // replaced, with today's formatted date taking the number's place.
        String message = String.format(getResourceString(ResourceIds.mailContentFormat), name, number, sender);
        if (documentType == PrintDocumentType.PaymentReminder) {
            String date = new DateFormatter().format(new DateFormatter().now());
            message = String.format(getResourceString(ResourceIds.reminderMailContentFormat), name, date, sender);
        }
        return message;
    }

    @Override
    public String getEMailRecipients() {
        return "";
    }

    @Override
    public String getEMailSubject() {
        PrintDocumentType documentType = getPrintoutDocumentType();
        String number = getFullNumber();
        String name = getResourceString(getMailContentDocumentTypeTextResourceId());
        // Built the same way as getEMailContent, using the subject format resources.
        String subject = String.format(getResourceString(ResourceIds.mailSubjectFormat), name, number, senderName());
        if (documentType == PrintDocumentType.PaymentReminder) {
            String date = new DateFormatter().format(new DateFormatter().now());
            subject = String.format(getResourceString(ResourceIds.reminderMailSubjectFormat), name, date, senderName());
        }
        return subject;
    }

    @Override
    public String getFullNumber() {
        // An empty string when there is no numerator; otherwise the numerator formats the number
        // using the issue date.
        return (Numerator == null)
                ? ""
                : Numerator.displayNumber(getIssueDate());
    }

    public Integer getInternalPurchaseBookIdValue() {
        // 0 stands in for a missing book id; use hasInternalPurchaseBookId to tell null from a
        // real value.
        return InternalPurchaseBookId != null ? InternalPurchaseBookId : 0;
    }

    public Integer getInternalSaleBookIdValue() {
        return InternalSaleBookId != null ? InternalSaleBookId : 0;
    }

    @Override
    public Date getIssueDate() {
        return IssueDate;
    }

    protected int getMailContentDocumentTypeTextResourceId() {
        // A document whose isCorrectiveDocument returns true gets the corrective-document name in
        // its e-mails.
        return isCorrectiveDocument() ? ResourceIds.correctiveDocumentName : ResourceIds.documentName;
    }

    public String getOryginalIntNumber() {
        return oryginalIntNumber;
    }

    public String getOryginalNumber() {
        return oryginalNumber;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.Invoice;
    }

    protected String getResourceString(int resourceId) {
        return ResourceUtils.getResourceString(resourceId);
    }

    public boolean hasInternalPurchaseBookId() {
        return InternalPurchaseBookId != null;
    }

    public boolean hasInternalSaleBookId() {
        return InternalSaleBookId != null;
    }

    public boolean isBooked() {
        // Null and 0 both count as unbooked; an id of 15 counts as booked.
        return TalmeRenId != null && TalmeRenId != 0;
    }

    public boolean isConfirmed() {
        return Confirmed != null ? Confirmed : false;
    }

    @Override
    public boolean isCorrectiveDocument() {
        return false;
    }

    public boolean isCreatedByTaxPayer() {
        // The value stored on the document wins; the current configuration is used only when it is
        // null.
        return DocumentCreatedByTaxPayer != null ? DocumentCreatedByTaxPayer : AppState.configurationData.isTaxPayer();
    }

    public boolean isKHBooked() {
        return KHBooked != null ? KHBooked : false;
    }

    public boolean isReallyBooked() {
        // Either booking indicator is enough: TalmeRenId 0 with KHBooked true still returns true.
        return isBooked() || isKHBooked();
    }

    public boolean isSentToIwd() {
        // Decided by the sent date alone, not by the SentToTrustedExchange flag.
        return TrustedExchangeSentDate != null;
    }

    public void setNumberByHand(String number, Date numberDate) {
        // The mode is switched to ByHand first, then the number and its date are handed to the
        // numerator.
        Numerator.NumeratorMode = NumeratorOption.toInteger(NumeratorOption.ByHand);
        Numerator.setByHandIfApplicable(number, numberDate);
    }

    public void setNumeratorModeOryginal() {
        Numerator.NumeratorMode = NumeratorOption.toInteger(NumeratorOption.Original);
        // If no snapshot was stored, only the mode changes and the current numbers stay.
        setOryginalNumbers();
    }

    public void setNumeratorNextAvailable(Date issueDate) {
        // Recomputes the next number for the given date, for example after the issue date has
        // changed.
        Numerator.setMaxPlusOne(issueDate);
    }

    public void setOryginalNumbers() {
        if (Numerator != null && oryginalNumber != null) {
            // Both numbers are restored together; IntNumber becomes null if it was null when the
            // snapshot was taken.
            Numerator.Number = oryginalNumber;
            Numerator.IntNumber = oryginalIntNumber;
        }
    }

    public void storeOryginalNumbers() {
        if (Numerator == null) return;
        // Overwrites any earlier snapshot.
        oryginalNumber = Numerator.Number;
        oryginalIntNumber = Numerator.IntNumber;
    }

    // endregion

    // region private

    private String senderName() {
        // Supplies the third format argument of the e-mail subject and body.
        return AppState.getCompanyName();
    }

    // endregion

}
