/*
 * Requires a date field to be filled: any non-blank text passes whatever its form, and the message
 * names the field through captionResId rather than the control's caption.
 */
package app.validation;

import android.content.Context;

import app.generated.res.StringRes;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;

/**
 * A date that must be given; captionResId names the field in the message.
 */
public class DateField extends Validator {
    private final int captionResId;

    public DateField(Context context, int captionResId) {
        super(context);
        this.captionResId = captionResId;
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        String text = view.getString();
        // Null, empty or all-space text fails; the text is never parsed as a date.
        return text == null || text.trim().isEmpty() ? ResultLevel.Error : ResultLevel.OK;
    }

    @Override
    public String getErrorMessage(String caption) {
        return context.getString(StringRes.validationDateRequired, getString(captionResId));
    }
}
