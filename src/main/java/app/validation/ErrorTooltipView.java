package app.validation;

import app.support.ResultLevel;

/**
 * A control that validates itself with the validators added to it and shows the message of the
 * first one that fails. ValidatingController collects these under its root view.
 */
public interface ErrorTooltipView {
    /**
     * Called each time a controller registers the control.
     */
    void onDetached();

    /**
     * errorDisplayControl, when a View, shows the message; errorMessage replaces the validators'
     * own.
     */
    void addValidator(Validator validator, Object errorDisplayControl, String errorMessage);

    /**
     * Validates and, with showErrors, shows the result on the control.
     */
    ResultLevel validateAndShow(boolean showErrors);

    /**
     * Validates without showing anything; warnings pass.
     */
    boolean isValid();
}
