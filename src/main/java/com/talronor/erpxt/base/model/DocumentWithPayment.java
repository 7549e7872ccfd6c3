/*
 * Abstract summary of a document with totals, currency, payment data and status flags. Most
 * nullable Boolean and Integer fields are read through predicates that treat null as false or 0.
 * inBuffer is the one predicate where null means true. itemIsUnLocked combines the cancelled,
 * confirmed, approved and sent flags and decides canDeleteSelectedItem. The currency falls back to
 * the converter's default code. Overdue status is derived from the deadline, the currency gross
 * total and the amount still to pay.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;
import app.support.DecimalUtils;

import dates.DateFormatter;

import app.session.AppState;

import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

import java.math.BigDecimal;
import java.util.Date;

import app.binding.CurrencyConverter;

/**
 * Base document with payment
 */
public abstract class DocumentWithPayment extends ItemSummaryBase {

    // region properties

    public Integer AfterDeadline;
    public ApprovedType Approved;
    public Boolean Cancelled;
    public Boolean Confirmed;
    public Integer CorrectedDocIdNum;
    public String CurrencyCode;
    public BigDecimal CurrencyGrossTotal;
    public BigDecimal CurrencyNetTotal;
    public String Description;
    public Boolean DocumentCreatedByTaxPayer;
    /**
     * Gson reads and writes this field under the JSON key DocumentTransformationState, as an
     * integer.
     */
    @SerializedName("DocumentTransformationState")
    public Integer DocumentTransformationState2;
    public BigDecimal GrossTotal;
    public Date IssueDate;
    public Integer KHBookEntryId;
    public Boolean KHBooked;
    public Boolean MagazineVersion;
    public String NumeratorNumber;
    public Integer NumeratorIntNumber;
    public BigDecimal NetTotal;
    public String Pattern;
    public Integer TalmeRenId;
    public String OperatorFullName;
    public String OperatorUserName;
    public Date PaymentDeadline;
    public PaymentTypeDefinitionType PaymentTypeDefinitionType;
    public String PaymentType;
    public BigDecimal RemainingToPay;
    public Integer Type;
    public Boolean SellingPartyAnonimizated;
    public Boolean PurchasingPartyAnonimizated;
    public Boolean SentToTrustedExchange;
    public String OSSProcedureCountryCode;
    public String NumeratorTransformatedPattern;
    public Integer PaymentId;

    // endregion

    private boolean isSentToTrustedExchange() {
        // Treats a missing flag as not sent, for use in itemIsUnLocked.
        if (SentToTrustedExchange == null)
            return false;
        else
            return SentToTrustedExchange;
    }


    // region methods

    @Override
    public boolean canDeleteSelectedItem() {
        // An item can be deleted only while it is unlocked.
        return itemIsUnLocked();
    }

    public Boolean canShowVat() {
        // VAT is shown only for a document that is not cancelled and has a nonzero TalmeRenId.
        return !isCancelled() && hasTalmeRenId();
    }

    public String getCurrencyCode() {
        // With a null code this returns the default code, so isCurrencyDocument is false.
        return CurrencyCode != null ? CurrencyCode : CurrencyConverter.defaultCurrencyCode();
    }

    public String getCustomerName() {
        return "";
    }

    protected abstract CustomerStatus getCustomerStatusForItem();

    public int getDocumentTransformationStateValue() {
        // the field shadows the enum type, so the enum is referenced by its full name
        return DocumentTransformationState2 != null
                ? DocumentTransformationState2
                : com.talronor.erpxt.base.model.enums.DocumentTransformationState.toInteger(
                        com.talronor.erpxt.base.model.enums.DocumentTransformationState.None);
    }

    @Override
    public String getFullNumber() {
        return NumeratorNumber != null ? NumeratorNumber : "";
    }

    public Integer getInternalPurchaseBookId() {
        // This base has no internal book ids: both getters return null and both has methods return
        // false.
        return null;
    }

    public Integer getInternalSaleBookId() {
        return null;
    }

    public Date getJpkV7Date() {
        // Here the date is simply the issue date.
        return IssueDate;
    }


    public boolean hasCorrection() {
        // Uses the same rule as isApproved: null gives false, and any value other than
        // ApprovedType.False gives true.
        return Approved == null ? false : (Approved != ApprovedType.False);
    }

    public boolean hasInternalPurchaseBookId() {
        return false;
    }

    public boolean hasInternalSaleBookId() {
        return false;
    }

    public boolean hasPayment() {
        // A null or 0 payment id both mean there is no payment.
        return PaymentId == null ? false : (PaymentId != 0);
    }

    public boolean hasTalmeRenId() {
        return TalmeRenId == null ? false : (TalmeRenId != 0);
    }

    public boolean inBuffer() {
        // A null flag counts as in the buffer; isConfirmed returns false for it, so the two
        // predicates agree.
        return Confirmed == null ? true : !Confirmed;
    }

    public boolean isAdvanceInvoice() {
        return false;
    }

    public boolean isAnonimizated() {
        boolean sellerAnonymized = SellingPartyAnonimizated != null ? SellingPartyAnonimizated : false;
        boolean purchaserAnonymized = PurchasingPartyAnonimizated != null ? PurchasingPartyAnonimizated : false;
        // The document counts as anonymized if either party is.
        return sellerAnonymized || purchaserAnonymized;
    }

    public boolean isApproved() {
        if (Approved == null) return false;
        return Approved != ApprovedType.False;
    }

    public boolean isCancelled() {
        return Cancelled == null ? false : Cancelled;
    }

    public boolean isConfirmed() {
        return Confirmed == null ? false : Confirmed;
    }

    @Override
    public boolean isCorrectiveDocument() {
        // Corrective when the corrected-document id is non-null and nonzero.
        return CorrectedDocIdNum == null ? false : (CorrectedDocIdNum != 0);
    }

    public boolean isCreatedByTaxPayer() {
        return DocumentCreatedByTaxPayer != null ? DocumentCreatedByTaxPayer : AppState.configurationData.isTaxPayer();
    }

    public boolean isCurrencyDocument() {
        // Compares the resolved code, never null, with the default code.
        return !getCurrencyCode().equals(CurrencyConverter.defaultCurrencyCode());
    }

    public boolean isDocumentStatusOverdue() {
        DateFormatter formatter = new DateFormatter();
        // Overdue needs all three: a past deadline, a nonzero currency gross total and more than
        // zero left to pay. For example, yesterday's deadline, gross 100 and 20 remaining gives
        // true; with 0 remaining it gives false.
        if (formatter.isNotPast(PaymentDeadline)) {
            return false;
        }

        if (DecimalUtils.isEqual(CurrencyGrossTotal, BigDecimal.ZERO)) {
            return false;
        }
        return !DecimalUtils.isLessOrEqual(RemainingToPay, BigDecimal.ZERO);
    }

    public boolean isOssProcedure() {
        // Null and an empty code both mean no OSS procedure.
        return (OSSProcedureCountryCode == null) ? false : !OSSProcedureCountryCode.isEmpty();
    }

    public boolean isPurchaseInvoice() {
        return false;
    }

    public boolean itemIsUnLocked() {
        boolean isCancelled = isCancelled();
        boolean notConfirmed = !isConfirmed();
        boolean notApproved = !isApproved();
        boolean notSent = !isSentToTrustedExchange();

        // All four conditions must hold; any single flag locks the item.
        return !isCancelled
                && notConfirmed
                && notApproved
                && notSent;
    }

    protected boolean jpkV7DateIsIssueDate() {
        CustomerStatus customerStatus = getCustomerStatusForItem();
        // False when the status is unknown; otherwise true only for customers that are neither
        // internal nor outside the EU.
        if (customerStatus == null) return false;
        return !(customerStatus.isInternal() || customerStatus.isOutsideEU());
    }

    // endregion

}
