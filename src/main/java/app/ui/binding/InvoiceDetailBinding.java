/*
 * Binds an InvoiceViewModel to the views of an invoice detail form, including one nested header
 * layout. setModel and invalidateAll record dirty bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings then takes and clears those bits, reads the invoice with its
 * payment and customer, formats dates and amounts through the view model, and writes texts and
 * visibilities. When the view model reports a correction, the totals come from the
 * CorrectiveInvoice currency differences and the correction views are shown; when the payment type
 * equals the paymentTypeCash string, the four bank account views are hidden. The header binding is
 * executed at the end of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.helpers.TextViewBindings;
import app.binding.ResourceUtils;
import app.invoice.form.InvoiceViewModel;

import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ViewDataBinding widoku faktury z dołączonym układem {@code talmeren_additional_info_layout}.
 *
 * <p>W trybie korekty sumy netto, VAT i brutto są zastępowane różnicami kursowymi korekty.
 */
public class InvoiceDetailBinding extends FormBaseBinding {
    /**
     * The one included layout, declared in the static block; mapBindings uses it to place the
     * nested binding in slot 29, which is then passed to the base constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 28 and 30 to 62; these views receive no values in this class
     * and are passed only to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Shows the plain gross total or, in correction mode, the currency difference gross total.
     */
    @NonNull
    public final OpTextView grossTotalValue;
    @NonNull
    public final OpTextView originalNumberLabel;
    /**
     * Its visibility follows invoice.isCorrectiveDocument(), which can differ from the view
     * model's correction flag that drives the other correction views.
     */
    @NonNull
    public final View correctiveDivider;
    /**
     * Hidden together with bankAccountLabel, bankAccountHeader and bankAccountDivider when the
     * payment type equals the paymentTypeCash string.
     */
    @NonNull
    public final OpTextView bankAccountValue;
    @NonNull
    public final OpTextView bankAccountLabel;
    @NonNull
    public final OpTextView buildingNumberValue;
    /**
     * Outside correction mode this receives an empty string rather than the invoice's original
     * number.
     */
    @NonNull
    public final OpTextView originalNumberValue;
    @NonNull
    public final OpTextView cityValue;
    @NonNull
    public final OpTextView nipPrefixValue;
    @NonNull
    public final OpTextView customerNameValue;
    @NonNull
    public final OpTextView nipValue;
    @NonNull
    public final OpTextView postalCodeValue;
    @NonNull
    public final OpTextView streetValue;
    @NonNull
    public final OpTextView salesDateValue;
    @NonNull
    public final OpTextView documentNumberValue;
    @NonNull
    public final OpTextView flatNumberValue;
    @NonNull
    public final OpTextView paymentTypeValue;
    @NonNull
    public final OpTextView issueDateValue;
    @NonNull
    public final OpTextView deadlineValue;
    @NonNull
    public final OpTextView netTotalValue;
    @NonNull
    public final OpTextView bankAccountHeader;
    @NonNull
    public final OpTextView vatTotalValue;
    /**
     * Shows CorrectionReasonText in correction mode and an empty string otherwise, and is hidden
     * with its label when the view model reports no correction.
     */
    @NonNull
    public final OpTextView correctionReasonValue;
    @NonNull
    public final OpTextView descriptionValue;
    @NonNull
    public final OpTextView correctionReasonLabel;
    @NonNull
    public final View bankAccountDivider;
    /**
     * Root view in slot 0; only its tag is cleared, nothing is bound to it.
     */
    @NonNull
    private final ConstraintLayout mainLayout;
    /**
     * Slot 1, the layout that holds the included header layout.
     */
    @NonNull
    private final ConstraintLayout secondaryLayout;
    /**
     * Bit 0x2 marks a new model and 0x4 a full invalidation; executeBindings ORs further bits into
     * its local copy only. The starting value of all ones is replaced by 4 when the constructor
     * calls invalidateAll, and every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Size of the slot array; every slot index used in this class, 0 to 62, must stay below
        // it, and the public constructor passes the same 63 to mapBindings.
        final int invoicesIncludedCount = 63;
        sIncludes = new ViewDataBinding.IncludedLayouts(invoicesIncludedCount);
        // The layout in slot 1 includes one layout whose binding goes to slot 29.
        sIncludes.setIncludes(1, new String[]{"talmeren_additional_info_layout"}, new int[]{29},
               new int[]{R.layout.talmeren_additional_info_layout});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot; these slots must not collide with slots 0 to 27 or
        // the include slot 29.
        sViewsWithIds.put(R.id.statusBarContainer, 28);
        sViewsWithIds.put(R.id.scrollView, 30);
        sViewsWithIds.put(R.id.documentNumberLabel, 31);
        sViewsWithIds.put(R.id.issueDateLabel, 32);
        sViewsWithIds.put(R.id.salesDateLabel, 33);
        sViewsWithIds.put(R.id.paymentTypeLabel, 34);
        sViewsWithIds.put(R.id.deadlineLabel, 35);
        sViewsWithIds.put(R.id.customerHeader, 36);
        sViewsWithIds.put(R.id.customerDivider, 37);
        sViewsWithIds.put(R.id.customerNameLabel, 38);
        sViewsWithIds.put(R.id.nipLabel, 39);
        sViewsWithIds.put(R.id.streetLabel, 40);
        sViewsWithIds.put(R.id.buildingNumberLabel, 41);
        sViewsWithIds.put(R.id.flatNumberLabel, 42);
        sViewsWithIds.put(R.id.postalCodeLabel, 43);
        sViewsWithIds.put(R.id.cityLabel, 44);
        sViewsWithIds.put(R.id.descriptionLabel, 45);
        sViewsWithIds.put(R.id.totalsHeader, 46);
        sViewsWithIds.put(R.id.totalsDivider, 47);
        sViewsWithIds.put(R.id.netTotalLabel, 48);
        sViewsWithIds.put(R.id.totalsLayout, 49);
        sViewsWithIds.put(R.id.totalsSeparator, 50);
        sViewsWithIds.put(R.id.vatTotalLabel, 51);
        sViewsWithIds.put(R.id.grossTotalDivider, 52);
        sViewsWithIds.put(R.id.grossTotalLabel, 53);
        sViewsWithIds.put(R.id.currencyLabel, 54);
        sViewsWithIds.put(R.id.summaryLabel, 55);
        sViewsWithIds.put(R.id.footerLabel, 56);
        sViewsWithIds.put(R.id.switchDivider, 57);
        sViewsWithIds.put(R.id.switchLabel, 58);
        sViewsWithIds.put(R.id.confirmSwitch, 59);
        sViewsWithIds.put(R.id.buttonsLayout, 60);
        sViewsWithIds.put(R.id.secondaryButton, 61);
        sViewsWithIds.put(R.id.primaryButton, 62);
    }

    /**
     * Receives the slot array filled by mapBindings and casts each slot to its view type. Slots 0
     * and 1 are kept only in this class, while slots 2 to 27 go both to the base constructor and
     * to the fields assigned below.
     */
    private InvoiceDetailBinding(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View view,
                                 @NonNull final Object[] bindings) {
        // The base constructor takes views in its own parameter order, not in slot order, so a new
        // or moved view must be changed in both places. Slot 28 may be null, and then the status
        // bar binding passed on is null.
        super(bindingComponent, view, 1
                , (KSeFDataBindingBase) bindings[29]
                , (LinearLayout) bindings[60]
                , (OpTextView) bindings[27]
                , (Button) bindings[62]
                , (OpTextView) bindings[3]
                , (View) bindings[23]
                , (OpTextView) bindings[53]
                , (View) bindings[52]
                , (ScrollView) bindings[30]
                , (OpTextView) bindings[32]
                , bindings[28] != null ? StatusBarContainerBinding.bind((View) bindings[28]) : null
                , (OpTextView) bindings[56]
                , (OpTextView) bindings[31]
                , (OpTextView) bindings[20]
                , (OpTextView) bindings[19]
                , (OpTextView) bindings[13]
                , (OpTextView) bindings[4]
                , (OpTextView) bindings[16]
                , (OpTextView) bindings[9]
                , (OpTextView) bindings[39]
                , (OpTextView) bindings[11]
                , (OpTextView) bindings[10]
                , (OpTextView) bindings[40]
                , (OpTextView) bindings[15]
                , (OpTextView) bindings[12]
                , (OpTextView) bindings[6]
                , (OpTextView) bindings[34]
                , (OpTextView) bindings[2]
                , (OpTextView) bindings[14]
                , (OpTextView) bindings[7]
                , (OpTextView) bindings[35]
                , (OpTextView) bindings[5]
                , (OpTextView) bindings[33]
                , (OpTextView) bindings[8]
                , (OpTextView) bindings[36]
                , (OpTextView) bindings[54]
                , (OpTextView) bindings[25]
                , (OpTextView) bindings[38]
                , (OpTextView) bindings[51]
                , (OpTextView) bindings[41]
                , (OpTextView) bindings[42]
                , (OpTextView) bindings[43]
                , (OpTextView) bindings[44]
                , (OpTextView) bindings[45]
                , (OpTextView) bindings[46]
                , (OpTextView) bindings[18]
                , (View) bindings[57]
                , (TextView) bindings[58]
                , (OpSwitch) bindings[59]
                , (OpTextView) bindings[48]
                , (Button) bindings[61]
                , (LinearLayout) bindings[49]
                , (OpTextView) bindings[55]
                , (OpTextView) bindings[26]
                , (OpTextView) bindings[22]
                , (OpTextView) bindings[24]
                , (OpTextView) bindings[21]
                , (View) bindings[37]
                , (View) bindings[17]
                , (View) bindings[47]
                , (View) bindings[50]
        );
        // Runs after super so headerBinding is already assigned; it ties the nested binding to
        // this one.
        this.setContainedBinding(this.headerBinding);
        // The invoice views share their slots with the base class's views.
        this.grossTotalValue = (OpTextView) bindings[2];
        this.originalNumberLabel = (OpTextView) bindings[3];
        this.correctiveDivider = (View) bindings[23];
        this.bankAccountValue = (OpTextView) bindings[4];
        this.bankAccountLabel = (OpTextView) bindings[5];
        this.buildingNumberValue = (OpTextView) bindings[6];
        this.originalNumberValue = (OpTextView) bindings[7];
        this.cityValue = (OpTextView) bindings[8];
        this.nipPrefixValue = (OpTextView) bindings[9];
        this.customerNameValue = (OpTextView) bindings[10];
        this.nipValue = (OpTextView) bindings[11];
        this.postalCodeValue = (OpTextView) bindings[12];
        this.streetValue = (OpTextView) bindings[13];
        this.salesDateValue = (OpTextView) bindings[14];
        this.documentNumberValue = (OpTextView) bindings[15];
        this.flatNumberValue = (OpTextView) bindings[16];
        this.paymentTypeValue = (OpTextView) bindings[18];
        this.issueDateValue = (OpTextView) bindings[19];
        this.deadlineValue = (OpTextView) bindings[20];
        this.netTotalValue = (OpTextView) bindings[21];
        this.bankAccountHeader = (OpTextView) bindings[22];
        this.vatTotalValue = (OpTextView) bindings[24];
        this.correctionReasonValue = (OpTextView) bindings[25];
        this.descriptionValue = (OpTextView) bindings[26];
        this.correctionReasonLabel = (OpTextView) bindings[27];
        this.bankAccountDivider = (View) bindings[17];
        // The binding tags were only needed by mapBindings to locate the views; they are cleared
        // now that each view is held in a field.
        this.grossTotalValue.setTag(null);
        this.originalNumberLabel.setTag(null);
        this.correctiveDivider.setTag(null);
        this.bankAccountValue.setTag(null);
        this.bankAccountLabel.setTag(null);
        this.buildingNumberValue.setTag(null);
        this.originalNumberValue.setTag(null);
        this.cityValue.setTag(null);
        this.nipPrefixValue.setTag(null);
        this.customerNameValue.setTag(null);
        this.nipValue.setTag(null);
        this.postalCodeValue.setTag(null);
        this.streetValue.setTag(null);
        this.salesDateValue.setTag(null);
        this.documentNumberValue.setTag(null);
        this.flatNumberValue.setTag(null);
        this.paymentTypeValue.setTag(null);
        this.issueDateValue.setTag(null);
        this.deadlineValue.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.netTotalValue.setTag(null);
        this.bankAccountHeader.setTag(null);
        this.vatTotalValue.setTag(null);
        this.correctionReasonValue.setTag(null);
        this.descriptionValue.setTag(null);
        this.correctionReasonLabel.setTag(null);
        this.bankAccountDivider.setTag(null);
        // Stores this binding on the root view; invalidateAll then sets bit 0x4 so the first pass
        // writes every view. It comes last because the rebind it requests reads the fields
        // assigned above.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * mapBindings walks the view tree once and fills a 63-entry array using binding tags,
     * sViewsWithIds and sIncludes; the private constructor then casts each slot.
     */
    public InvoiceDetailBinding(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                63, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable final InvoiceViewModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the same lock that setModel uses means a model set
        // after this point leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final InvoiceViewModel viewModel = this.model;
        // 6 is 0x2 or 0x4, so either a new model or a full invalidation recomputes every value.
        long modelDirtyFlags = dirtyFlags & 6L;
        int correctiveDocumentVisibility;
        String issueDateText;
        String description;
        int bankAccountVisibility;
        String nipWithoutPrefix;
        String deadlineText;
        boolean isCorrection;
        String accountNumber;
        String nipPrefix;
        String buildingNumber;
        String flatNumber;
        String documentNumber;
        String name;
        String salesDateText;
        InvoiceBase invoice;
        int correctionVisibility;
        String paymentType;
        String city;
        String street;
        String postalCode;
        if (modelDirtyFlags != 0L) {
            // Only the resource id is held here; the string is resolved anew on each pass that
            // recomputes values.
            int noAccountPaymentTypeId = R.string.paymentTypeCash;
            if (viewModel != null) {
                invoice = viewModel.getInvoice();
                isCorrection = viewModel.isCorrective();
            } else {
                invoice = null;
                isCorrection = false;
            }
            if (modelDirtyFlags != 0L) {
                // Chooses which value branches below run. With a correction, 0x54150 adds bits
                // 0x10, 0x40, 0x100, 0x4000, 0x10000 and 0x40000, so the corrective block under
                // mask 0x44150 runs; otherwise 0x2A0A8 adds 0x8, 0x20, 0x80, 0x2000, 0x8000 and
                // 0x20000, so only the plain gross, VAT and net totals are formatted. Example:
                // isCorrection false leaves dirtyFlags & 0x44150 equal to 0.
                dirtyFlags |= isCorrection ? 344400L : 172200L;
            }
            String noAccountPaymentType = ResourceUtils.getResourceString(noAccountPaymentTypeId);
            Date issueDate;
            Payment payment;
            boolean correctiveDocument;
            Date truncatedSalesDate;
            // With no invoice, the dates, payment and description stay null and correctiveDocument
            // is false, so the corrective divider is hidden.
            if (invoice != null) {
                issueDate = invoice.getIssueDate();
                payment = invoice.Payment;
                description = invoice.Description;
                correctiveDocument = invoice.isCorrectiveDocument();
                truncatedSalesDate = invoice.getTruncatedSalesDate();
            } else {
                truncatedSalesDate = null;
                issueDate = null;
                payment = null;
                description = null;
                correctiveDocument = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= correctiveDocument ? 1024L : 512L;
            }
            // The correction labels follow the model's extIsCorrection().
            correctionVisibility = isCorrection ? View.VISIBLE : View.GONE;
            // Dates are formatted by the view model; without one, all three date texts stay null.
            if (viewModel != null) {
                issueDateText = viewModel.formatDate(issueDate);
                salesDateText = viewModel.formatDate(truncatedSalesDate);
            } else {
                salesDateText = null;
                issueDateText = null;
            }
            BankAccount account;
            CustomerSnapshot customer;
            Date deadline;
            // Bank account, payment type, customer, document number and deadline all come from the
            // invoice's Payment; a missing payment leaves them null.
            if (payment != null) {
                account = payment.BankAccount;
                paymentType = payment.PaymentType;
                customer = payment.Customer;
                documentNumber = payment.DocumentNumber;
                deadline = payment.Deadline;
            } else {
                paymentType = null;
                customer = null;
                documentNumber = null;
                deadline = null;
                account = null;
            }
            correctiveDocumentVisibility = correctiveDocument ? View.VISIBLE : View.GONE;
            accountNumber = account != null ? account.getAccountNumber() : null;
            // przy tym typie płatności sekcja rachunku bankowego jest ukryta
            boolean isNoAccountPayment;
            // A null payment type counts as not matching, so the bank account views stay visible.
            // Example: a payment type equal to the resolved paymentTypeCash string gives true, and
            // bankAccountVisibility becomes GONE.
            if (paymentType != null) {
                isNoAccountPayment = paymentType.equals(noAccountPaymentType);
            } else {
                isNoAccountPayment = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isNoAccountPayment ? 4096L : 2048L;
            }
            // The NIP is taken as a prefix and the remainder, which are written to two separate
            // views.
            if (customer != null) {
                name = customer.getName();
                flatNumber = customer.FlatNumber;
                street = customer.Street;
                city = customer.City;
                nipPrefix = customer.NipPrefix;
                nipWithoutPrefix = customer.getNipWithoutPrefix();
                buildingNumber = customer.BuildingNumber;
                postalCode = customer.PostalCode;
            } else {
                flatNumber = null;
                buildingNumber = null;
                street = null;
                postalCode = null;
                name = null;
                city = null;
                nipWithoutPrefix = null;
                nipPrefix = null;
            }
            deadlineText = viewModel != null ? viewModel.formatDate(deadline) : null;
            bankAccountVisibility = isNoAccountPayment ? View.GONE : View.VISIBLE;
        } else {
            city = null;
            buildingNumber = null;
            name = null;
            street = null;
            nipWithoutPrefix = null;
            invoice = null;
            nipPrefix = null;
            bankAccountVisibility = View.VISIBLE;
            correctionVisibility = View.VISIBLE;
            accountNumber = null;
            correctiveDocumentVisibility = View.VISIBLE;
            postalCode = null;
            deadlineText = null;
            isCorrection = false;
            issueDateText = null;
            paymentType = null;
            flatNumber = null;
            documentNumber = null;
            salesDateText = null;
            description = null;
        }
        String grossTotalText;
        // Bit 0x20000 is added only outside correction mode.
        if ((dirtyFlags & 0x20000L) != 0L) {
            BigDecimal grossTotal = invoice != null ? invoice.GrossTotal : null;
            if (viewModel != null) {
                grossTotalText = viewModel.formatAmount(grossTotal);
            } else {
                grossTotalText = null;
            }
        } else {
            grossTotalText = null;
        }
        String correctionReason;
        String currencyDifferenceGrossText;
        String currencyDifferenceVatText;
        String originalNumber;
        String currencyDifferenceNetText;
        // Mask 0x44150 gathers bits that are added only in correction mode, so this block runs
        // only when isCorrection is true.
        if ((dirtyFlags & 0x44150L) != 0L) {
            CorrectiveInvoice correctiveInvoice;
            if (invoice != null) {
                // Requires the invoice to be a CorrectiveInvoice whenever the view model reports a
                // correction; any other InvoiceBase subtype throws ClassCastException here.
                correctiveInvoice = (CorrectiveInvoice) invoice;
            } else {
                correctiveInvoice = null;
            }
            // Each following test reads one correction bit: 0x100 the reason, 0x40000 gross,
            // 0x4000 VAT, 0x10 the original number and 0x40 net. All are set together, so all five
            // values are computed.
            if ((dirtyFlags & 0x100L) != 0L && correctiveInvoice != null) {
                correctionReason = correctiveInvoice.CorrectionReasonText;
            } else {
                correctionReason = null;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                BigDecimal currencyDifferenceGrossTotal;
                if (correctiveInvoice != null) {
                    currencyDifferenceGrossTotal = correctiveInvoice.getCurrencyDifferenceGrossTotal();
                } else {
                    currencyDifferenceGrossTotal = null;
                }
                if (viewModel != null) {
                    currencyDifferenceGrossText = viewModel.formatAmount(currencyDifferenceGrossTotal);
                } else {
                    currencyDifferenceGrossText = null;
                }
            } else {
                currencyDifferenceGrossText = null;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                BigDecimal currencyDifferenceVatTotal = correctiveInvoice != null ? correctiveInvoice.CurrencyDifferenceVatTotal : null;
                if (viewModel != null) {
                    currencyDifferenceVatText = viewModel.formatAmount(currencyDifferenceVatTotal);
                } else {
                    currencyDifferenceVatText = null;
                }
            } else {
                currencyDifferenceVatText = null;
            }
            if ((dirtyFlags & 0x10L) != 0L && correctiveInvoice != null) {
                originalNumber = correctiveInvoice.OriginalNumber;
            } else {
                originalNumber = null;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                BigDecimal currencyDifferenceNetTotal = correctiveInvoice != null ? correctiveInvoice.getCurrencyDiffrenceNetTotal() : null;
                if (viewModel != null) {
                    currencyDifferenceNetText = viewModel.formatAmount(currencyDifferenceNetTotal);
                } else {
                    currencyDifferenceNetText = null;
                }
            } else {
                currencyDifferenceNetText = null;
            }
        } else {
            currencyDifferenceNetText = null;
            originalNumber = null;
            correctionReason = null;
            currencyDifferenceGrossText = null;
            currencyDifferenceVatText = null;
        }
        String vatTotalText;
        // Bit 0x2000, like 0x20 below, comes only from the non-correction bits.
        if ((dirtyFlags & 0x2000L) != 0L) {
            BigDecimal vatTotal = invoice != null ? invoice.VatTotal : null;
            if (viewModel != null) {
                vatTotalText = viewModel.formatAmount(vatTotal);
            } else {
                vatTotalText = null;
            }
        } else {
            vatTotalText = null;
        }
        String netTotalText;
        if ((dirtyFlags & 0x20L) != 0L) {
            BigDecimal netTotal = invoice != null ? invoice.getNetTotal() : null;
            if (viewModel != null) {
                netTotalText = viewModel.formatAmount(netTotal);
            } else {
                netTotalText = null;
            }
        } else {
            netTotalText = null;
        }
        // Same mask as modelDirtyFlags; bits 0x2 and 0x4 are untouched by the ORs above, so the
        // result is unchanged.
        long viewsDirtyFlags = dirtyFlags & 6L;
        String shownNetTotal;
        String shownCorrectionReason;
        String shownGrossTotal;
        String shownVatTotal;
        if (viewsDirtyFlags != 0L) {
            // Picks what the views show. Example: without a correction, the original number and
            // reason become empty strings and the totals use the plain gross, VAT and net texts;
            // with a correction, they use the reason, the original number and the currency
            // difference texts, which stay null if the view model is null.
            if (!isCorrection) {
                originalNumber = "";
            }
            shownNetTotal = isCorrection ? currencyDifferenceNetText : netTotalText;
            shownCorrectionReason = !isCorrection ? "" : correctionReason;
            shownGrossTotal = !isCorrection ? grossTotalText : currencyDifferenceGrossText;
            shownVatTotal = !isCorrection ? vatTotalText : currencyDifferenceVatText;
        } else {
            shownGrossTotal = null;
            shownNetTotal = null;
            shownVatTotal = null;
            shownCorrectionReason = null;
            originalNumber = null;
        }
        // Views are written only on a model change or full invalidation. Every text goes through
        // setTextOrDash, so null values are handed to it unchanged.
        if (viewsDirtyFlags != 0L) {
            TextViewBindings.setTextOrDash(this.grossTotalValue, shownGrossTotal);
            // The original number label and the correction reason value and label share
            // correctionVisibility.
            this.originalNumberLabel.setVisibility(correctionVisibility);
            this.correctiveDivider.setVisibility(correctiveDocumentVisibility);
            // The bank account value, label, header and divider share one visibility.
            this.bankAccountValue.setVisibility(bankAccountVisibility);
            TextViewBindings.setTextOrDash(this.bankAccountValue, accountNumber);
            this.bankAccountLabel.setVisibility(bankAccountVisibility);
            TextViewBindings.setTextOrDash(this.buildingNumberValue, buildingNumber);
            TextViewBindings.setTextOrDash(this.originalNumberValue, originalNumber);
            TextViewBindings.setTextOrDash(this.cityValue, city);
            TextViewBindings.setTextOrDash(this.nipPrefixValue, nipPrefix);
            TextViewBindings.setTextOrDash(this.customerNameValue, name);
            TextViewBindings.setTextOrDash(this.nipValue, nipWithoutPrefix);
            TextViewBindings.setTextOrDash(this.postalCodeValue, postalCode);
            TextViewBindings.setTextOrDash(this.streetValue, street);
            TextViewBindings.setTextOrDash(this.salesDateValue, salesDateText);
            TextViewBindings.setTextOrDash(this.documentNumberValue, documentNumber);
            TextViewBindings.setTextOrDash(this.flatNumberValue, flatNumber);
            TextViewBindings.setTextOrDash(this.paymentTypeValue, paymentType);
            TextViewBindings.setTextOrDash(this.issueDateValue, issueDateText);
            TextViewBindings.setTextOrDash(this.deadlineValue, deadlineText);
            TextViewBindings.setTextOrDash(this.netTotalValue, shownNetTotal);
            this.bankAccountHeader.setVisibility(bankAccountVisibility);
            TextViewBindings.setTextOrDash(this.vatTotalValue, shownVatTotal);
            this.correctionReasonValue.setVisibility(correctionVisibility);
            TextViewBindings.setTextOrDash(this.correctionReasonValue, shownCorrectionReason);
            TextViewBindings.setTextOrDash(this.descriptionValue, description);
            this.correctionReasonLabel.setVisibility(correctionVisibility);
            this.bankAccountDivider.setVisibility(bankAccountVisibility);
        }
        // Runs on every pass, even when this binding's own views are not rewritten, so pending
        // header changes are still applied.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    /**
     * Also reports pending work in the included header binding, not only this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 4 instead of OR-ing, so any pending 0x2 bit is dropped; 4 alone already recomputes
     * and rewrites every view. The header binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only id 13, the model, is accepted; other ids return false and leave the binding unchanged.
     * A value that is not an InvoiceViewModel throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((InvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so only setModel and invalidateAll trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
