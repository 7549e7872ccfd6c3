/*
 * Binds the decimal_entry layout, which has save and cancel buttons, a row that holds an
 * OpEditDecimal input, and a hint TextView. Inflating goes through bind, which looks up five IDs
 * in order and throws a NullPointerException that names the first one missing. The root is cast to
 * RelativeLayout, so bind must be given a root of that type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;

import resources4.R;

public final class DecimalEntryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button saveButton;

    /**
     * Filled from the amountCancelButton ID, not from cancelButton, so renaming the ID in the
     * layout means changing bind as well.
     */
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout amountRow;

    /**
     * Assigned from the lookup with an implicit cast to OpEditDecimal, so the view under
     * amountInput must be that type or a subclass.
     */
    @NonNull
    public final OpEditDecimal amountInput;

    @NonNull
    public final TextView hintText;

    private DecimalEntryBinding(@NonNull RelativeLayout rootView, @NonNull Button saveButton,
                                @NonNull Button cancelButton, @NonNull LinearLayout amountRow,
                                @NonNull OpEditDecimal amountInput, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.amountRow = amountRow;
        this.amountInput = amountInput;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static DecimalEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView is called separately when asked, which requires a non-null
     * parent in that case.
     */
    @NonNull
    public static DecimalEntryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.decimal_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks saveButton, amountCancelButton, amountRow, amountInput and hintText in that order. If
     * only hintText is absent, the first four lookups pass and the exception names hintText.
     */
    @NonNull
    public static DecimalEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The cancel button is looked up under the amount-specific ID.
            id = R.id.amountCancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.amountRow;
            LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
            if (amountRow == null) {
                break missingId;
            }

            id = R.id.amountInput;
            OpEditDecimal amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root is cast here, after every lookup has succeeded.
            return new DecimalEntryBinding((RelativeLayout) rootView, saveButton, cancelButton,
                    amountRow, amountInput, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
