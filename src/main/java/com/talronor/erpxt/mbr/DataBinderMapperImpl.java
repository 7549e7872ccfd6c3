/*
 * Resolves Android data binding objects for this module's layouts. A layout resource id is first
 * turned into a small index through the static layout table. getDataBinder then checks the root
 * view's tag against the tag string expected for that index and builds the matching binding class.
 * getLayoutId goes the other way, from a tag string to the layout resource id, and
 * convertBrIdToString turns a binding variable id into its name. Layouts absent from these tables
 * are not resolved here; collectDependencies hands back the mappers that cover them, and all
 * tables are filled once in static initializers and only read afterwards.
 */
package com.talronor.erpxt.mbr;

import app.generated.res.LayoutIds;

import app.ui.binding.AccountingOfficeAddressBinding;
import app.ui.binding.AccountingOfficeDetailsBinding;
import app.ui.binding.BankAccountItemBindingImpl;
import app.ui.binding.ButtonsTextBinding;
import app.ui.binding.CheckBoxItemBindingImpl;
import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.CompanyDetailsBindingImpl;
import app.ui.binding.CustomerItemBinding;
import app.ui.binding.DescriptionItemBindingImpl;
import app.ui.binding.DetailSummaryBinding;
import app.ui.binding.EmbeddedLoginBinding;
import app.ui.binding.ImageTextButtonsBinding;
import app.ui.binding.InvoiceDetailBinding;
import app.ui.binding.InvoiceFormBinding;
import app.ui.binding.KSeFDetailsBinding;
import app.ui.binding.LineDetailsBinding;
import app.ui.binding.LoginEmbeddedFrameBinding;
import app.ui.binding.PaymentTypeDefinitionBinding;
import app.ui.binding.PlaceholderFieldBindingImpl;
import app.ui.binding.ScrollableEditBindingImpl;
import app.ui.binding.SimpleButtonBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.SocialContributionsPaymentDetailsFragmentBinding;
import app.ui.binding.SummaryItemBindingImpl;
import app.ui.binding.SwitchDetailsBinding;
import app.ui.binding.TextBindingImpl;
import app.ui.binding.UserInfoBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables describe the same 27 layouts and must stay in step. layoutIds gives each resource
 * id its index. The switch in the single-view getDataBinder pairs that index with a tag and a
 * binding class. InnerLayoutIdLookup maps the same tag back to the resource id. Adding a layout
 * means an entry in each place; leaving one out makes that layout resolvable in one direction
 * only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the indices used in getDataBinder
    private static final SparseIntArray layoutIds = new SparseIntArray(27);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
        // getDataBinder treats 0 as not registered, so a layout stored with index 0 would never
        // get a binding. The initial capacity of 27 matches the entries below; a further put
        // simply grows the array.
        layoutIds.put(LayoutIds.ACCOUNTING_OFFICE_ADDRESSES, 1);
        layoutIds.put(LayoutIds.ACCOUNTING_OFFICE_CARD, 2);
        layoutIds.put(LayoutIds.ADD_NEW_LAYOUT, 3);
        layoutIds.put(LayoutIds.ADD_NEW_PRODUCT_LAYOUT, 4);
        layoutIds.put(LayoutIds.APPINFO_TALRONOR_CLIENT_DATA_FRAGMENT, 5);
        layoutIds.put(LayoutIds.APPINFO_FEEDBACK_EMAIL_FRAGMENT, 6);
        layoutIds.put(LayoutIds.CUSTOMER_LIST_ITEM, 7);
        layoutIds.put(LayoutIds.INVOICE_DETAILS_ACTIVITY, 8);
        layoutIds.put(LayoutIds.INVOICE_ITEM_DETAILS_ACTIVITY, 9);
        layoutIds.put(LayoutIds.JPK_V7_TEXT_INPUT, 10);
        layoutIds.put(LayoutIds.LIST_HEADER, 11);
        layoutIds.put(LayoutIds.LIST_HEADER_WITH_OPTION, 12);
        layoutIds.put(LayoutIds.LOGIN_BLOCK_FRAGMENT, 13);
        layoutIds.put(LayoutIds.LOGIN_ERROR_FRAGMENT, 14);
        layoutIds.put(LayoutIds.LOGIN_MAIN_FRAGMENT, 15);
        layoutIds.put(LayoutIds.MESSAGE_THREAD_ITEM, 16);
        layoutIds.put(LayoutIds.PAYMENT_LIST_ITEM, 17);
        layoutIds.put(LayoutIds.PAYMENT_TYPE_DETAILS_ACTIVITY, 18);
        layoutIds.put(LayoutIds.PRODUCT_LIST_ITEM, 19);
        layoutIds.put(LayoutIds.SOCIAL_CONTRIBUTIONS_PAYMENT_DETAILS_FRAGMENT, 20);
        layoutIds.put(LayoutIds.TAX_OFFICE_PAYMENT_DETAILS_FRAGMENT, 21);
        layoutIds.put(LayoutIds.TAX_PAYMENT_DETAILS_FRAGMENT, 22);
        layoutIds.put(LayoutIds.TAX_RETURN_PAYMENT_DETAILS_FRAGMENT, 23);
        layoutIds.put(LayoutIds.USER_BANK_ACCOUNT_FRAGMENT, 24);
        layoutIds.put(LayoutIds.USER_DATA_FRAGMENT, 25);
        layoutIds.put(LayoutIds.TALMEREN_ADDITIONAL_INFO_LAYOUT, 26);
        // 27 is the highest index and the highest case in the switch, so a new layout would take
        // 28 and need a case with that number.
        layoutIds.put(LayoutIds.TALMEREN_LIST_ITEM, 27);
    }

    /**
     * The list and both mapper instances are created anew on every call, so nothing is shared
     * between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the two mappers for layouts this module does not register itself: the data binding
        // library's base adapters and the com.talronor.erpxt.base module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talronor.erpxt.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not in
     * layoutIds. It throws when the layout is registered but the view has no tag, or has a tag
     * other than the one expected for that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a layout id not put in the static block, so any such
        // layout skips the tag checks and falls straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag names the layout the view was inflated from and is compared as an exact
            // string. For example, a list_header view tagged "layout/list_header_1" fails case
            // 11's check and raises IllegalArgumentException.
            final Object tag = view.getTag();
            // A missing tag is reported before the switch with a RuntimeException, while a present
            // but wrong tag is reported by the matching case with IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case number must match the index stored for its layout in the static block. The
            // binding class names do not follow the layout names: add_new_layout builds
            // SimpleButtonBinding and talmeren_list_item builds CheckableItemBindingImpl. Renaming
            // either side means updating both the tag string and the constructor here.
            switch(localizedLayoutId) {
                // Every case ends in either a return or a throw, so none falls through to the next
                // case.
                case  1: {
                    if ("layout/accounting_office_addresses_0".equals(tag)) {
                        return new AccountingOfficeAddressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for accounting_office_addresses is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/accounting_office_card_0".equals(tag)) {
                        return new AccountingOfficeDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for accounting_office_card is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/add_new_layout_0".equals(tag)) {
                        return new SimpleButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_new_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/add_new_product_layout_0".equals(tag)) {
                        return new ButtonsTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_new_product_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/appinfo_talronor_client_data_fragment_0".equals(tag)) {
                        return new UserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appinfo_talronor_client_data_fragment is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/appinfo_feedback_email_fragment_0".equals(tag)) {
                        return new ScrollableEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appinfo_feedback_email_fragment is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/customer_list_item_0".equals(tag)) {
                        return new CustomerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for customer_list_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/invoice_details_activity_0".equals(tag)) {
                        return new InvoiceDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invoice_details_activity is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/invoice_item_details_activity_0".equals(tag)) {
                        return new LineDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invoice_item_details_activity is invalid. Received: " + tag);
                }
                // The class is fixed per case and not derived from the tag: index 10,
                // jpk_v7_text_input, builds PlaceholderFieldBindingImpl.
                case  10: {
                    if ("layout/jpk_v7_text_input_0".equals(tag)) {
                        return new PlaceholderFieldBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for jpk_v7_text_input is invalid. Received: " + tag);
                }
                // Example: layoutId LayoutIds.LIST_HEADER yields index 11 from layoutIds, so this
                // case runs. It compares the tag with "layout/list_header_0" and, on a match,
                // returns a new TextBindingImpl built over the view with the given component.
                case  11: {
                    if ("layout/list_header_0".equals(tag)) {
                        return new TextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_header is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/list_header_with_option_0".equals(tag)) {
                        return new SingleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_header_with_option is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/login_block_fragment_0".equals(tag)) {
                        return new ImageTextButtonsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_block_fragment is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/login_error_fragment_0".equals(tag)) {
                        return new EmbeddedLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_error_fragment is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/login_main_fragment_0".equals(tag)) {
                        return new LoginEmbeddedFrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_main_fragment is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/message_thread_item_0".equals(tag)) {
                        return new DescriptionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_thread_item is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/payment_list_item_0".equals(tag)) {
                        return new SummaryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/payment_type_details_activity_0".equals(tag)) {
                        return new PaymentTypeDefinitionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_type_details_activity is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/product_list_item_0".equals(tag)) {
                        return new CheckBoxItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/social_contributions_payment_details_fragment_0".equals(tag)) {
                        return new SocialContributionsPaymentDetailsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_contributions_payment_details_fragment is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/tax_office_payment_details_fragment_0".equals(tag)) {
                        return new DetailSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tax_office_payment_details_fragment is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/tax_payment_details_fragment_0".equals(tag)) {
                        return new InvoiceFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tax_payment_details_fragment is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/tax_return_payment_details_fragment_0".equals(tag)) {
                        return new SwitchDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tax_return_payment_details_fragment is invalid. Received: " + tag);
                }
                // user_bank_account_fragment builds BankAccountItemBindingImpl, and the next
                // case's user_data_fragment builds CompanyDetailsBindingImpl. Swapping the
                // constructors between cases would still compile, so the pairing has to be checked
                // by hand.
                case  24: {
                    if ("layout/user_bank_account_fragment_0".equals(tag)) {
                        return new BankAccountItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_bank_account_fragment is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/user_data_fragment_0".equals(tag)) {
                        return new CompanyDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_data_fragment is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/talmeren_additional_info_layout_0".equals(tag)) {
                        return new KSeFDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for talmeren_additional_info_layout is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/talmeren_list_item_0".equals(tag)) {
                        return new CheckableItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for talmeren_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id that is not in layoutIds. A registered layout always has an
        // index from 1 to 27, each of which has a case, so the switch needs no default.
        return null;
    }

    /**
     * Multi-root variant, and it never returns a binding. For a null or empty array, or an
     * unregistered layout, it returns null at once. For a registered layout it only checks that
     * the first view carries a tag, throws if it does not, and otherwise also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Tested before views[0] is read, so an empty array returns null instead of raising
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the remaining views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: maps a tag string to its layout resource id and
     * answers 0 for a null tag or a tag it does not know.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, and unboxing that null into the int result
        // would throw NullPointerException, hence the test below. Example:
        // "layout/customer_list_item_0" gives LayoutIds.CUSTOMER_LIST_ITEM, while
        // "layout/customer_list_item_1" gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put. For example, 5 gives
        // "viewModel", while 6 gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Names of the binding variables by the ids the bindings notify.
     */
    private static class InnerBrLookup {
        /**
         * Keys are sparse: 0 to 5, 7 and 12 are present, so ids 6 and 8 to 11 have no name here.
         * The capacity of 8 equals the number of entries.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Id 0 carries the name _all, which data binding uses for a change notification
            // covering every property at once.
            sKeys.put(0, "_all");
            sKeys.put(1, "details");
            sKeys.put(2, "bankAccount");
            sKeys.put(3, "companyInfo");
            sKeys.put(4, "invoiceData");
            sKeys.put(5, "viewModel");
            sKeys.put(7, "value");
            sKeys.put(12, "userInfo");
        }
    }

    /**
     * Holds the same 27 tag strings that the switch in getDataBinder compares against. Each tag
     * maps to the LayoutIds constant that layoutIds maps to that case's index, so a tag spelled
     * differently here than in the switch would break the round trip from tag to layout and back.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 27 sets only the initial capacity. HashMap rounds it up to a 32-slot table with a resize
         * threshold of 24 at the default load factor of 0.75, so adding the 27 entries below
         * triggers one resize. This affects speed, not results.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

        static {
            sKeys.put("layout/accounting_office_addresses_0", LayoutIds.ACCOUNTING_OFFICE_ADDRESSES);
            sKeys.put("layout/accounting_office_card_0", LayoutIds.ACCOUNTING_OFFICE_CARD);
            sKeys.put("layout/add_new_layout_0", LayoutIds.ADD_NEW_LAYOUT);
            sKeys.put("layout/add_new_product_layout_0", LayoutIds.ADD_NEW_PRODUCT_LAYOUT);
            sKeys.put("layout/appinfo_talronor_client_data_fragment_0", LayoutIds.APPINFO_TALRONOR_CLIENT_DATA_FRAGMENT);
            sKeys.put("layout/appinfo_feedback_email_fragment_0", LayoutIds.APPINFO_FEEDBACK_EMAIL_FRAGMENT);
            sKeys.put("layout/customer_list_item_0", LayoutIds.CUSTOMER_LIST_ITEM);
            sKeys.put("layout/invoice_details_activity_0", LayoutIds.INVOICE_DETAILS_ACTIVITY);
            sKeys.put("layout/invoice_item_details_activity_0", LayoutIds.INVOICE_ITEM_DETAILS_ACTIVITY);
            sKeys.put("layout/jpk_v7_text_input_0", LayoutIds.JPK_V7_TEXT_INPUT);
            sKeys.put("layout/list_header_0", LayoutIds.LIST_HEADER);
            sKeys.put("layout/list_header_with_option_0", LayoutIds.LIST_HEADER_WITH_OPTION);
            sKeys.put("layout/login_block_fragment_0", LayoutIds.LOGIN_BLOCK_FRAGMENT);
            sKeys.put("layout/login_error_fragment_0", LayoutIds.LOGIN_ERROR_FRAGMENT);
            sKeys.put("layout/login_main_fragment_0", LayoutIds.LOGIN_MAIN_FRAGMENT);
            sKeys.put("layout/message_thread_item_0", LayoutIds.MESSAGE_THREAD_ITEM);
            sKeys.put("layout/payment_list_item_0", LayoutIds.PAYMENT_LIST_ITEM);
            sKeys.put("layout/payment_type_details_activity_0", LayoutIds.PAYMENT_TYPE_DETAILS_ACTIVITY);
            sKeys.put("layout/product_list_item_0", LayoutIds.PRODUCT_LIST_ITEM);
            sKeys.put("layout/social_contributions_payment_details_fragment_0", LayoutIds.SOCIAL_CONTRIBUTIONS_PAYMENT_DETAILS_FRAGMENT);
            sKeys.put("layout/tax_office_payment_details_fragment_0", LayoutIds.TAX_OFFICE_PAYMENT_DETAILS_FRAGMENT);
            sKeys.put("layout/tax_payment_details_fragment_0", LayoutIds.TAX_PAYMENT_DETAILS_FRAGMENT);
            sKeys.put("layout/tax_return_payment_details_fragment_0", LayoutIds.TAX_RETURN_PAYMENT_DETAILS_FRAGMENT);
            sKeys.put("layout/user_bank_account_fragment_0", LayoutIds.USER_BANK_ACCOUNT_FRAGMENT);
            sKeys.put("layout/user_data_fragment_0", LayoutIds.USER_DATA_FRAGMENT);
            sKeys.put("layout/talmeren_additional_info_layout_0", LayoutIds.TALMEREN_ADDITIONAL_INFO_LAYOUT);
            sKeys.put("layout/talmeren_list_item_0", LayoutIds.TALMEREN_LIST_ITEM);
        }
    }
}
