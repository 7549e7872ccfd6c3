package editing;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Entity;

import app.validation.ErrorTooltipView;
import app.validation.Validator;
import retrofit2.Call;

/**
 * Holds the item an edit screen works on: loads it (or creates a new one), saves it and tells the
 * screen which control changed. Subclasses supply the server calls.
 */
public abstract class EditPresenter<T extends Entity> {

    protected final EditBaseActivity<T> host;
    private T item;

    protected EditPresenter(EditBaseActivity<T> host) {
        this.host = host;
    }

    /** Runs on a worker thread. */
    protected abstract T loadItem(int id) throws ApiException;

    protected abstract T createNewItem();

    /** Runs on a worker thread after the item was loaded or created; for lookup lists. */
    protected void loadExtraData() throws ApiException {
    }

    protected abstract Call<AddUpdateResponse> buildSaveCall(T item, boolean isNew);

    public T getItem() {
        return item;
    }

    void setItem(T item) {
        this.item = item;
    }

    /**
     * A bound field changed; the screen reacts by the id of the control that holds it.
     */
    public void updateField(String name, int controlId) {
        host.onValueChangedOnView(controlId);
    }

    /**
     * The control shows the validator's message in its input layout.
     */
    public void bindValidator(ErrorTooltipView field, Validator validator) {
        field.addValidator(validator, null, null);
    }
}
