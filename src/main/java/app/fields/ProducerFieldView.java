package app.fields;

import android.content.Context;

import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.validation.Validator;

/**
 * Binds the producer field of a product to its controller: the producer is free text, tracked for
 * changes and checked only by the rules its control already has.
 */
public class ProducerFieldView extends Validator {
    public ProducerFieldView(Context context) {
        super(context);
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        return ResultLevel.OK;
    }
}
