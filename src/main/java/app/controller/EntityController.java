/*
 * Base for screens that edit one Entity and save it through a Retrofit call. detach picks an
 * update or a create from the entity Id, and subclasses supply the call through buildCreateCall or
 * buildUpdateCall, where null means nothing is saved. saveEntity runs prepareSave and the call
 * synchronously inside a BackgroundTask that the host runs, then afterSave routes the result to a
 * delayed or an immediate success or to the error path. The dirty flag is kept on the entity
 * itself, not on the controller.
 */
package app.controller;

import android.os.Handler;

import app.activity.AppLog;
import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.BookkeepingErrorMapper;
import app.dialog2.DialogUtils;
import app.ui.contract.EntityScreen;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.user.ApiExceptionType;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

import retrofit2.Call;

public abstract class EntityController<TAddUpdateResponse extends AddUpdateResponse> extends ValidatingController implements EntityScreen {

    /**
     * Set through setEntity, or directly by SyncEntityController.bindEntity; it is null until
     * then.
     */
    Entity entity;

    EntityController(EntityEditActivity host) {
        super(host);
    }

    @Override
    public boolean isEntityController() {
        return true;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    @Override
    public void bindField(String value, int tag) {
        getHost().highlightField(tag);
    }

    /**
     * The argument is stored as the entity's dirty flag; nothing happens while there is no entity.
     */
    @Override
    public void setBusy(boolean isDirty) {
        if (getEntity() != null) {
            AppLog.logDebug("setIsDirty: " + String.valueOf(isDirty));
            getEntity().setDirty(isDirty);
        }
    }

    /**
     * False when there is no entity; otherwise it reports the entity's dirty flag.
     */
    @Override
    public boolean isAvailable() {
        boolean result = entity != null && getEntity().isDirty();
        AppLog.logDebug("getIsDirty: " + String.valueOf(result));
        return result;
    }

    public void setEntity(Entity item) {
        this.entity = item;
        logWithClass("setNewOrGetItemDataFromServer: edited item was restored");
    }

    /**
     * An Id that is null or not above zero means a new entity: Id 0 goes to saveNewEntity and Id
     * 42 to saveExistingEntity. onPreSave runs before the choice, and an entity must already be
     * set.
     */
    @Override
    public void detach() {
        AppLog.logDebug("entityViewController saveItem");
        onPreSave();
        Integer id = getEntity().Id;
        if (id != null && id > 0) {
            saveExistingEntity();
        } else {
            saveNewEntity();
        }
    }

    /**
     * With the default null call this returns without saving and without any host callback.
     */
    public void saveNewEntity() {
        Call<TAddUpdateResponse> call = buildCreateCall();
        if(call == null)
            return;
        saveEntity(call, false);
    }

    protected Call<TAddUpdateResponse> buildCreateCall() {
        return null;
    }

    public void saveExistingEntity() {
        Call<TAddUpdateResponse> call = buildUpdateCall();
        if(call == null)
            return;
        saveEntity(call, true);
    }

    protected Call<TAddUpdateResponse> buildUpdateCall() {
        return null;
    }

    /**
     * Shows the error on the host, then calls showProgress.
     */
    private void handleSaveError(ApiException exception) {
		AppLog.logDebug("actionAfterSaveIfError");
        getHost().describeError(exception);
        getHost().showProgress();
    }

    /**
     * lockHeader reaches afterSave as isEditMode: true for an update, false for a create. execute
     * runs in the background, so prepareSave and the blocking call run off the calling thread, and
     * the response is kept in a field for onError.
     */
    private void saveEntity(final Call<TAddUpdateResponse> call, final boolean lockHeader) {
		getHost().showDialog(new BackgroundTask() {
			TAddUpdateResponse response;

			@Override
			public boolean execute() throws ApiException {
				prepareSave();
				response = CallSyncExecutor.executeSync(call);
				return true;
			}

			@Override
			public void onError(boolean success, ApiException exception) {
				// afterSave is not called for an AccessDenied exception.
				if (exception == null) {
					afterSave(success, response, null);
				} else if (exception.getExceptionType() != ApiExceptionType.AccessDenied) {
					afterSave(success, response, exception);
				}
			}
		});
    }

    // called in the background right before the save call is executed
    protected void prepareSave() throws ApiException {
    }

	/**
	 * A document error needs an exception that BookkeepingErrorMapper maps to an id above zero;
	 * the Id is then copied at once, the error is shown, and onSaveSuccess is posted after
	 * DialogUtils.LONG_DELAY. new Handler() binds to the calling thread's Looper. Without a
	 * document error, an update goes straight to onSaveSuccess.
	 */
	protected void afterSave(boolean isEditMode, TAddUpdateResponse response, ApiException exception) {
		AppLog.logDebug("doActionAfterSave");
		boolean isDocumentError =  exception != null && new BookkeepingErrorMapper().getErrorMessageId(exception) > 0;
		if (isDocumentError) {
			copyIdFromResponse(response);
			getHost().describeError(exception);
			Handler handler = new Handler();
			handler.postDelayed(() -> onSaveSuccessDelayed(response), DialogUtils.LONG_DELAY);
		} else if (isEditMode) {
			onSaveSuccess(response);
		} else {
			handleSaveError(exception);
		}
	}

	/**
	 * The posted lambda hands the response over as AddUpdateResponse, so it is cast back to the
	 * generic type here.
	 */
	private void onSaveSuccessDelayed(AddUpdateResponse response) {
		onSaveSuccess((TAddUpdateResponse)response);
	}

	protected void onSaveSuccess(TAddUpdateResponse response) {
        AppLog.logDebug("actionAfterSaveIfSuccess");
		copyIdFromResponse(response);
        onSaveFinished();
    }

	protected void onSaveFinished() {
		getHost().onDataReady();
		getHost().onSaveAction(true);
	}

	/**
	 * A null response leaves the entity's Id as it was.
	 */
	protected void copyIdFromResponse(TAddUpdateResponse response) {
		if (response == null) {
			return;
		}
		Entity entity = getEntity();
		if (entity != null)
			entity.Id = response.Id;
	}

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean validateField(String tag, int fieldStringId, Object oldVal, Object newVal) {
        return getHost().validateValue(tag, fieldStringId, oldVal, newVal);
    }

    /**
     * Narrows the host; a host that is not an EntityEditActivity throws ClassCastException here.
     */
    @Override
    protected EntityEditActivity getHost() {
        return (EntityEditActivity) host;
    }


    /**
     * tag and isError are not used; messId goes to bindField, which highlights the field keyed by
     * that id.
     */
    @Override
    public void showMessage(String tag, int messId, boolean isError) {
        bindField(tag, messId);
    }

}
