package app.validation;

import android.content.Context;

import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * Binds a free-text field to its controller: the field is tracked for changes and validated by the
 * rules its control already has; this adds no rule of its own.
 */
public class EditableFieldView extends Validator {
    public EditableFieldView(Context context) {
        super(context);
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        return ResultLevel.OK;
    }
}
