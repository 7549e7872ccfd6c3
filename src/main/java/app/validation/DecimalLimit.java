package app.validation;

import java.math.BigDecimal;

import app.support.NumberHelper;
import app.ui.contract.DirtyBindable;

/**
 * Reads a control's value as a number; an empty control has none.
 */
class DecimalLimit {
    static BigDecimal valueOf(DirtyBindable view) {
        String text = view.getString();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return NumberHelper.toBigDecimal(view.getBindingValue());
    }

    static String format(BigDecimal limit) {
        return limit.stripTrailingZeros().toPlainString();
    }
}
