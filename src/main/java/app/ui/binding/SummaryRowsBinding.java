/*
 * Binds an already inflated summary layout with a LinearLayout root. The root holds a divider,
 * four rows that each pair an ImageView with an OpTextView, and a trailing summary text. No
 * inflate method exists here, so the caller inflates the layout and passes its root to bind. bind
 * looks up the fourteen children in order: the divider, then each row's container, icon and label,
 * then the summary text. It throws with the first missing view's resource name, or returns a
 * binding holding all of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class SummaryRowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Each row is exposed as its own LinearLayout alongside its icon and label. All three are
     * found by searching from the root, not from the row view.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final OpTextView firstLabel;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final OpTextView secondLabel;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final OpTextView thirdLabel;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final OpTextView fourthLabel;

    /**
     * Plain TextView, unlike the OpTextView labels in the rows.
     */
    @NonNull
    public final TextView summaryText;

    /**
     * Arguments arrive grouped per row as container, icon, then label, matching both the field
     * order and the lookup order in bind. Same-typed neighbours such as two OpTextView labels
     * would still compile if swapped, so keep all three places aligned.
     */
    private SummaryRowsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout firstRow, @NonNull ImageView firstIcon,
            @NonNull OpTextView firstLabel, @NonNull LinearLayout secondRow,
            @NonNull ImageView secondIcon, @NonNull OpTextView secondLabel,
            @NonNull LinearLayout thirdRow, @NonNull ImageView thirdIcon,
            @NonNull OpTextView thirdLabel, @NonNull LinearLayout fourthRow,
            @NonNull ImageView fourthIcon, @NonNull OpTextView fourthLabel,
            @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.divider = divider;
        this.firstRow = firstRow;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryRowsBinding bind(@NonNull View rootView) {
        // The divider is checked first, so a layout missing both the divider and any row reports
        // the divider.
        int id = MiscResIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = MiscResIds.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
                // A row's icon is sought only after the row itself was found. A missing row stops
                // the chain before its icon and label are checked, so the error names the row.
                id = MiscResIds.firstIcon;
                ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                if (firstIcon != null) {
                    id = MiscResIds.firstLabel;
                    OpTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                    if (firstLabel != null) {
                        id = MiscResIds.secondRow;
                        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                        if (secondRow != null) {
                            id = MiscResIds.secondIcon;
                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                            if (secondIcon != null) {
                                id = MiscResIds.secondLabel;
                                OpTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                if (secondLabel != null) {
                                    // The third row repeats the container, icon, label pattern; id
                                    // keeps the current target so the failure path can name it.
                                    id = MiscResIds.thirdRow;
                                    LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdRow != null) {
                                        id = MiscResIds.thirdIcon;
                                        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdIcon != null) {
                                            id = MiscResIds.thirdLabel;
                                            OpTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdLabel != null) {
                                                // The fourth row is the last of the repeated groups;
                                                // only summaryText follows it.
                                                id = MiscResIds.fourthRow;
                                                LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
                                                if (fourthRow != null) {
                                                    id = MiscResIds.fourthIcon;
                                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthIcon != null) {
                                                        // Example: if every view up to the fourth icon
                                                        // exists but the fourth label does not, the lookup
                                                        // here returns null. The nested ifs then unwind
                                                        // without a return, and the exception names
                                                        // MiscResIds.fourthLabel.
                                                        id = MiscResIds.fourthLabel;
                                                        OpTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (fourthLabel != null) {
                                                            id = MiscResIds.summaryText;
                                                            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                                            if (summaryText != null) {
                                                                // Fifteen values are passed: the root cast to
                                                                // LinearLayout plus the fourteen found children. The
                                                                // cast throws ClassCastException for any other root
                                                                // type.
                                                                return new SummaryRowsBinding(
                                                                        (LinearLayout) rootView, divider,
                                                                        firstRow, firstIcon, firstLabel,
                                                                        secondRow, secondIcon, secondLabel,
                                                                        thirdRow, thirdIcon, thirdLabel,
                                                                        fourthRow, fourthIcon, fourthLabel,
                                                                        summaryText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The failure is signalled as
        // NullPointerException with a message, so callers that catch it must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
