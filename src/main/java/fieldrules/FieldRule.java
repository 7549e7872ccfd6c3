package fieldrules;

import android.content.Context;

import app.binding.Validators;
import app.resources4.ResourceIds;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.validation.Validator;

/**
 * The e-mail rule of a sign-in field: the text must be an e-mail address.
 */
public class FieldRule extends Validator {
    public FieldRule(Context context) {
        super(context, ResourceIds.invalid_email);
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        return Validators.isValidEmail(view.getString()) ? ResultLevel.OK : ResultLevel.Error;
    }
}
