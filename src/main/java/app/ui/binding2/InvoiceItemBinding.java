/*
 * Gives typed access to the views of the invoice_item layout: decimal and text edit fields with
 * their input layouts, a spinner, buttons, dividers, a scroll view and several containers. inflate
 * builds ColorIds.invoice_item without attaching it, optionally adds it to a parent, and passes
 * the new root to bind. bind casts the root to LinearLayout and looks up twenty-eight child views
 * by id in a fixed order, reassigning a single id variable before each lookup. The first null ends
 * the chain, and the method throws naming that id. The resulting object holds only final
 * references to the tree it was bound from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import app.resources4.ColorIds;
import app.resources4.StringIds;

/**
 * Constructed only through bind, since the constructor is private; every public field is non-null
 * once an instance exists.
 */
public final class InvoiceItemBinding implements ViewBinding {

    // ---------------------------------------------------------------------
    // 1. Fields
    // ---------------------------------------------------------------------
    private final LinearLayout rootLayout;

    /**
     * contentLayout and rootLayout refer to the same LinearLayout, because bind passes root for
     * both.
     */
    public final LinearLayout         contentLayout;
    public final RelativeLayout       invoiceItemLayout;
    public final OpButton             primaryButton;
    public final View                 separatorView;
    /**
     * The numeric fields differ in type: quantityEdit, netPriceEdit and totalEdit are
     * OpEditDecimal, priceEdit and discountEdit are OpEditText, and taxRateEdit is
     * OpEditDecimalComma. findChildViewById is generic and casts at the assignment. If a view's
     * class changes in the layout without a matching change to its field type, bind throws
     * ClassCastException.
     */
    public final OpEditDecimal        quantityEdit;
    public final OpTextInputLayout    quantityLayout;
    public final View                 firstDivider;
    public final View                 secondDivider;
    public final OpEditText           descriptionEdit;
    public final OpTextInputLayout    descriptionLayout;
    public final OpEditText           priceEdit;
    public final OpTextInputLayout    priceLayout;
    public final OpEditText           discountEdit;
    public final OpTextInputLayout    discountLayout;
    public final OpEditDecimal        netPriceEdit;
    public final OpTextInputLayout    netPriceLayout;
    public final OpEditDecimalComma   taxRateEdit;
    public final ImageButton          taxButton;
    public final OpTextInputLayout    taxLayout;
    public final View                 thirdDivider;
    public final ImageButton          removeButton;
    public final ScrollView           scrollView;
    /**
     * taxContainer is looked up with StringIds.item_tax_layout, the only id in bind without the
     * invoice_ prefix. The field name has no effect on which id is searched.
     */
    public final LinearLayout         taxContainer;
    public final OpSpinner            unitSpinner;
    public final OpEditText           commentEdit;
    public final OpEditDecimal        totalEdit;
    public final OpTextInputLayout    totalLayout;
    public final LinearLayout         extraLayout;
    public final LinearLayout         footerLayout;

    // ---------------------------------------------------------------------
    // 2. Constructor (private – used only from bind())
    // ---------------------------------------------------------------------
    private InvoiceItemBinding(
            LinearLayout rootLayout,
            LinearLayout contentLayout,
            RelativeLayout invoiceItemLayout,
            OpButton primaryButton,
            View separatorView,
            OpEditDecimal quantityEdit,
            OpTextInputLayout quantityLayout,
            View firstDivider,
            View secondDivider,
            OpEditText descriptionEdit,
            OpTextInputLayout descriptionLayout,
            OpEditText priceEdit,
            OpTextInputLayout priceLayout,
            OpEditText discountEdit,
            OpTextInputLayout discountLayout,
            OpEditDecimal netPriceEdit,
            OpTextInputLayout netPriceLayout,
            OpEditDecimalComma taxRateEdit,
            ImageButton taxButton,
            OpTextInputLayout taxLayout,
            View thirdDivider,
            ImageButton removeButton,
            ScrollView scrollView,
            LinearLayout taxContainer,
            OpSpinner unitSpinner,
            OpEditText commentEdit,
            OpEditDecimal totalEdit,
            OpTextInputLayout totalLayout,
            LinearLayout extraLayout,
            LinearLayout footerLayout) {

        // These are pure reference copies with no checks; non-null values are guaranteed by bind,
        // the only caller.
        this.rootLayout      = rootLayout;
        this.contentLayout   = contentLayout;
        this.invoiceItemLayout = invoiceItemLayout;
        this.primaryButton   = primaryButton;
        this.separatorView   = separatorView;

        this.quantityEdit    = quantityEdit;
        this.quantityLayout  = quantityLayout;

        this.firstDivider    = firstDivider;
        this.secondDivider   = secondDivider;

        this.descriptionEdit = descriptionEdit;
        this.descriptionLayout = descriptionLayout;

        this.priceEdit       = priceEdit;
        this.priceLayout     = priceLayout;

        this.discountEdit    = discountEdit;
        this.discountLayout  = discountLayout;

        this.netPriceEdit    = netPriceEdit;
        this.netPriceLayout  = netPriceLayout;

        this.taxRateEdit     = taxRateEdit;
        this.taxButton       = taxButton;
        this.taxLayout       = taxLayout;

        // Assignments follow the parameter order. Many parameters share the types View,
        // OpEditText, OpTextInputLayout or ImageButton, so a reordered argument in bind would
        // compile and silently bind the wrong view to a field.
        this.thirdDivider    = thirdDivider;
        this.removeButton    = removeButton;
        this.scrollView      = scrollView;
        this.taxContainer    = taxContainer;
        this.unitSpinner     = unitSpinner;
        this.commentEdit     = commentEdit;
        this.totalEdit       = totalEdit;
        this.totalLayout     = totalLayout;
        this.extraLayout     = extraLayout;
        this.footerLayout    = footerLayout;
    }

    /**
     * Returns the LinearLayout cast in bind; the covariant return type spares callers a cast.
     */
    @Override
    public LinearLayout getRoot() { return rootLayout; }

    // ---------------------------------------------------------------------
    // 3. bind(...)
    // ---------------------------------------------------------------------
    public static InvoiceItemBinding bind(View view) {
        // The cast comes first, so a root of another type throws ClassCastException before any
        // child lookup runs.
        LinearLayout root = (LinearLayout) view;

        // Each step sets id before its lookup, so on a null result id is left naming the missing
        // view. findChildViewById searches the children of view, so the root itself is never
        // matched.
        int id = StringIds.invoice_item_layout;
        RelativeLayout invoiceItemLayout = ViewBindings.findChildViewById(view, id);
        if (invoiceItemLayout != null) {

            // The button and separator are required like every other view. A null here leaves id
            // at this step's value and skips all later lookups.
            id = StringIds.invoice_primary_button;
            OpButton primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {

                id = StringIds.invoice_separator_view;
                View separatorView = ViewBindings.findChildViewById(view, id);
                if (separatorView != null) {

                    id = StringIds.invoice_quantity_edit;
                    // Example: if the layout had every earlier view but no quantityEdit, the chain
                    // stops here with id equal to StringIds.invoice_quantity_edit, and the
                    // remaining twenty-four lookups never run.
                    OpEditDecimal quantityEdit = ViewBindings.findChildViewById(view, id);
                    if (quantityEdit != null) {

                        // In every edit and input-layout pair (quantity, description, price,
                        // discount, net price, total), the edit field is looked up before its
                        // layout. When both are absent, the message names the edit field.
                        id = StringIds.invoice_quantity_layout;
                        OpTextInputLayout quantityLayout = ViewBindings.findChildViewById(view, id);
                        if (quantityLayout != null) {

                            id = StringIds.invoice_first_divider;
                            View firstDivider = ViewBindings.findChildViewById(view, id);
                            if (firstDivider != null) {

                                // The two dividers are typed as plain View, so any view class with
                                // these ids satisfies the lookup.
                                id = StringIds.invoice_second_divider;
                                View secondDivider = ViewBindings.findChildViewById(view, id);
                                if (secondDivider != null) {

                                    id = StringIds.invoice_description_edit;
                                    OpEditText descriptionEdit = ViewBindings.findChildViewById(view, id);
                                    if (descriptionEdit != null) {

                                        id = StringIds.invoice_description_layout;
                                        OpTextInputLayout descriptionLayout =
                                                ViewBindings.findChildViewById(view, id);
                                        if (descriptionLayout != null) {

                                            // Price and discount use OpEditText although the net
                                            // price and total use OpEditDecimal; the lookup
                                            // returns whatever type the assignment names.
                                            id = StringIds.invoice_price_edit;
                                            OpEditText priceEdit = ViewBindings.findChildViewById(view, id);
                                            if (priceEdit != null) {

                                                id = StringIds.invoice_price_layout;
                                                OpTextInputLayout priceLayout =
                                                        ViewBindings.findChildViewById(view, id);
                                                if (priceLayout != null) {

                                                    id = StringIds.invoice_discount_edit;
                                                    OpEditText discountEdit =
                                                            ViewBindings.findChildViewById(view, id);
                                                    if (discountEdit != null) {

                                                        id = StringIds.invoice_discount_layout;
                                                        OpTextInputLayout discountLayout =
                                                                ViewBindings.findChildViewById(view, id);
                                                        if (discountLayout != null) {

                                                            id = StringIds.invoice_net_price_edit;
                                                            OpEditDecimal netPriceEdit =
                                                                    ViewBindings.findChildViewById(view, id);
                                                            if (netPriceEdit != null) {

                                                                id = StringIds.invoice_net_price_layout;
                                                                OpTextInputLayout netPriceLayout =
                                                                        ViewBindings.findChildViewById(view, id);
                                                                if (netPriceLayout != null) {

                                                                    id = StringIds.invoice_tax_rate_edit;
                                                                    OpEditDecimalComma taxRateEdit =
                                                                            ViewBindings.findChildViewById(view, id);
                                                                    if (taxRateEdit != null) {

                                                                        // The tax views are checked in the order edit field,
                                                                        // button, input layout. If the layout lacks both the
                                                                        // button and the input layout, the error names
                                                                        // StringIds.invoice_tax_button.
                                                                        id = StringIds.invoice_tax_button;
                                                                        ImageButton taxButton =
                                                                                ViewBindings.findChildViewById(view, id);
                                                                        if (taxButton != null) {

                                                                            id = StringIds.invoice_tax_input_layout;
                                                                            OpTextInputLayout taxLayout =
                                                                                    ViewBindings.findChildViewById(view, id);
                                                                            if (taxLayout != null) {

                                                                                id = StringIds.invoice_third_divider;
                                                                                View thirdDivider =
                                                                                        ViewBindings.findChildViewById(view, id);
                                                                                if (thirdDivider != null) {

                                                                                    // removeButton and taxButton are both ImageButton,
                                                                                    // so their ids must stay distinct for each field to
                                                                                    // receive its own view.
                                                                                    id = StringIds.invoice_remove_button;
                                                                                    ImageButton removeButton =
                                                                                            ViewBindings.findChildViewById(view, id);
                                                                                    if (removeButton != null) {

                                                                                        // Views nested inside this ScrollView are still
                                                                                        // found by later lookups, because findViewById on
                                                                                        // each child of the root searches that child's whole
                                                                                        // subtree.
                                                                                        id = StringIds.invoice_scroll_view;
                                                                                        ScrollView scrollView =
                                                                                                ViewBindings.findChildViewById(view, id);
                                                                                        if (scrollView != null) {

                                                                                            id = StringIds.item_tax_layout;
                                                                                            LinearLayout taxContainer =
                                                                                                    ViewBindings.findChildViewById(view, id);
                                                                                            if (taxContainer != null) {

                                                                                                // The unit spinner and comment field follow the tax
                                                                                                // container; a missing container stops the chain
                                                                                                // before either is searched.
                                                                                                id = StringIds.invoice_unit_spinner;
                                                                                                OpSpinner unitSpinner =
                                                                                                        ViewBindings.findChildViewById(view, id);
                                                                                                if (unitSpinner != null) {

                                                                                                    id = StringIds.invoice_comment_edit;
                                                                                                    OpEditText commentEdit =
                                                                                                            ViewBindings.findChildViewById(view, id);
                                                                                                    if (commentEdit != null) {

                                                                                                        id = StringIds.invoice_total_edit;
                                                                                                        OpEditDecimal totalEdit =
                                                                                                                ViewBindings.findChildViewById(view, id);
                                                                                                        if (totalEdit != null) {

                                                                                                            id = StringIds.invoice_total_layout;
                                                                                                            OpTextInputLayout totalLayout =
                                                                                                                    ViewBindings.findChildViewById(view, id);
                                                                                                            if (totalLayout != null) {

                                                                                                                id = StringIds.invoice_extra_layout;
                                                                                                                LinearLayout extraLayout =
                                                                                                                        ViewBindings.findChildViewById(view, id);
                                                                                                                if (extraLayout != null) {

                                                                                                                    // footerLayout is the twenty-eighth and last lookup;
                                                                                                                    // the constructor runs only if it is found too.
                                                                                                                    id = StringIds.invoice_footer_layout;
                                                                                                                    LinearLayout footerLayout =
                                                                                                                            ViewBindings.findChildViewById(view, id);
                                                                                                                    if (footerLayout != null) {

                                                                                                                        // root fills two parameter slots, giving thirty
                                                                                                                        // arguments for twenty-eight looked-up views.
                                                                                                                        return new InvoiceItemBinding(
                                                                                                                                root,               // rootLayout
                                                                                                                                root,               // contentLayout
                                                                                                                                invoiceItemLayout,
                                                                                                                                primaryButton,
                                                                                                                                separatorView,
                                                                                                                                quantityEdit,
                                                                                                                                quantityLayout,
                                                                                                                                firstDivider,
                                                                                                                                secondDivider,
                                                                                                                                descriptionEdit,
                                                                                                                                descriptionLayout,
                                                                                                                                priceEdit,
                                                                                                                                priceLayout,
                                                                                                                                discountEdit,
                                                                                                                                discountLayout,
                                                                                                                                netPriceEdit,
                                                                                                                                netPriceLayout,
                                                                                                                                taxRateEdit,
                                                                                                                                taxButton,
                                                                                                                                taxLayout,
                                                                                                                                thirdDivider,
                                                                                                                                removeButton,
                                                                                                                                scrollView,
                                                                                                                                taxContainer,
                                                                                                                                unitSpinner,
                                                                                                                                commentEdit,
                                                                                                                                totalEdit,
                                                                                                                                totalLayout,
                                                                                                                                extraLayout,
                                                                                                                                footerLayout
                                                                                                                        );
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

        // Reached on the first null lookup. getResourceName resolves id to its package:type/entry
        // form. For example, a missing footer gives a message naming the resource behind
        // StringIds.invoice_footer_layout. An id that is not a valid resource makes
        // getResourceName throw Resources.NotFoundException instead.
        String resName = view.getResources().getResourceName(id);
        // Throwing instead of returning null guarantees that callers receive either every view or
        // no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // ---------------------------------------------------------------------
    // 4. inflate(...)
    // ---------------------------------------------------------------------
    public static InvoiceItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {

        // attachToRoot is false so the call returns the inflated LinearLayout itself rather than
        // parent, which is what bind expects. parent, when given, only supplies layout parameters
        // here.
        View root = inflater.inflate(ColorIds.invoice_item, parent, false);
        // attachTo true needs a non-null parent for addView; with false, parent may be null and
        // the root stays detached.
        if (attachTo) parent.addView(root);
        // bind runs after addView, so if a required view is missing, the root has already been
        // added to parent when attachTo is true.
        return bind(root);
    }
}
