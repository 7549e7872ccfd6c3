package app.invoice;

import app.binding.BackgroundTask;
import app.api.CallSyncExecutor;
import app.activity.BaseApplication;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import res.R;

/**
 * Asks the server whether a customer's bank account is on the White Book (the tax office's list
 * of registered accounts of VAT payers) and warns when it is not.
 */
public class WhiteBookHelper {

    private final OpBaseActivity activity;
    private String lastCheckedKey;

    public WhiteBookHelper(OpBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Without force, the same NIP and account are checked only once. Customers that are not active
     * VAT payers are skipped unless forcedVat is set.
     */
    public void checkInWhiteBookAndFinish(boolean force, boolean forcedVat, CustomerSnapshot customer) {
        if (!forcedVat && customer.VatActiveTaxpayer_2 != VatActiveTaxpayer.Yes) return;

        final String key = customer.Nip + "|" + customer.BankAccountNumber;
        if (!force && key.equals(lastCheckedKey)) return;
        lastCheckedKey = key;

        final String customerId = customer.CustomerId == null ? null : String.valueOf(customer.CustomerId);
        activity.runInBackgroundQuietly(new BackgroundTask() {
            Boolean found;

            @Override
            public boolean execute() throws ApiException {
                found = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi()
                        .checkInWhiteBook(customerId, customer.Nip, customer.BankAccountNumber,
                                null, null, null, null));
                return true;
            }

            @Override
            public void onError(boolean success, ApiException e) {
                if (success && Boolean.FALSE.equals(found)) {
                    activity.showToastResId(R.string.whiteBookAccountNotFound);
                }
            }
        });
    }
}
