/*
 * Decides whether to ask the user to confirm a VAT status for customers whose NIP prefix is GB or
 * XI, judged against a configured Brexit date. checkCustomerStatus filters with
 * requiresBrexitCheck, compares the document date with that date and branches to the GB check or
 * the XI check. Each branch ends in callback.accepted, either directly or from a dialog answer or
 * a background result. The value is null when nothing is asked or the user declines, and otherwise
 * the status mapped from the confirmed answer. The host is cast to Activity for dialogs and, on
 * the XI path, to ApiResultView for product ids and screen state.
 */
package app.dialog2;

import android.app.Activity;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;

import java.util.Date;
import java.util.List;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.resources4.ResourceIds;
import app.session.AppState;
import app.support.AbstractResultCallback;
import app.ui.contract.ApiResultView;
import app.ui.contract.ToolbarScreen;
import dates.DateFormatter;

import retrofit2.Call;

public class BrexitVatChecker {

    private ToolbarScreen host;

    public BrexitVatChecker(ToolbarScreen host) {
        this.host = host;
    }

    /**
     * A static entry that only forwards to the given checker's showVatDialog.
     */
    static void proceed(BrexitVatChecker checker, boolean showVatAfterBrexitMessage, boolean showInvoiceWithVatMessage, int messageId, AbstractResultCallback callback) {
        checker.showVatDialog(showVatAfterBrexitMessage, showInvoiceWithVatMessage, messageId, callback);
    }

    private boolean isUkOrNorthernIreland(String nipPrefix) {
        return isGb(nipPrefix) || isXi(nipPrefix);
    }

    /**
     * Sends the status change in the background; its outcome is not reported to any callback.
     */
    private void changeGbCustomerStatus(Integer customerId) {
        host.showDialog(new BackgroundTask() {
            @Override
            public boolean execute() throws ApiException {
                CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().changeGbCustomersStatus(customerId));
                return true;
            }
        });
    }

    /**
     * Before Brexit only OutsideEU customers are asked, and after it only EU and TrilateralEU
     * ones; every other customer is accepted as null without a dialog.
     */
    private void checkEuCustomer(CustomerSnapshot customer, boolean afterBrexit, AbstractResultCallback<CustomerStatus> callback) {
        if (afterBrexit) {
            CustomerStatus status = customer.CustomerStatus_2;
            if (status != CustomerStatus.EU && status != CustomerStatus.TrilateralEU) {
                callback.accepted(null);
                return;
            }
        } else if (customer.CustomerStatus_2 != CustomerStatus.OutsideEU) {
            callback.accepted(null);
            return;
        }

        int VATMessage = afterBrexit
                ? ResourceIds.brexit_gb_eu_customer_message
                : ResourceIds.brexit_gb_outside_eu_customer_message;

        DialogUtils.showConfirmWithCancel((Activity) host, 0, VATMessage, ResourceIds.button_yes, ResourceIds.button_no, false, confirmed -> this.onDialogResult(afterBrexit, customer, callback, confirmed), false);
    }

    /**
     * A null or empty left side never matches, so a missing prefix counts as neither GB nor XI.
     */
    private boolean equalsNonEmpty(String left, String right) {
        if (left == null)
            return false;
        if (left.isEmpty())
            return false;
        return left.equals(right);
    }

    /**
     * Asks only after Brexit, then branches on the host's product ids. Null ids use the screen
     * state alone, an empty list asks only about an EU customer on a loaded screen, and any ids
     * trigger a server check of their product types.
     */
    private void checkXiCustomer(CustomerSnapshot customer, boolean afterBrexit, AbstractResultCallback<CustomerStatus> callback) {
        if (!afterBrexit) {
            callback.accepted(null);
            return;
        }

        ApiResultView v = (ApiResultView) host;
        List<Integer> ids = v.getIds();
        boolean isLoaded = v.isLoaded();
        boolean isEmptyScreen = v.isEmptyState();

        if (ids == null) {
            boolean showOSSMessage = isEmptyScreen && customer.CustomerStatus_2 == CustomerStatus.OutsideEU;
            boolean isEuCustomer = isLoaded && (customer.CustomerStatus_2 == CustomerStatus.EU || customer.CustomerStatus_2 == CustomerStatus.TrilateralEU);
            if (!isEuCustomer && !showOSSMessage) {
                callback.accepted(null);
                return;
            }
            int vatMessage = showOSSMessage ? ResourceIds.brexit_xi_outside_eu_customer_message : 0;
            // The two flags need different customer statuses, so at most one of them is true; with
            // neither, the method has already returned.
            int invoiceMessage = isEuCustomer ? ResourceIds.brexit_xi_eu_customer_message : vatMessage;
            showVatDialog(showOSSMessage, isEuCustomer, invoiceMessage, callback);
            return;
        }

        if (ids.size() == 0) {
            if (isLoaded && (customer.CustomerStatus_2 == CustomerStatus.EU || customer.CustomerStatus_2 == CustomerStatus.TrilateralEU)) {
                showVatDialog(false, true, ResourceIds.brexit_xi_eu_customer_message, callback);
            } else {
                callback.accepted(null);
            }
            return;
        }

        BackgroundTask bt = new BackgroundTask() {
            int answer = 0;
            @Override
            public boolean execute() throws ApiException {
                // Any failure is logged and returns false, which onFinished turns into accepting
                // null, so a failed lookup asks nothing.
                try {
                    Call<Integer> call = BaseApplication.getSessionState().getProductApi().checkProductTypes(ids);
                    answer = CallSyncExecutor.executeSync(call);
                } catch (Exception e) {
                    AppLog.logWithException("irelandQuestionForProductType: ", e);
                    return false;
                }
                return true;
            }

            @Override
            public void onFinished(boolean result) {
                if (!result) {
                    callback.accepted(null);
                    return;
                }
                // Traced: an OutsideEU customer is asked only for an answer of 1 or 3, and an EU
                // or TrilateralEU customer is asked when the screen is loaded or the answer is 2
                // or 3.
                boolean showVatAfterBrexitMessage = customer.CustomerStatus_2 == CustomerStatus.OutsideEU && (answer == 1 || answer == 3);
                boolean showInvoiceWithVatMessage = customer.CustomerStatus_2 == CustomerStatus.EU || customer.CustomerStatus_2 == CustomerStatus.TrilateralEU;
                showInvoiceWithVatMessage = showInvoiceWithVatMessage && (isLoaded || answer == 2 || answer == 3);

                if (!showVatAfterBrexitMessage && !showInvoiceWithVatMessage) {
                    callback.accepted(null);
                    return;
                }
                // Again at most one flag can be true, because the two require different statuses.
                int vatMessage = showVatAfterBrexitMessage ? ResourceIds.brexit_xi_outside_eu_customer_message : 0;
                int invoiceMessage = showInvoiceWithVatMessage ? ResourceIds.brexit_xi_eu_customer_message : vatMessage;
                showVatDialog(showVatAfterBrexitMessage, showInvoiceWithVatMessage, invoiceMessage, callback);
            }
        };
        host.showDialog(bt);
    }

    /**
     * The user's yes or no goes to resolveStatusAnswer, together with the flags that chose the
     * message.
     */
    private void showVatDialog(boolean showVatAfterBrexitMessage, boolean showInvoiceWithVatMessage, int messageId, AbstractResultCallback callback) {
        DialogUtils.showConfirmWithCancel((Activity) host, 0, messageId, ResourceIds.button_yes, ResourceIds.button_no, false, confirmed -> resolveStatusAnswer(showVatAfterBrexitMessage, showInvoiceWithVatMessage, callback, confirmed), false);
    }

    private static void resolveStatusAnswer(boolean showVatAfterBrexitMessage, boolean showInvoiceWithVatMessage, AbstractResultCallback callback, boolean confirmed) {
        CustomerStatus status = null;
        // A declined dialog yields null; on confirmation, the VAT-after-Brexit flag maps to EU and
        // the invoice-with-VAT flag maps to OutsideEU.
        if (confirmed) {
            if (showVatAfterBrexitMessage) status = CustomerStatus.EU;
            if (showInvoiceWithVatMessage) status = CustomerStatus.OutsideEU;
        }

        callback.accepted(status);
    }

    public void checkCustomerStatus(CustomerSnapshot customer, DocumentsType type, Date date, AbstractResultCallback<CustomerStatus> callback) {
        if (!requiresBrexitCheck(customer, type)) {
            callback.accepted(null);
            return;
        }
        Date brexitDate = AppState.getBrexitConfigDate();
        // afterBrexit compares the document date with the configured date and decides which
        // statuses each branch asks about.
        boolean afterBrexit = new DateFormatter().isAfter(date, brexitDate);
        if (isGb(customer.NipPrefix)) {
            checkEuCustomer(customer, afterBrexit, callback);
        } else if (isXi(customer.NipPrefix)) {
            checkXiCustomer(customer, afterBrexit, callback);
        } else {
            callback.accepted(null);
        }
    }

    private void onDialogResult(boolean afterBrexit, CustomerSnapshot customer, AbstractResultCallback callback, boolean confirmed) {
        CustomerStatus status = null;
        // Confirmed after Brexit, a stored customer with a positive id is also updated on the
        // server, and OutsideEU is returned; confirmed before Brexit, EU is returned.
        if (confirmed) {
            if (afterBrexit && customer.CustomerId.intValue() > 0)
                changeGbCustomerStatus(customer.CustomerId);
            status = afterBrexit ? CustomerStatus.OutsideEU : CustomerStatus.EU;
        }
        callback.accepted(status);
    }

    /**
     * An XI or GB customer with a set Brexit date needs the check on a null document type or on
     * any type that does not ignore Brexit. A null customer, any other prefix or an empty date
     * never needs it.
     */
    public boolean requiresBrexitCheck(CustomerSnapshot customer, DocumentsType type) {
        if (customer == null)
            return false;
        if (!isUkOrNorthernIreland(customer.NipPrefix))
            return false;

        Date brexitDate = AppState.getBrexitConfigDate();
        if (new DateFormatter().isEmpty(brexitDate))
            return false;

        if (type == null)
            return true;
        return !type.brexitIgnoreDocumentType();
    }

    private boolean isGb(String nipPrefix) {
        return equalsNonEmpty(nipPrefix, "GB");
    }

    private boolean isXi(String nipPrefix) {
        return equalsNonEmpty(nipPrefix, "XI");
    }
}
