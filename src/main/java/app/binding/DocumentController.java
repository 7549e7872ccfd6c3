/*
 * Gives screens access to customer, product, invoice, OCR, limit and print data from the server.
 * Static methods call CallSyncExecutor.executeSync directly and throw ApiException. Instance
 * methods pass a BackgroundTask to the activity's showDialog instead. Its execute does the call
 * and stores the result in a field of the task, and onFinished or onError then hands that result
 * to the callback. The loaders handle failure in different ways. Some deliver null or an empty
 * object, some call canceled, and some never call back. All invoice-type loaders share
 * executeInvoiceCall.
 */
package app.binding;

import app.api.CallSyncExecutor;
import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog2.DialogUtils;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;
import app.support.StringHelper;

import com.talronor.erpxt.base.model.ActiveVATPayer;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.CustomPrintSummary;
import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.KontrahentGusData;
import com.talronor.erpxt.base.model.MailContent;
import com.talronor.erpxt.base.model.OcrCategory;
import com.talronor.erpxt.base.model.OcrPackage;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.TaxExemptionReason;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.documentFile.DocumentAttachement;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;
import com.talronor.erpxt.base.model.invoice.AdvanceInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveAdvanceInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveFiscalReceipt;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectivePurchaseInvoice;
import com.talronor.erpxt.base.model.invoice.FiscalReceipt;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.PurchaseInvoice;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.user.ApiExceptionType;
import com.talronor.erpxt.base.model.user.UserMBRLimits;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DocumentController
{
    /**
     * The activity runs every task dialog. getActivity also reads it when executeInvoiceCall needs
     * resources for an error message.
     */
    private OpBaseActivity activity;

    public DocumentController(OpBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The server is asked for payment types matching "Inactive eq false", sorted by Name, and any
     * item still flagged Inactive is skipped here too. A null response returns null, not an empty
     * list, so callers must tell the two apart.
     */
    public static List<PaymentTypeDefinition> getPaymentTypes() throws ApiException {
        AppLog.logDebug("getPaymentTypes from CONTROLLER");
        List<PaymentTypeDefinition> fetched = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getPaymentTypeDefinitionApi().getSummary(null, "Inactive eq false", "Name", null, null));
        if (fetched == null) return null;
        List<PaymentTypeDefinition> list = new ArrayList<>();
        for (PaymentTypeDefinition paymentType : fetched) {
            if (paymentType.Inactive) continue;
            list.add(paymentType);
        }
        AppLog.logDebug("pt = " + list.size());
        return list;
    }

    /**
     * When VAT is disabled, an empty list is returned without any request. Otherwise a null
     * response gives null, and any other response is copied item by item into a new list.
     */
    public static List<TaxExemptionReason> getTaxExemptionReasons() throws ApiException {
        if (!FeatureChecker.isVatEnabled()) {
            return new ArrayList<>();
        }
        AppLog.logDebug("getTaxExemptionReasons from CONTROLLER");
        List<TaxExemptionReason> fetched = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getInvoiceApi().getTaxExemptionReasons());
        if (fetched == null) return null;
        List<TaxExemptionReason> list = new ArrayList<>();
        for (TaxExemptionReason reason : fetched) {
            list.add(reason);
        }
        AppLog.logDebug("ter = " + list.size());
        return list;
    }

    public static UserMBRLimits getMbrLimits() throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentConfirmationApi().getUserMbrLimits());
    }

    // Access-denied failures are not shown to the user.
    private <TInvoice extends InvoiceBase> void executeInvoiceCall(final Call<TInvoice> call, final ResultCallback<TInvoice> callback)
    {
        // execute counts success only when the result is non-null. On success, onError passes the
        // result to the callback. On failure, the callback is never called, and the outcome is
        // limited to the optional error dialog.
        activity.showDialog(new BackgroundTask() {
            TInvoice result;

            @Override
            public boolean execute() throws ApiException {
                result = CallSyncExecutor.executeSync(call);
                return result != null;
            }

            @Override
            public void onError(boolean success, ApiException error) {
                if (success) {
                    callback.accepted(result);
                } else if (error.getExceptionType() != ApiExceptionType.AccessDenied ) {
                    DialogUtils.showErrorCurrent(error.getUserFriendlyMessage(getActivity(DocumentController.this).getResources()));
                }
            }
        });
    }

    /**
     * The task is only built here, not shown, so the caller must run it, as
     * loadCustomPrintSummaries does. The filter quotes the type's toString value, so a type
     * printing as Receipt gives "Type eq 'Receipt'". execute reports success even for a null
     * result, so the callback may receive null. On failure the callback is not called.
     */
    public static BackgroundTask createCustomPrintTask(final CustomPrintType type, final ResultCallback<List<CustomPrintSummary>> callback) {
        return new BackgroundTask()
                {
                    List<CustomPrintSummary> result;

                    @Override
                    public boolean execute() throws ApiException {
                        String filter = "Type eq '" + type.toString() + "'";
                        result = CallSyncExecutor.executeSync(BaseApplication.getApiService().getCustomPrintSummary(filter));
                        return true;
                    }

                    @Override
                    public void onFinished(boolean success) {
                        if (success) {
                            callback.accepted(result);
                        }
                    }
                };
    }

    /**
     * The code goes to the customer API's getByNip lookup.
     */
    public static Customer getCustomerByCode(String code) throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().getByNip(code));
    }

    public static Customer getCustomerById(int id) throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().getById(id));
    }

    /**
     * The callback always receives a non-null object. A null response and a failed task both
     * produce a new, empty KontrahentGusData.
     */
    private void loadGusData(String nip, final AbstractResultCallback<KontrahentGusData> callback) {
        final Call<KontrahentGusData> call = BaseApplication.getSessionState().getRegistryApi().getGusData(nip);
        activity.showDialog(new BackgroundTask()
        {
            KontrahentGusData data;

            @Override
            public boolean execute() throws ApiException
            {
                data = CallSyncExecutor.executeSync(call);
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    if (data == null) {
                        data = new KontrahentGusData();
                    }
                    callback.accepted(data);
                } else {
                    callback.accepted(new KontrahentGusData());
                }
            }

        });
    }

    /**
     * These three OCR getters run synchronously. getOcrPackage is also used inside
     * checkOcrPackageLimit's task.
     */
    public static List<OcrCategory> getOcrCategories() throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getOcrCategoryApi().getAll());
    }

    public static OcrCategory getOcrCategory() throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getOcrCategoryApi().getDefault());
    }

    public static OcrPackage getOcrPackage() throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getOcrPackageApi().getPackageInfo());
    }

    /**
     * Any exception in execute is caught, logged with the product id and turned into failure.
     * onFinished then delivers null, so a failure and a missing product look the same to the
     * callback.
     */
    public void loadProduct(final int productId, final AbstractResultCallback<Product> callback) {
        activity.showDialog(new BackgroundTask() {
            Product result;

            @Override
            public boolean execute() throws ApiException {
                try {
                    result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getProductApi().getById(productId));
                } catch (Exception e) {
                    AppLog.logWithException("getProduct: " + productId, e);
                    return false;
                }

                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(result);
                } else {
                    callback.accepted(null);
                }
            }
        });
    }

    /**
     * Goes through executeInvoiceCall, so failures other than access denied show an error and the
     * callback is never called.
     */
    public void loadPurchaseInvoice(int purchaseInvoiceId, AbstractResultCallback<PurchaseInvoice> callback) {
        Call<PurchaseInvoice> call = BaseApplication.getSessionState().getPurchaseInvoiceApi().getById(purchaseInvoiceId);
        executeInvoiceCall(call, callback);
    }

    public void loadProducts(final int groupId, final AbstractResultCallback<List<Product>> callback) {
        // A group id of 0 returns at once, without a request and without calling the callback.
        if (groupId == 0) { return; };
        activity.showDialog(new BackgroundTask()
        {
            List<Product> result;

            @Override
            public boolean execute() throws ApiException
            {
                result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getProductApi().getProductsWithAvailableMagazineStatesFromDocument(groupId));
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                // A null result still counts as success and is passed on. On failure the callback
                // is not called.
                if (success) {
                    callback.accepted(result);
                }
            }

        });
    }

    /**
     * When unlimited is true, the callback gets true at once and no request is made. Otherwise the
     * limits are fetched and the callback gets the negation of youCanAdd, so true there means
     * nothing more can be added. On failure the callback is not called.
     */
    public void checkMbrLimit(final boolean unlimited, final AbstractResultCallback<Boolean> callback) {
        if (unlimited) {
            callback.accepted(true);
        } else {
            activity.showDialog(new BackgroundTask()
            {
                private UserMBRLimits limits;

                @Override
                public boolean execute() throws ApiException
                {
                    limits = DocumentController.getMbrLimits();
                    return true;
                }

                @Override
                public void onFinished(boolean success) {
                    if (success) {
                        // Only the non-unlimited branch reaches this task, so youCanAdd always
                        // receives false here.
                        callback.accepted(limits.youCanAdd(unlimited) == false);
                    }
                }
            });
        }
    }

    /**
     * The callback gets true when the package reports that nothing more can be added. On failure
     * the callback is not called.
     */
    public void checkOcrPackageLimit(final AbstractResultCallback<Boolean> callback) {
        activity.showDialog(new BackgroundTask()
        {
            private OcrPackage ocrPackage;

            @Override
            public boolean execute() throws ApiException
            {
                ocrPackage = getOcrPackage();
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(ocrPackage.youCanAdd() == false);
                }
            }
        });
    }

    /**
     * On success the result is passed on, even when null. On failure canceled is called instead of
     * accepted.
     */
    public void loadActiveVatPayer(final String nip, final AbstractResultCallback<ActiveVATPayer> callback)
    {
        activity.showDialog(new BackgroundTask()
        {
            ActiveVATPayer result;

            @Override
            public boolean execute() throws ApiException
            {
                result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().checkVatStatus(nip));
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(result);
                } else {
                    callback.canceled();
                }
            }

        });
    }

    public void loadAdvanceInvoice(int advanceInvoiceId, AbstractResultCallback<AdvanceInvoice> callback) {
        Call<AdvanceInvoice> call = BaseApplication.getSessionState().getAdvanceInvoiceApi().getById(advanceInvoiceId);
        executeInvoiceCall(call, callback);
    }

    /**
     * Exceptions are caught, logged with the file id and turned into failure. onFinished then
     * delivers null, so the callback gets null both for a failure and for a null response.
     */
    public void loadAttachmentFile(final int docFileId, final AbstractResultCallback<DocumentAttachement> callback) {
        activity.showDialog(new BackgroundTask() {
            DocumentAttachement result;

            @Override
            public boolean execute() throws ApiException {
                try {
                    result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().getAttachement(docFileId));
                } catch (Exception e) {
                    AppLog.logWithException("getAttachmentFile: " + docFileId, e);
                    return false;
                }

                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(result);
                } else {
                    callback.accepted(null);
                }
            }
        });
    }

    /**
     * Takes a plain ResultCallback, and executeInvoiceCall accepts it the same way as the other
     * invoice loaders.
     */
    public void loadCorrectiveAdvanceInvoice(int correctiveAdvanceInvoiceId, ResultCallback<CorrectiveAdvanceInvoice> callback) {
        Call<CorrectiveAdvanceInvoice> call = BaseApplication.getSessionState().getCorrectiveAdvanceInvoiceApi().getById(correctiveAdvanceInvoiceId);
        executeInvoiceCall(call, callback);
    }

    public void loadCorrectiveFiscalReceipt(int correctiveFiscalReceiptId, AbstractResultCallback<CorrectiveFiscalReceipt> callback) {
        Call<CorrectiveFiscalReceipt> call = BaseApplication.getSessionState().getCorrectiveFiscalReceiptApi().getById(correctiveFiscalReceiptId);
        executeInvoiceCall(call, callback);
    }

    public void loadCorrectiveInvoice(int correctiveInvoiceId, ResultCallback<CorrectiveInvoice> callback) {
        Call<CorrectiveInvoice> call = BaseApplication.getSessionState().getCorrectiveInvoiceApi().getById(correctiveInvoiceId);
        executeInvoiceCall(call, callback);
    }

    public void loadCorrectivePurchaseInvoice(int purchaseInvoiceId, AbstractResultCallback<CorrectivePurchaseInvoice> callback) {
        Call<CorrectivePurchaseInvoice> call = BaseApplication.getSessionState().getCorrectivePurchaseInvoiceApi().getById(purchaseInvoiceId);
        executeInvoiceCall(call, callback);
    }

    /**
     * Runs the task built by createCustomPrintTask, so the callback fires only on success.
     */
    public void loadCustomPrintSummaries(final CustomPrintType type, final ResultCallback<List<CustomPrintSummary>> callback) {
        BackgroundTask task = createCustomPrintTask(type, callback);
        activity.showDialog(task);
    }

    /**
     * A customer id of 0 delivers null at once, without any request. Otherwise exceptions are
     * logged and turned into failure, and failure also delivers null.
     */
    public void loadCustomer(final int customerId, final AbstractResultCallback<Customer> callback)
    {
        if (customerId == 0) {
            callback.accepted(null);
            return;
        } else {
            activity.showDialog(new BackgroundTask()
            {
                Customer result;

                @Override
                public boolean execute() throws ApiException
                {
                    try {
                        result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().getById(customerId));
                    } catch (Exception e) {
                        AppLog.logWithException("getCustomer: " + customerId, e);
                        return false;
                    }

                    return true;
                }

                @Override
                public void onFinished(boolean success) {
                    if (success) {
                        callback.accepted(result);
                    } else {
                        callback.accepted(null);
                    }
                }

            });
            return;
        }
    }

    /**
     * Null or empty input gives an empty KontrahentGusData without any request. Otherwise spaces
     * and hyphens are removed before StringHelper.cleanNumber, so "123-456 78 90" becomes
     * "1234567890" before that call.
     */
    public void lookupGusByNip(String nip, AbstractResultCallback<KontrahentGusData> callback) {
        if (nip == null || nip.isEmpty()) {
            callback.accepted(new KontrahentGusData());
        } else {
            nip = StringHelper.cleanNumber(nip.replace(" ", "").replace("-", ""));
            loadGusData(nip, callback);
        }
    }

    /**
     * On success the list, which may be null, is delivered. On failure canceled is called.
     */
    public void loadDocumentFiles(final Integer talmeRenId, final AbstractResultCallback<List<DocumentFileSummary>> callback) {
        activity.showDialog(new BackgroundTask()
        {
            List<DocumentFileSummary> result;

            @Override
            public boolean execute() throws ApiException
            {
                // talmeRenId must be non-null. For 42 the filter is "TalmeRenId eq 42", and results
                // are sorted by CreationDate.
                String filter = "TalmeRenId eq " + talmeRenId.toString();
                result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().getDocumentFileSummary(filter, "CreationDate"));
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(result);
                } else {
                    callback.canceled();
                }
            }
        });
    }

    public void loadFiscalReceipt(int fiscalReceiptId, AbstractResultCallback<FiscalReceipt> callback) {
        Call<FiscalReceipt> call = BaseApplication.getSessionState().getFiscalReceiptApi().getById(fiscalReceiptId);
        executeInvoiceCall(call, callback);
    }

    /**
     * Like the other invoice loaders, this relies on executeInvoiceCall's rules for null results
     * and access-denied errors.
     */
    public void loadInvoice(int invoiceId, final ResultCallback<Invoice> callback) {
        Call<Invoice> call = BaseApplication.getSessionState().getInvoiceApi().getById(invoiceId);
        executeInvoiceCall(call, callback);
    }

    /**
     * Both enums are converted with their toInteger helpers before the request. The mail content
     * is delivered only on success and may be null.
     */
    public void sendPrintByMail(final PrintDocumentType documentType, final CustomPrintType printType, final String toEmailAddress, final ResultCallback<MailContent> callback) {
        activity.showDialog(new BackgroundTask()
        {
            MailContent result;

            @Override
            public boolean execute() throws ApiException
            {
                result = CallSyncExecutor.executeSync(BaseApplication.getApiService().getMailWithPrintContent(PrintDocumentType.toInteger(documentType), CustomPrintType.toInteger(printType), toEmailAddress));
                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(result);
                }
            }

        });
    }

    /**
     * Lets the anonymous task in executeInvoiceCall reach the activity to get resources for error
     * messages.
     */
    static OpBaseActivity getActivity(final DocumentController controller) {
        return controller.activity;
    }
}
