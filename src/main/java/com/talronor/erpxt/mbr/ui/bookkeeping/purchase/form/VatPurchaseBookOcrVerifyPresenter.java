package com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.controller.SyncEntityController;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

import retrofit2.Call;

/**
 * Presenter for the OCR verification form of a VAT purchase book entry: it loads the entry and
 * saves it as verified, with its totals summed from the lines.
 */
public class VatPurchaseBookOcrVerifyPresenter extends SyncEntityController<AddUpdateResponse> {

    public VATPurchaseBook book;

    public VatPurchaseBookOcrVerifyPresenter(EntityEditActivity activityParam) {
        super(activityParam);
        book = new VATPurchaseBook();
    }

    @Override
    protected void loadMainData() throws ApiException {
        book = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getAccountingBookApi().getVatPurchaseBook(entityId));
        bindEntity(book);
    }

    @Override
    protected void onPreSave() {
        super.onPreSave();
        book.onSave();
        book.OcrStatus = OcrStatus.Verified;
    }

    @Override
    protected Call<AddUpdateResponse> buildUpdateCall() {
        return BaseApplication.getSessionState().getAccountingBookApi().updateVatPurchaseBook(0, book);
    }
}
