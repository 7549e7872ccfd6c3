package app.validation;

import android.content.Context;

import app.support.ComparisonOp;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * One rule a control checks on its value. Controls (ErrorTooltipView) keep a list of them and show
 * getErrorMessage or getWarningMessage of the first that fails. errorMessageResId, when not 0, is
 * the message shown on failure.
 */
public abstract class Validator {
    protected final Context context;
    protected final int errorMessageResId;

    public Validator(Context context) {
        this(context, 0);
    }

    public Validator(Context context, int errorMessageResId) {
        this.context = context;
        this.errorMessageResId = errorMessageResId;
    }

    public abstract ResultLevel validate(DirtyBindable view);

    /**
     * A control keeps at most one validator per bound operator (isLess, isGreater,
     * isGreaterOrEqual); a new one replaces the old.
     */
    public ComparisonOp getComparisonOp() {
        return ComparisonOp.other;
    }

    /**
     * A control validating one group runs only the validators of that group; all are in group 0
     * unless a subclass says otherwise.
     */
    public Integer getGroup() {
        return 0;
    }

    /**
     * caption is the control's own message, shown when the validator has none.
     */
    public String getErrorMessage(String caption) {
        if (errorMessageResId != 0) {
            return getString(errorMessageResId);
        }
        return caption;
    }

    public String getWarningMessage(String caption) {
        return getErrorMessage(caption);
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }
}
