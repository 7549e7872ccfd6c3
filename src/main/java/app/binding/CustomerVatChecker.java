/*
 * Reconciles a customer's stored VAT-taxpayer flag with the result of an active-VAT-payer lookup
 * for the customer's nip. checkVatStatus filters out non-internal snapshots and invalid numbers,
 * optionally loads the full Customer, and then fetchVatStatus queries the register.
 * resolveVatStatus turns the register answer and the current flag into a new flag, showing
 * warnings when they disagree. When a loaded customer's flag differs, it is updated and saved
 * through the customer API. The caller's callback receives the resulting flag, or the snapshot's
 * existing flag on every early exit or lookup failure.
 */
package app.binding;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.resources4.ResourceIds;
import app.support.AbstractResultCallback;
import app.support.StringHelper;

import com.talronor.erpxt.base.model.ActiveVATPayer;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import retrofit2.Call;

public class CustomerVatChecker {

    private boolean showWarnings;
    private OpBaseActivity activity;

    public CustomerVatChecker(OpBaseActivity activity, boolean showWarnings)
    {
        this.activity = activity;
        this.showWarnings = showWarnings;
    }


    /**
     * Only the digits of nip are sent to the lookup. customer is null when no full record was
     * loaded, and in that case nothing is saved.
     */
    private void fetchVatStatus(final CustomerSnapshot snapshot, final Customer customer,
                                final AbstractResultCallback<VatActiveTaxpayer> callback,
                                String nip) {

        new DocumentController(activity).loadActiveVatPayer(StringHelper.digitsOnly(nip), new AbstractResultCallback<ActiveVATPayer>() {
            @Override
            public void accepted(ActiveVATPayer activeVATPayer) {
                boolean customerFound = customer != null;
                VatActiveTaxpayer newValue = resolveVatStatus(activeVATPayer, snapshot);
                // Compares the resolved flag with the snapshot's flag to tell whether the register
                // result changed the document's value.
                boolean vatStatusChanged = snapshot.VatActiveTaxpayer_2 != newValue;

                if (customerFound) {
                    VatActiveTaxpayer customerValue = newValue;
                    // If the snapshot already matched, the customer record's own flag is checked
                    // separately, through a snapshot built from that customer.
                    if (!vatStatusChanged)
                        customerValue = resolveVatStatus(activeVATPayer, CustomerSnapshotFactory.create(customer));

                    // The record is saved only on a mismatch. It always receives newValue, the
                    // value resolved from the snapshot.
                    if (customer.VatActiveTaxpayer != customerValue) {
                        customer.VatActiveTaxpayer = newValue;
                        saveCustomer(customer);
                    }
                }

                callback.accepted(newValue);
            }

            @Override
            public void canceled() {
                // On a cancelled lookup an error is shown, and the caller still gets the unchanged
                // snapshot flag, so the flow can continue.
                showMessage(ResourceIds.vatStatusCheckFailed);
                callback.accepted(snapshot.VatActiveTaxpayer_2);
            }
        });
    }

    /**
     * A None or NIPError register answer keeps the current flag. Otherwise a Yes from the register
     * forces Yes, and any other answer forces No, but only when the card disagrees. The toast
     * warnings depend on showWarnings, while the error message is always shown.
     */
    private VatActiveTaxpayer resolveVatStatus(ActiveVATPayer activeVATPayer, CustomerSnapshot snapshot)
    {
        if (activeVATPayer == ActiveVATPayer.None || activeVATPayer == ActiveVATPayer.NIPError)
        {
            showMessage(ResourceIds.vatStatusCheckFailed);
            return snapshot.VatActiveTaxpayer_2;
        }

        // na karcie jest wybrane No = nie jest VAT, ale w rejestrze VAT jest czynnym podatnikiem VAT
        if (activeVATPayer == ActiveVATPayer.Yes) {
            if (snapshot.VatActiveTaxpayer_2 != VatActiveTaxpayer.Yes) {
                if (showWarnings)
                    showWarning(ResourceIds.activeVatPayerWarning);
                return VatActiveTaxpayer.Yes;
            }
        }

        // na karcie jest wybrane Yes = jest VAT , ale w rejestrze VAT NIE jest czynnym podatnikiem VAT
        if (activeVATPayer != ActiveVATPayer.Yes) {
            if (snapshot.VatActiveTaxpayer_2 == VatActiveTaxpayer.Yes) {
                if (showWarnings)
                    showWarning(ResourceIds.inactiveVatPayerWarning);
                return VatActiveTaxpayer.No;
            }
        }
        return snapshot.VatActiveTaxpayer_2;
    }

    private void showMessage(int resId)
    {
        activity.showError(resId);
    }
    private void showWarning(int resId)
    {
        activity.showToastResId(resId);
    }

    private void saveCustomer(Customer customer)
    {
        AppLog.logDebug("***** updateCustomer ****");

        // A null call from the customer API skips the save silently.
        Call call = BaseApplication.getSessionState().getCustomerApi().update(0, customer);
        if (call == null)
            return;
        activity.executeApiCall(call);
    }

    /**
     * The callback is answered synchronously for a null or non-internal snapshot (a null snapshot
     * yields null) and for a missing or invalid nip. Otherwise it is answered after the
     * asynchronous calls finish.
     */
    public void checkVatStatus(final CustomerSnapshot snapshot,
                               boolean fetchCustomer,
                               final AbstractResultCallback<VatActiveTaxpayer> callback)
    {
        if ((snapshot == null) || !snapshot.isInternal() )
        {
            callback.accepted(snapshot == null ? null : snapshot.VatActiveTaxpayer_2);
            return;
        }

        String nip = snapshot.Nip;
        if ( (nip == null) || nip.isEmpty() || !Validators.isValidTaxNumber(nip))
        {
            callback.accepted(snapshot.VatActiveTaxpayer_2);
            return;
        }

        // The customer is loaded only when the caller asks for it and the snapshot carries a
        // CustomerId.
        boolean loadCustomer = fetchCustomer && (snapshot.CustomerId != null);

        if (!loadCustomer)
        {
            fetchVatStatus(snapshot, null, callback, nip);
            return;
        }

        new DocumentController(activity).loadCustomer(snapshot.CustomerId, new AbstractResultCallback<Customer>() {
            @Override
            public void accepted(Customer customer) {
                // If no customer comes back, the register lookup is skipped and the snapshot flag
                // is returned.
                if (customer == null)
                {
                    callback.accepted(snapshot.VatActiveTaxpayer_2);
                    return;
                }
                fetchVatStatus(snapshot, customer, callback, nip);
            }
        });
    }

}
