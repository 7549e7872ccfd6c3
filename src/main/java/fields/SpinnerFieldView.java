package fields;

import android.content.Context;

import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.validation.Validator;

/**
 * Binds a field picked from a list (a spinner) to its controller: the field is tracked for
 * changes and validated by the rules its control already has; this adds no rule of its own.
 */
public class SpinnerFieldView extends Validator {
    public SpinnerFieldView(Context context) {
        super(context);
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        return ResultLevel.OK;
    }
}
