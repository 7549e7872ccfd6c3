package app.validation;

import android.content.Context;

import java.math.BigDecimal;

import app.generated.res.StringRes;
import app.support.ComparisonOp;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * An amount that must be given and must be greater than minimum (a null minimum only requires
 * a value); the controls use it for a minimum of one smallest unit (0.01, 0.0001).
 */
public class MoneyField extends Validator {
    private final BigDecimal minimum;

    public MoneyField(Context context, BigDecimal minimum) {
        super(context);
        this.minimum = minimum;
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        BigDecimal value = DecimalLimit.valueOf(view);
        if (value == null) {
            return ResultLevel.Error;
        }
        if (minimum != null && value.compareTo(minimum) <= 0) {
            return ResultLevel.Error;
        }
        return ResultLevel.OK;
    }

    @Override
    public ComparisonOp getComparisonOp() {
        return ComparisonOp.isGreater;
    }

    @Override
    public String getErrorMessage(String caption) {
        if (minimum == null) {
            return getString(StringRes.requiredField);
        }
        return context.getString(StringRes.validationGreaterThan, DecimalLimit.format(minimum));
    }
}
