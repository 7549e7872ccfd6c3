/*
 * Holds one payment entry for a dashboard and derives the status shown for it. Setters fill the
 * deadline, amounts, payment type and document data. getPaymentStatus then checks, in a fixed
 * order, the no-data marker, the raw cancelled code, the prediction flag, a zero difference and
 * finally the days left to the deadline, and returns an MbrPaymentStatus constant. The type-only
 * constructor builds a placeholder that reports NO_DATA. getMonth, getDaysToDeadline and the date
 * branch of getPaymentStatus read Deadline, so it must be set first.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.enums.MbrPaymentType;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MbrDashboardData extends Entity {
    private Date Deadline;
    private PaymentDocumentType DocumentType;
    private Map<Integer, String> DocumentFiles;
    private Integer PaymentId;
    private BigDecimal Total = new BigDecimal(0);
    private BigDecimal Difference = new BigDecimal(0);
    private Boolean IsPrediction = false;
    private MbrPaymentType Type;
    private Integer TalmeRenId;
    private BigDecimal DefaultCurrencyTotal = new BigDecimal(0);
    private BigDecimal DefaultCurrencyDifference = new BigDecimal(0);
    /**
     * Raw payment status code; only the value CANCELLED_PAYMENT is interpreted, by
     * isPaymentCancelled.
     */
    private int PaymentStatus;

    /**
     * When true, getPaymentStatus returns NO_DATA before any other check, even if amounts or flags
     * are set.
     */
    private boolean IsNoData = false;

    /**
     * Raw code meaning the payment was cancelled; it is separate from MbrPaymentStatus.CANCELLED
     * (6), which is the derived status.
     */
    static final int CANCELLED_PAYMENT = 5;

    public MbrDashboardData() {
        super();
    }

    /**
     * Placeholder for a payment type that has no entry; Deadline stays null and the status is
     * always NO_DATA.
     */
    public MbrDashboardData(MbrPaymentType type) {
        super();
        Type = type;
        IsNoData = true;
    }

    public String getCaption() {
        // String.valueOf takes the Integer as an Object here, so an unset PaymentId gives the text
        // "null".
        return String.valueOf(PaymentId);
    }


    public int getDaysToDeadline() {
        DateFormatter df = new DateFormatter();
        // The absolute value hides direction: a deadline 4 days past and one 4 days ahead both
        // give 4.
        return Math.abs(df.daysUntil(Deadline));
    }


    public Date getDeadline() {
        return Deadline;
    }

    public BigDecimal getDefaultCurrencyDifference() {
        return DefaultCurrencyDifference;
    }

    public BigDecimal getDefaultCurrencyTotal() {
        return DefaultCurrencyTotal;
    }

    public BigDecimal getDifference() {
        return Difference;
    }

    public Map<Integer, String> getDocumentFiles() {
        return DocumentFiles;
    }

    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Deadline);
        // Calendar.MONTH is zero-based, so a January deadline gives 0 and December gives 11.
        return calendar.get(Calendar.MONTH);
    }

    public PaymentDocumentType getPaymentDocumentType() {
        return DocumentType;
    }

    public Integer getPaymentId() {
        return PaymentId;
    }

    public int getPaymentStatus() {
        if (IsNoData) {
            return MbrPaymentStatus.NO_DATA;
        }
        if(isPaymentCancelled()){
            return MbrPaymentStatus.CANCELLED;
        }
        if (IsPrediction) {
            return MbrPaymentStatus.PREDICTION;
        }
        // Comparing floatValue with 0 makes 0, 0.00 and other zero scales all count as paid.
        if (Difference.floatValue() == 0) {
            return MbrPaymentStatus.PAID;
        }
        DateFormatter df = new DateFormatter();
        int daysDiff = df.daysUntil(Deadline);
        // If daysUntil returns 10 the result is TO_PAY, and -1 gives OVERDUE. The values 0 through
        // 3 fall through to DEADLINE_IS_CLOSE.
        if (daysDiff > 3) {
            return MbrPaymentStatus.TO_PAY;
        }
        if (daysDiff < 0) {
            return MbrPaymentStatus.OVERDUE;
        }
        return MbrPaymentStatus.DEADLINE_IS_CLOSE;
    }

    public BigDecimal getTotal() {
        return Total;
    }

    public MbrPaymentType getType() {
        return Type;
    }

    public Integer getTalmeRenId() {
        return TalmeRenId;
    }

    public boolean isPaymentCancelled() {
        return PaymentStatus == CANCELLED_PAYMENT;
    }

    public boolean isPrediction() {
        return IsPrediction;
    }

    public boolean isTaxReturn() {
        // True only for Sale documents of type VAT, PIT or ZUS; any other document type, including
        // null, gives false.
        return (DocumentType == PaymentDocumentType.Sale) && ((Type == MbrPaymentType.VAT) || (Type == MbrPaymentType.PIT) || (Type == MbrPaymentType.ZUS));
    }

    public void setDeadline(Date deadline) {
        Deadline = deadline;
    }

    public void setDifference(BigDecimal difference) {
        Difference = difference;
    }

    public void setDocumentFiles(Map<Integer, String> documentFiles) {
        DocumentFiles = documentFiles;
    }

    public void setPaymentDocumentType(PaymentDocumentType documentType) {
        DocumentType = documentType;
    }

    public void setPaymentId(Integer paymentId) {
        PaymentId = paymentId;
    }

    public void setPrediction(boolean prediction) {
        IsPrediction = prediction;
    }

    public void setTotal(BigDecimal total) {
        Total = total;
    }

    public void setType(MbrPaymentType type) {
        Type = type;
    }

    public void setTalmeRenId(Integer talmeRenId) {
        TalmeRenId = talmeRenId;
    }
}
