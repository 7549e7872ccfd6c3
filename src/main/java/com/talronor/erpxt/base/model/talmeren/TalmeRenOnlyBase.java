package com.talronor.erpxt.base.model.talmeren;

import com.google.gson.annotations.SerializedName;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.OcrMetadata;
import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.base.model.jpk.JpkProcedureSimple;
import com.talronor.erpxt.base.model.payment.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.binding.MppConfig;
import app.util.math.DecimalMath;
import iwd.IwdData;

/**
 * The common part of a VAT register entry kept in the book alone (not a sale or purchase
 * document): number and dates, the contractor, totals, the payment and one line per VAT rate.
 * The save checks of the register forms (VatDocumentSaveHandler) run on it.
 */
public abstract class TalmeRenOnlyBase<TLine extends TalmeRenLine> extends AuditableAggregateRoot implements IwdData, Serializable {
    public String Number;
    public Date IssueDate;
    public Date SaleDate;
    public CustomerSnapshot Customer = new CustomerSnapshot();
    @SerializedName("TransactionType")
    public TransactionType TransactionType_2 = TransactionType.Internal;
    public boolean VATUE;
    public boolean Internal;
    public CurrencyInfo Currency;
    public BigDecimal NetTotal = BigDecimal.ZERO;
    public BigDecimal VatTotal = BigDecimal.ZERO;
    public BigDecimal GrossTotal = BigDecimal.ZERO;
    public BigDecimal NetTotalCurrency = BigDecimal.ZERO;
    public BigDecimal VatTotalCurrency = BigDecimal.ZERO;
    public BigDecimal GrossTotalCurrency = BigDecimal.ZERO;
    public Payment Payment;
    public ArrayList<TLine> Items = new ArrayList<>();
    public Boolean Booked;
    public Boolean KHBooked;
    public Integer SourceDocumentId;
    public Date TrustedExchangeSentDate;
    public String KsefNumber;
    public String BookDescription;
    public OcrMetadata OcrMetadata;
    public OcrStatus OcrStatus;
    public Integer CategoryId;
    public String AccountingDescription;
    public Integer CompanyInfo;
    public Integer InternalSaleBookId;
    public ArrayList<JpkProcedureSimple> JpkProcedures = new ArrayList<>();

    /**
     * The OSS change the form made to the transaction type, asked about on save: 0 none, 1 into
     * the OSS procedure, 2 out of it.
     */
    private transient int ossTransactionChange = 0;

    public int getOssTransactionChange() {
        return ossTransactionChange;
    }

    public void setOssTransactionChange(int ossTransactionChange) {
        this.ossTransactionChange = ossTransactionChange;
    }

    public boolean isTransactionTypeUE() {
        return TransactionType_2 == TransactionType.EU || TransactionType_2 == TransactionType.TrilateralEU;
    }

    /**
     * Sets the transaction type; with updateVatUe the VAT-UE marking follows it.
     */
    public void changeTransactionType(TransactionType transactionType, boolean updateVatUe) {
        TransactionType_2 = transactionType;
        if (updateVatUe) VATUE = isTransactionTypeUE();
    }

    public boolean isInternal() {
        return Internal;
    }

    public boolean hasSourceDocumentId() {
        return SourceDocumentId != null && SourceDocumentId != 0;
    }

    /**
     * A split payment is paid by bank transfer only, so another payment type is asked about on
     * save.
     */
    public boolean shouldCheckForSplitPaymentValidPaymentType_BeforeSave() {
        return Payment != null && Boolean.TRUE.equals(Payment.SplitPayment) && !Payment.isBankAccountPayment();
    }

    /**
     * A cash payment to a business at or above the cash limit (the split payment amount) is asked
     * about on save. A null Payment counts as cash.
     */
    public boolean cashLimitCondition() {
        if (iwdIsReadonly()) return false;
        if (Customer == null || !Customer.isLegalPerson()) return false;
        if (GrossTotal == null || !DecimalMath.isGreaterOrEqual(GrossTotal.abs(), MppConfig.getMaxAmount())) return false;
        return Payment == null || Payment.isCashPayment();
    }

    /**
     * The totals are the sums of the lines, in the default and in the document currency.
     */
    public void onSave() {
        if (Items == null) return;
        NetTotal = BigDecimal.ZERO;
        VatTotal = BigDecimal.ZERO;
        GrossTotal = BigDecimal.ZERO;
        NetTotalCurrency = BigDecimal.ZERO;
        VatTotalCurrency = BigDecimal.ZERO;
        GrossTotalCurrency = BigDecimal.ZERO;
        for (TLine line : Items) {
            NetTotal = NetTotal.add(orZero(line.NetValue));
            VatTotal = VatTotal.add(orZero(line.VatValue));
            GrossTotal = GrossTotal.add(orZero(line.GrossValue));
            NetTotalCurrency = NetTotalCurrency.add(orZero(line.NetValueCurrency));
            VatTotalCurrency = VatTotalCurrency.add(orZero(line.VatValueCurrency));
            GrossTotalCurrency = GrossTotalCurrency.add(orZero(line.GrossValueCurrency));
        }
    }

    private static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    public ArrayList<String> jpkProcedures_GetAllSymbols() {
        ArrayList<String> symbols = new ArrayList<>();
        if (JpkProcedures != null) for (JpkProcedureSimple p : JpkProcedures) symbols.add(p.Symbol);
        return symbols;
    }

    @Override
    public String getFullNumber() {
        return Number == null ? "" : Number;
    }

    @Override
    public Date getIssueDate() {
        return IssueDate;
    }

    @Override
    public void iwdUpdateCategory(IwdCategory category) {
        if (iwdIsReadonly()) return;
        CategoryId = category == null ? null : category.Id;
    }

    @Override
    public int iwdSelectedCategoryId() {
        return CategoryId == null ? 0 : CategoryId;
    }

    /**
     * Read-only once sent to the accounting office.
     */
    @Override
    public boolean iwdIsReadonly() {
        return TrustedExchangeSentDate != null;
    }

    @Override
    public String iwdDescription() {
        return AccountingDescription == null ? "" : AccountingDescription;
    }
}
