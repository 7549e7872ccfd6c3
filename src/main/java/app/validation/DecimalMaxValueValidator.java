/*
 * Checks a numeric control against a lower bound: a value equal to limit passes, so with limit 0
 * the value 0 passes and -0.01 fails. Blank text yields no value from DecimalLimit.valueOf and is
 * accepted.
 */
package app.validation;

import android.content.Context;

import java.math.BigDecimal;

import app.generated.res.StringRes;
import app.support.ComparisonOp;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * Floors a numeric field: a value below limit fails (the controls add it for their minimum). An
 * empty field passes.
 */
public class DecimalMaxValueValidator extends Validator {
    private final BigDecimal limit;

    public DecimalMaxValueValidator(Context context, BigDecimal limit) {
        super(context);
        this.limit = limit;
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        BigDecimal value = DecimalLimit.valueOf(view);
        // compareTo ignores scale, so 0.00 against a limit of 0 also passes.
        if (value == null || value.compareTo(limit) >= 0) {
            return ResultLevel.OK;
        }
        return ResultLevel.Error;
    }

    @Override
    public ComparisonOp getComparisonOp() {
        return ComparisonOp.isGreaterOrEqual;
    }

    @Override
    public String getErrorMessage(String caption) {
        // The limit is shown in plain notation without trailing zeros: 5.00 prints as 5.
        return context.getString(StringRes.validationMinValue, DecimalLimit.format(limit));
    }
}
