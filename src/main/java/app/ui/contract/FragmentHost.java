/*
 * Extends ActivityHost with a fragment-like lifecycle: attaching to or inflating into a ViewGroup,
 * detaching, reloading, a busy flag, and receiving the error tooltip view and validator used for
 * checks.
 */
package app.ui.contract;

import android.view.ViewGroup;

import app.validation.ErrorTooltipView;
import app.validation.Validator;

public interface FragmentHost extends ActivityHost {
    boolean isResumed();

    boolean isEntityController();

    void setCallbacks(ErrorTooltipView tooltipView, Validator validator);

    void setBusy(boolean busy);

    boolean isCollapsed();

    String getTitle();

    boolean attachTo(ViewGroup container);

    void reload();

    boolean isAvailable();

    void inflateInto(ViewGroup container);

    void detach();
}
