/*
 * Saves an entity through a create or an update call, chosen by its Id, and runs that call inside
 * a background task shown by the subclass's progress view. save stores the entity and picks the
 * call, and executeCall runs it synchronously inside the task. onCallFinished then either copies
 * the returned Id onto the stored entity and calls onSaveSuccess, or hands the error to the
 * progress view. Subclasses supply the two calls, the view and the success step.
 */
package app.dialog2;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Entity;

import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.ui.contract.ActivityView;

import retrofit2.Call;

public abstract class BaseEntitySaver<TEntity extends Entity, TAddUpdateResponse extends AddUpdateResponse> {

    /**
     * Set by save and read through getEntity; it holds the last entity passed to save.
     */
    TEntity entity;

    public void save(TEntity entity) {
        this.entity = entity;
        // Example: an Id of 5 goes to update, while a null, 0 or negative Id goes to create.
        if (entity.Id != null && entity.Id > 0) {
            saveUpdate();
        } else {
            saveNew();
        }
    }

    private void saveNew() {
        final Call<TAddUpdateResponse> call = createCall();
        // A subclass that returns null skips the save, and neither the success step nor the error
        // step runs.
        if (call == null)
            return;
        executeCall(call);
    }

    private void saveUpdate() {
        final Call<TAddUpdateResponse> call = updateCall();
        if (call == null)
            return;
        executeCall(call);
    }

    protected void applyResponseId(TAddUpdateResponse response) {
        TEntity data = getEntity();
        if (data != null)
            data.Id = response.Id;
    }

    private void executeCall(Call<TAddUpdateResponse> call) {
        BackgroundTask bt = new BackgroundTask() {
            TAddUpdateResponse response;

            @Override
            public boolean execute() throws ApiException {
                // If executeSync throws, response is never assigned and stays null.
                response = CallSyncExecutor.executeSync(call);
                return true;
            }

            @Override
            public void onError(boolean result, ApiException error) {
                onCallFinished(result, response, error);
            }
        };
        getProgress().showDialog(bt);
    }

    protected void onError(ApiException error) {
        getProgress().describeError(error);
        getProgress().showProgress();
    }

    protected abstract void onSaveSuccess();

    protected void onCallFinished(boolean result, TAddUpdateResponse response, ApiException error) {
        if (result) {
            applyResponseId(response);
            onSaveSuccess();
        } else {
            onError(error);
        }
    }

    protected abstract ActivityView getProgress();

    protected TEntity getEntity() {
        return entity;
    }

    protected abstract Call<TAddUpdateResponse> createCall();

    protected abstract Call<TAddUpdateResponse> updateCall();
}
