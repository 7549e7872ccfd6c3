/*
 * Checks three validators by feeding each a minimal DirtyBindable that returns only the given
 * text. It compares the ResultLevel each one returns and the error message it builds from its
 * bound or caption resource.
 */
package app.validation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.math.BigDecimal;

import app.generated.res.StringRes;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FieldValidatorsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moneyFieldRequiresAnAmountAboveItsMinimum() {
        // A zero minimum makes zero itself fail: only amounts strictly above it pass, and empty
        // text is an error here rather than skipped.
        MoneyField field = new MoneyField(context, BigDecimal.ZERO);
        assertEquals(ResultLevel.Error, field.validate(text("")));
        assertEquals(ResultLevel.Error, field.validate(text("-0.01")));
        assertEquals(ResultLevel.Error, field.validate(text("0")));
        assertEquals(ResultLevel.OK, field.validate(text("0.01")));
        assertEquals(ResultLevel.OK, field.validate(text("12.50")));
        assertEquals("The value must be greater than 0", field.getErrorMessage(null));
    }

    @Test
    public void boundValidatorsKeepTheLimitItselfAndLetAnEmptyFieldPass() {
        // Built with 10, this validator accepts 10 and empty text but rejects 10.5, so the limit
        // is allowed and bounds from above; its message says at most 10 and leaves out the caption
        // passed.
        DecimalMinValueValidator cap = new DecimalMinValueValidator(context, new BigDecimal("10"));
        assertEquals(ResultLevel.OK, cap.validate(text("10")));
        assertEquals(ResultLevel.Error, cap.validate(text("10.5")));
        assertEquals(ResultLevel.OK, cap.validate(text("")));
        // Built with 5, this one accepts 5 and rejects 4.99, so 5 is the lowest value allowed.
        DecimalMaxValueValidator floor = new DecimalMaxValueValidator(context, new BigDecimal("5"));
        assertEquals(ResultLevel.OK, floor.validate(text("5")));
        assertEquals(ResultLevel.Error, floor.validate(text("4.99")));
        assertEquals("The value must be at most 10", cap.getErrorMessage("caption"));
    }

    @Test
    public void dateFieldRequiresADateAndNamesItsCaption() {
        DateField field = new DateField(context, StringRes.requiredField);
        // A lone space fails like an empty field; a day.month.year string passes.
        assertEquals(ResultLevel.Error, field.validate(text(" ")));
        assertEquals(ResultLevel.OK, field.validate(text("17.12.2026")));
        assertEquals("Required field: enter a date", field.getErrorMessage(null));
    }

    /**
     * Only getString and getBindingValue carry the text; every other member is a no-op or a fixed
     * value, so no view is needed.
     */
    private static DirtyBindable text(String value) {
        return new DirtyBindable() {
            public void clearState() { }
            public Object getBindingValue() { return value; }
            public int getId() { return 0; }
            public String getString() { return value; }
            public String getStringId() { return "field"; }
            public boolean isDirty() { return false; }
            public void setDirty(boolean dirty) { }
            public void setReadonly(boolean readonly) { }
        };
    }
}
