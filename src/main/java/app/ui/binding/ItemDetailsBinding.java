/*
 * Binds the item details layout without data binding. inflate builds the view tree from the layout
 * resource, and bind resolves 31 child views by id, checking each for null in a fixed order inside
 * nested ifs. Only when every lookup succeeds does the innermost branch build the binding. Any
 * failure falls out of the nesting to a single throw that names the id whose lookup returned null.
 * The root RelativeLayout is held twice, as rootView and as headerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

/**
 * View binding for the item details layout.
 * <p>
 * Gives access to the spinners, input fields, buttons and expandable
 * sections of the layout.
 * </p>
 */
public final class ItemDetailsBinding implements ViewBinding
{
    /**
     * The inflated root. bind passes the same view again as headerLayout, so both fields point at
     * one RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The first of three OpSpinnerOnEditText controls. bind resolves unit, tax and currency in
     * that order before anything else.
     */
    @NonNull
    public final OpSpinnerOnEditText unitSpinner;

    @NonNull
    public final OpSpinnerOnEditText taxSpinner;

    @NonNull
    public final OpSpinnerOnEditText currencySpinner;

    /**
     * Not looked up by id: bind casts the root to RelativeLayout, so this is the same object that
     * rootView and getRoot return.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Numeric input for the quantity. Its wrapper is quantityLayout, and bind requires both.
     */
    @NonNull
    public final OpEditDecimal quantityField;

    @NonNull
    public final OpTextInputLayout quantityLayout;

    /**
     * Held as a plain View, so a view of any type under this id satisfies the lookup; separator
     * works the same way.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final OpEditText nameField;

    @NonNull
    public final OpTextInputLayout nameLayout;

    @NonNull
    public final OpEditText codeField;

    @NonNull
    public final OpTextInputLayout codeLayout;

    @NonNull
    public final OpEditText descriptionField;

    @NonNull
    public final OpTextInputLayout descriptionLayout;

    @NonNull
    public final OpEditDecimal priceField;

    @NonNull
    public final OpTextInputLayout priceLayout;

    /**
     * The only OpEditDecimalComma among the inputs; the quantity, price and total inputs are
     * OpEditDecimal.
     */
    @NonNull
    public final OpEditDecimalComma grossPriceField;

    /**
     * A required ImageButton. bind throws if the layout lacks it, so this field is never null on a
     * built binding.
     */
    @NonNull
    public final ImageButton removeButton;

    @NonNull
    public final OpTextInputLayout discountLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageButton expandButton;

    /**
     * An OpSpinner, not an OpSpinnerOnEditText like the three spinners resolved first.
     */
    @NonNull
    public final OpSpinner vatSpinner;

    @NonNull
    public final OpEditText vatField;

    @NonNull
    public final OpEditDecimal totalField;

    @NonNull
    public final OpTextInputLayout totalLayout;

    /**
     * Each expansion section is paired with the arrow image declared after it, and bind looks up
     * the section first, then its arrow.
     */
    @NonNull
    public final OpExpansionLayout detailsSection;

    @NonNull
    public final ImageView detailsArrow;

    @NonNull
    public final OpExpansionLayout notesSection;

    @NonNull
    public final ImageView notesArrow;

    @NonNull
    public final OpExpansionLayout attachmentsSection;

    @NonNull
    public final ImageView attachmentsArrow;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The last view resolved by bind, so it is reported missing only when every other child was
     * found.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The constructor only stores references.
     */
    private ItemDetailsBinding(@NonNull RelativeLayout rootView,
                               @NonNull OpSpinnerOnEditText unitSpinner,
                               @NonNull OpSpinnerOnEditText taxSpinner,
                               @NonNull OpSpinnerOnEditText currencySpinner,
                               @NonNull RelativeLayout headerLayout,
                               @NonNull OpEditDecimal quantityField,
                               @NonNull OpTextInputLayout quantityLayout,
                               @NonNull View divider,
                               @NonNull OpEditText nameField,
                               @NonNull OpTextInputLayout nameLayout,
                               @NonNull OpEditText codeField,
                               @NonNull OpTextInputLayout codeLayout,
                               @NonNull OpEditText descriptionField,
                               @NonNull OpTextInputLayout descriptionLayout,
                               @NonNull OpEditDecimal priceField,
                               @NonNull OpTextInputLayout priceLayout,
                               @NonNull OpEditDecimalComma grossPriceField,
                               @NonNull ImageButton removeButton,
                               @NonNull OpTextInputLayout discountLayout,
                               @NonNull View separator,
                               @NonNull ImageButton expandButton,
                               @NonNull OpSpinner vatSpinner,
                               @NonNull OpEditText vatField,
                               @NonNull OpEditDecimal totalField,
                               @NonNull OpTextInputLayout totalLayout,
                               @NonNull OpExpansionLayout detailsSection,
                               @NonNull ImageView detailsArrow,
                               @NonNull OpExpansionLayout notesSection,
                               @NonNull ImageView notesArrow,
                               @NonNull OpExpansionLayout attachmentsSection,
                               @NonNull ImageView attachmentsArrow,
                               @NonNull ScrollView scrollView,
                               @NonNull LinearLayout contentLayout)
    {
        // Plain reference assignments in declaration order. Nothing is validated here.
        this.rootView = rootView;
        this.unitSpinner = unitSpinner;
        this.taxSpinner = taxSpinner;
        this.currencySpinner = currencySpinner;
        this.headerLayout = headerLayout;
        this.quantityField = quantityField;
        this.quantityLayout = quantityLayout;
        this.divider = divider;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.codeField = codeField;
        this.codeLayout = codeLayout;
        this.descriptionField = descriptionField;
        this.descriptionLayout = descriptionLayout;
        this.priceField = priceField;
        this.priceLayout = priceLayout;
        this.grossPriceField = grossPriceField;
        this.removeButton = removeButton;
        this.discountLayout = discountLayout;
        this.separator = separator;
        this.expandButton = expandButton;
        this.vatSpinner = vatSpinner;
        this.vatField = vatField;
        this.totalField = totalField;
        this.totalLayout = totalLayout;
        this.detailsSection = detailsSection;
        this.detailsArrow = detailsArrow;
        this.notesSection = notesSection;
        this.notesArrow = notesArrow;
        this.attachmentsSection = attachmentsSection;
        this.attachmentsArrow = attachmentsArrow;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the RelativeLayout passed into bind, the same object that is exposed as
     * headerLayout.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflates the item details layout and binds it. The inflater never attaches the view itself;
     * when attachToParent is true, the root is added to parent afterwards. That step needs a
     * non-null parent, because addView on null throws NullPointerException.
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent)
    {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent while leaving attachment to the next step.
        View root = inflater.inflate(LayoutIds.itemDetails, parent, false);
        if (attachToParent)
        {
            // addView with no index appends the root after the parent's existing children.
            parent.addView(root);
        }
        // Binds the inflated root, never the parent, so the root cast in bind applies to the
        // layout's own top view.
        return bind(root);
    }

    /**
     * Resolves every required child of view in a fixed order and returns a binding only when all
     * of them are present. view must be a RelativeLayout, or the headerLayout cast throws
     * ClassCastException once the three spinners are found. A view of a different class under one
     * of these ids also fails with ClassCastException at its assignment, rather than with the
     * missing-view exception.
     */
    @NonNull
    public static ItemDetailsBinding bind(@NonNull View view)
    {
        // id is reassigned before every lookup and never after a failure, so when a null check
        // fails, the value left in id is exactly the id that could not be found. The throw at the
        // end depends on this order.
        int id = MiscResIds.unitSpinner;
        OpSpinnerOnEditText unitSpinner = ViewBindings.findChildViewById(view, id);
        if (unitSpinner != null)
        {
            // Each nested level adds one required view. The depth mirrors the lookup order, and
            // every closing brace below leads to the throw.
            id = MiscResIds.taxSpinner;
            OpSpinnerOnEditText taxSpinner = ViewBindings.findChildViewById(view, id);
            if (taxSpinner != null)
            {
                id = MiscResIds.currencySpinner;
                OpSpinnerOnEditText currencySpinner = ViewBindings.findChildViewById(view, id);
                if (currencySpinner != null)
                {
                    // findChildViewById searches only below view, so the root cannot be found by
                    // id and is cast directly instead. No null check is needed, because view is
                    // the caller's non-null argument.
                    RelativeLayout headerLayout = (RelativeLayout) view;
                    // The quantity field comes before its input layout. If both are missing, the
                    // error names the field, because lookups stop at the first null.
                    id = MiscResIds.quantityField;
                    OpEditDecimal quantityField = ViewBindings.findChildViewById(view, id);
                    if (quantityField != null)
                    {
                        // The wrapper layout is resolved separately from its field, and bind does
                        // not check how the two are nested.
                        id = MiscResIds.quantityLayout;
                        OpTextInputLayout quantityLayout = ViewBindings.findChildViewById(view, id);
                        if (quantityLayout != null)
                        {
                            id = MiscResIds.divider;
                            // A plain View lookup: the check only proves that some view carries
                            // the divider id, not what kind of view it is.
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null)
                            {
                                // Name, code and description each resolve the edit field first and
                                // then its OpTextInputLayout wrapper, giving three pairs in the
                                // same pattern.
                                id = MiscResIds.nameField;
                                OpEditText nameField = ViewBindings.findChildViewById(view, id);
                                if (nameField != null)
                                {
                                    id = MiscResIds.nameLayout;
                                    OpTextInputLayout nameLayout = ViewBindings.findChildViewById(view, id);
                                    if (nameLayout != null)
                                    {
                                        id = MiscResIds.codeField;
                                        OpEditText codeField = ViewBindings.findChildViewById(view, id);
                                        if (codeField != null)
                                        {
                                            id = MiscResIds.codeLayout;
                                            OpTextInputLayout codeLayout = ViewBindings.findChildViewById(view, id);
                                            if (codeLayout != null)
                                            {
                                                id = MiscResIds.descriptionField;
                                                OpEditText descriptionField = ViewBindings.findChildViewById(view, id);
                                                if (descriptionField != null)
                                                {
                                                    id = MiscResIds.descriptionLayout;
                                                    OpTextInputLayout descriptionLayout = ViewBindings.findChildViewById(view, id);
                                                    if (descriptionLayout != null)
                                                    {
                                                        // Price field and price layout follow the same
                                                        // field-then-layout pattern; no wrapper layout is
                                                        // looked up for the gross price field that follows.
                                                        id = MiscResIds.priceField;
                                                        OpEditDecimal priceField = ViewBindings.findChildViewById(view, id);
                                                        if (priceField != null)
                                                        {
                                                            id = MiscResIds.priceLayout;
                                                            OpTextInputLayout priceLayout = ViewBindings.findChildViewById(view, id);
                                                            if (priceLayout != null)
                                                            {
                                                                id = MiscResIds.grossPriceField;
                                                                // The assignment to OpEditDecimalComma checks the
                                                                // type, so a plain OpEditDecimal under this id fails
                                                                // with ClassCastException before the null check is
                                                                // reached.
                                                                OpEditDecimalComma grossPriceField = ViewBindings.findChildViewById(view, id);
                                                                if (grossPriceField != null)
                                                                {
                                                                    // The remove button is required like every other
                                                                    // view here. A layout without it makes bind throw
                                                                    // instead of leaving the field null.
                                                                    id = MiscResIds.removeButton;
                                                                    ImageButton removeButton = ViewBindings.findChildViewById(view, id);
                                                                    if (removeButton != null)
                                                                    {
                                                                        // Only the wrapper layout is bound for the discount,
                                                                        // with no separate edit field.
                                                                        id = MiscResIds.discountLayout;
                                                                        OpTextInputLayout discountLayout = ViewBindings.findChildViewById(view, id);
                                                                        if (discountLayout != null)
                                                                        {
                                                                            // Separator, like divider, is a plain View, and both
                                                                            // are required.
                                                                            id = MiscResIds.separator;
                                                                            View separator = ViewBindings.findChildViewById(view, id);
                                                                            if (separator != null)
                                                                            {
                                                                                // The expand button sits between the separator and
                                                                                // the VAT controls in the lookup order, which only
                                                                                // affects which id an error reports.
                                                                                id = MiscResIds.expandButton;
                                                                                ImageButton expandButton = ViewBindings.findChildViewById(view, id);
                                                                                if (expandButton != null)
                                                                                {
                                                                                    // VAT uses a plain OpSpinner plus an OpEditText,
                                                                                    // unlike the OpSpinnerOnEditText controls used for
                                                                                    // unit, tax and currency.
                                                                                    id = MiscResIds.vatSpinner;
                                                                                    OpSpinner vatSpinner = ViewBindings.findChildViewById(view, id);
                                                                                    if (vatSpinner != null)
                                                                                    {
                                                                                        id = MiscResIds.vatField;
                                                                                        OpEditText vatField = ViewBindings.findChildViewById(view, id);
                                                                                        if (vatField != null)
                                                                                        {
                                                                                            id = MiscResIds.totalField;
                                                                                            OpEditDecimal totalField = ViewBindings.findChildViewById(view, id);
                                                                                            if (totalField != null)
                                                                                            {
                                                                                                // The total layout is the last of the
                                                                                                // field-and-wrapper pairs.
                                                                                                id = MiscResIds.totalLayout;
                                                                                                OpTextInputLayout totalLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (totalLayout != null)
                                                                                                {
                                                                                                    // Three expansion sections follow, each checked
                                                                                                    // before its arrow, so a missing arrow is reported
                                                                                                    // only when its section is present.
                                                                                                    id = MiscResIds.detailsSection;
                                                                                                    OpExpansionLayout detailsSection = ViewBindings.findChildViewById(view, id);
                                                                                                    if (detailsSection != null)
                                                                                                    {
                                                                                                        // The arrow images are plain ImageView lookups; bind
                                                                                                        // does not tie them to their sections beyond the
                                                                                                        // order of the lookups.
                                                                                                        id = MiscResIds.detailsArrow;
                                                                                                        ImageView detailsArrow = ViewBindings.findChildViewById(view, id);
                                                                                                        if (detailsArrow != null)
                                                                                                        {
                                                                                                            id = MiscResIds.notesSection;
                                                                                                            OpExpansionLayout notesSection = ViewBindings.findChildViewById(view, id);
                                                                                                            if (notesSection != null)
                                                                                                            {
                                                                                                                id = MiscResIds.notesArrow;
                                                                                                                ImageView notesArrow = ViewBindings.findChildViewById(view, id);
                                                                                                                if (notesArrow != null)
                                                                                                                {
                                                                                                                    id = MiscResIds.attachmentsSection;
                                                                                                                    OpExpansionLayout attachmentsSection = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (attachmentsSection != null)
                                                                                                                    {
                                                                                                                        // The attachments arrow is reported missing only if
                                                                                                                        // attachmentsSection and every earlier view were
                                                                                                                        // found.
                                                                                                                        id = MiscResIds.attachmentsArrow;
                                                                                                                        ImageView attachmentsArrow = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (attachmentsArrow != null)
                                                                                                                        {
                                                                                                                            // The scroll view and content layout come last, so a
                                                                                                                            // failure here means all earlier views were found.
                                                                                                                            id = MiscResIds.scrollView;
                                                                                                                            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (scrollView != null)
                                                                                                                            {
                                                                                                                                // The content layout is looked up through the root
                                                                                                                                // like all the others, not through scrollView, so it
                                                                                                                                // only needs to sit somewhere below the root.
                                                                                                                                id = MiscResIds.contentLayout;
                                                                                                                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                // The final null check; passing it is the only way
                                                                                                                                // bind returns normally.
                                                                                                                                if (contentLayout != null)
                                                                                                                                {
                                                                                                                                    // The innermost branch, reached only when every
                                                                                                                                    // lookup succeeded. The root is cast to
                                                                                                                                    // RelativeLayout a second time here, and the first
                                                                                                                                    // cast's result goes in as headerLayout in the fifth
                                                                                                                                    // argument position.
                                                                                                                                    return new ItemDetailsBinding((RelativeLayout) view,
                                                                                                                                        unitSpinner, taxSpinner, currencySpinner,
                                                                                                                                        headerLayout, quantityField, quantityLayout,
                                                                                                                                        divider, nameField, nameLayout, codeField, codeLayout,
                                                                                                                                        descriptionField, descriptionLayout, priceField,
                                                                                                                                        priceLayout, grossPriceField, removeButton,
                                                                                                                                        discountLayout, separator, expandButton,
                                                                                                                                        vatSpinner, vatField, totalField, totalLayout,
                                                                                                                                        detailsSection, detailsArrow,
                                                                                                                                        notesSection, notesArrow,
                                                                                                                                        attachmentsSection, attachmentsArrow,
                                                                                                                                        scrollView, contentLayout);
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
                }
            }
        }
        // Every failed null check falls through the closing braces to this line. getResourceName
        // turns the stored id into a name of the form package:type/entry for the message, and it
        // throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
