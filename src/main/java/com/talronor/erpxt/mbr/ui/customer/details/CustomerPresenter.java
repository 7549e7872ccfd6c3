/*
 * Backs the customer edit screen through EditPresenter. loadItem fetches a customer by id with a
 * synchronous API call, and createNewItem starts an empty one. loadExtraData caches the payment
 * types for the screen, and buildSaveCall chooses add for a new customer and update otherwise.
 */
package com.talronor.erpxt.mbr.ui.customer.details;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.DocumentController;
import editing.EditPresenter;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads and saves the customer of the customer edit screen, with the payment types it offers.
 */
public class CustomerPresenter extends EditPresenter<Customer> {

    /**
     * Starts empty and is only replaced with a non-null list, so getPaymentTypes never returns
     * null.
     */
    private List<PaymentTypeDefinition> paymentTypes = new ArrayList<>();

    public CustomerPresenter(MbrCustomer_EditActivity host) {
        super(host);
    }

    @Override
    protected Customer loadItem(int id) throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCustomerApi().getById(id));
    }

    @Override
    protected Customer createNewItem() {
        return new Customer();
    }

    @Override
    protected void loadExtraData() throws ApiException {
        List<PaymentTypeDefinition> types = DocumentController.getPaymentTypes();
        // A null result from DocumentController becomes an empty list.
        paymentTypes = types != null ? types : new ArrayList<>();
    }

    @Override
    protected Call<AddUpdateResponse> buildSaveCall(Customer customer, boolean isNew) {
        return isNew
                ? BaseApplication.getSessionState().getCustomerApi().add(customer)
                : BaseApplication.getSessionState().getCustomerApi().update(0, customer);
    }

    public List<PaymentTypeDefinition> getPaymentTypes() {
        return paymentTypes;
    }
}
