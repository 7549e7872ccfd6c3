/*
 * Checks a numeric control against an upper bound: a value equal to limit passes, so with limit
 * 100 the value 100 passes and 100.01 fails. Blank text yields no value from DecimalLimit.valueOf
 * and is accepted.
 */
package app.validation;

import android.content.Context;

import java.math.BigDecimal;

import app.generated.res.StringRes;
import app.support.ComparisonOp;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * Caps a numeric field: a value above limit fails (the controls add it for their maximum). An empty
 * field passes.
 */
public class DecimalMinValueValidator extends Validator {
    private final BigDecimal limit;

    public DecimalMinValueValidator(Context context, BigDecimal limit) {
        super(context);
        this.limit = limit;
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        BigDecimal value = DecimalLimit.valueOf(view);
        // compareTo ignores scale, so 100.00 against a limit of 100 also passes.
        if (value == null || value.compareTo(limit) <= 0) {
            return ResultLevel.OK;
        }
        return ResultLevel.Error;
    }

    @Override
    public ComparisonOp getComparisonOp() {
        return ComparisonOp.isLess;
    }

    @Override
    public String getErrorMessage(String caption) {
        // The limit prints without trailing zeros in plain notation: 100.00 strips to 1E+2, which
        // toPlainString writes as 100.
        return context.getString(StringRes.validationMaxValue, DecimalLimit.format(limit));
    }
}
