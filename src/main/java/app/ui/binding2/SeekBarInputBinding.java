/*
 * Binds the seek_bar_input layout, which has an OpButton, an image, a TextInputEditText inside a
 * RelativeLayout, a SeekBar in a slider row, and a preview area with a value text, two side icons
 * and a caption. Both inflate overloads go through bind. bind checks eleven IDs in order and
 * throws a NullPointerException naming the first one absent. The root is cast to LinearLayout and
 * returned from getRoot with that type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.google.android.material.textfield.TextInputEditText;

import resources4.R;

/**
 * Holds references only; the slider, input and preview views keep no link to each other through
 * this class.
 */
public final class SeekBarInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OpButton actionButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * Its type is the Material TextInputEditText; a plain EditText under the same ID would fail
     * the cast made when the lookup result is assigned.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final RelativeLayout inputLayout;

    /**
     * Found under sizeSeekBar; its range and listeners come from the layout or from callers, not
     * from this class.
     */
    @NonNull
    public final SeekBar sizeSeekBar;

    @NonNull
    public final LinearLayout sliderRow;

    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Filled from the labelText ID, not from captionText, so the field name and the layout ID do
     * not match.
     */
    @NonNull
    public final TextView captionText;

    private SeekBarInputBinding(@NonNull LinearLayout rootView, @NonNull OpButton actionButton,
                                @NonNull ImageView iconImage, @NonNull TextInputEditText inputField,
                                @NonNull RelativeLayout inputLayout,
                                @NonNull SeekBar sizeSeekBar, @NonNull LinearLayout sliderRow,
                                @NonNull RelativeLayout previewLayout, @NonNull TextView valueText,
                                @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
                                @NonNull TextView captionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.sizeSeekBar = sizeSeekBar;
        this.sliderRow = sliderRow;
        this.previewLayout = previewLayout;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.captionText = captionText;
    }

    /**
     * Returns the root LinearLayout that was given to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached.
     */
    @NonNull
    public static SeekBarInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes false for attach, and the view is added to parent afterwards when
     * attachToParent is true; in that case parent must be non-null.
     */
    @NonNull
    public static SeekBarInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.seek_bar_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from actionButton to labelText. If only the two side icons are missing, the
     * exception names leftIcon, because it is checked before rightIcon.
     */
    @NonNull
    public static SeekBarInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.actionButton;
            OpButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The text field is checked before its RelativeLayout container, so a layout that
            // lacks both reports inputField.
            id = R.id.inputField;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // The slider is checked before its row.
            id = R.id.sizeSeekBar;
            SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (sizeSeekBar == null) {
                break missingId;
            }

            id = R.id.sliderRow;
            LinearLayout sliderRow = ViewBindings.findChildViewById(rootView, id);
            if (sliderRow == null) {
                break missingId;
            }

            id = R.id.previewLayout;
            RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The caption is the last check, and it reads the labelText ID.
            id = R.id.labelText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout fails after all
            // eleven lookups have succeeded.
            return new SeekBarInputBinding((LinearLayout) rootView, actionButton,
                    iconImage, inputField, inputLayout, sizeSeekBar, sliderRow, previewLayout,
                    valueText, leftIcon, rightIcon, captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
