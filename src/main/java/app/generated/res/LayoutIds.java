/*
 * Holds layout resource ids in public static int fields, each set from R.layout when the class is
 * first loaded, for code that reads the ids through these names rather than from R. Many layouts
 * appear under two names, an upper-case one and a camel-case or snake-case one, that hold the same
 * id. Because the fields are not final, an assignment changes only that one field: its alias keeps
 * the value from R. The two getters read their backing field at call time, so they follow any such
 * assignment.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

/**
 * Layout ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class LayoutIds {
    public static int ACCOUNTING_OFFICE_ADDRESSES = R.layout.accounting_office_addresses;
    /**
     * Same id as accountingOfficeCard further down, since both read
     * R.layout.accounting_office_card; assigning one leaves the other unchanged.
     */
    public static int ACCOUNTING_OFFICE_CARD = R.layout.accounting_office_card;
    /**
     * Also held by buttonLabelBase, so code reading either name inflates add_new_layout.
     */
    public static int ADD_NEW_LAYOUT = R.layout.add_new_layout;
    public static int ADD_NEW_PRODUCT_LAYOUT = R.layout.add_new_product_layout;
    /**
     * Also held by edit_text_input, which therefore names the feedback email fragment layout.
     */
    public static int APPINFO_FEEDBACK_EMAIL_FRAGMENT = R.layout.appinfo_feedback_email_fragment;
    /**
     * Also held by appInfoFragment.
     */
    public static int APPINFO_TALRONOR_CLIENT_DATA_FRAGMENT = R.layout.appinfo_talronor_client_data_fragment;
    public static int CUSTOMER_LIST_ITEM = R.layout.customer_list_item;
    public static int INVOICE_DETAILS_ACTIVITY = R.layout.invoice_details_activity;
    public static int INVOICE_ITEM_DETAILS_ACTIVITY = R.layout.invoice_item_details_activity;
    public static int JPK_V7_TEXT_INPUT = R.layout.jpk_v7_text_input;
    /**
     * Also held by text.
     */
    public static int LIST_HEADER = R.layout.list_header;
    public static int LIST_HEADER_WITH_OPTION = R.layout.list_header_with_option;
    /**
     * The three login fragment ids also appear as imageText (block), embeddedLogin (error) and
     * loginEmbeddedLayout (main).
     */
    public static int LOGIN_BLOCK_FRAGMENT = R.layout.login_block_fragment;
    public static int LOGIN_ERROR_FRAGMENT = R.layout.login_error_fragment;
    public static int LOGIN_MAIN_FRAGMENT = R.layout.login_main_fragment;
    /**
     * Also held by description_item.
     */
    public static int MESSAGE_THREAD_ITEM = R.layout.message_thread_item;
    public static int PAYMENT_LIST_ITEM = R.layout.payment_list_item;
    /**
     * Also held by paymentTypeDetailsActivity.
     */
    public static int PAYMENT_TYPE_DETAILS_ACTIVITY = R.layout.payment_type_details_activity;
    /**
     * Also held by checkBoxItem.
     */
    public static int PRODUCT_LIST_ITEM = R.layout.product_list_item;
    /**
     * Also held by social_contributions_fragment.
     */
    public static int SOCIAL_CONTRIBUTIONS_PAYMENT_DETAILS_FRAGMENT = R.layout.social_contributions_payment_details_fragment;
    public static int TALMEREN_ADDITIONAL_INFO_LAYOUT = R.layout.talmeren_additional_info_layout;
    /**
     * Also held by checkable_item.
     */
    public static int TALMEREN_LIST_ITEM = R.layout.talmeren_list_item;
    public static int TAX_OFFICE_PAYMENT_DETAILS_FRAGMENT = R.layout.tax_office_payment_details_fragment;
    public static int TAX_PAYMENT_DETAILS_FRAGMENT = R.layout.tax_payment_details_fragment;
    public static int TAX_RETURN_PAYMENT_DETAILS_FRAGMENT = R.layout.tax_return_payment_details_fragment;
    /**
     * Also held by fragmentBankAccountDetail.
     */
    public static int USER_BANK_ACCOUNT_FRAGMENT = R.layout.user_bank_account_fragment;
    /**
     * Also held by user_account_fragment.
     */
    public static int USER_DATA_FRAGMENT = R.layout.user_data_fragment;
    public static int accountingOfficeCard = R.layout.accounting_office_card;
    public static int accountingOfficeFragment = R.layout.accounting_office_fragment;
    public static int accountingOfficeMailContent = R.layout.accounting_office_mail_content;
    public static int accountingOfficePlaceholder = R.layout.accounting_office_placeholder;
    public static int actionButtons = R.layout.action_buttons;
    public static int activityAccountingOfficeMail = R.layout.activity_accounting_office_mail;
    public static int activityAppInfo = R.layout.activity_app_info;
    public static int activityEmailDocument = R.layout.activity_email_document;
    public static int activity_generic_fragment = R.layout.activity_generic_fragment;
    public static int activity_mbr_payment_details = R.layout.activity_mbr_payment_details;
    public static int activity_user_data_wizard = R.layout.activity_user_data_wizard;
    public static int activity_vat_book_list = R.layout.activity_vat_book_list;
    public static int appInfoFragment = R.layout.appinfo_talronor_client_data_fragment;
    public static int bankAccountEditLayout = R.layout.bank_account_edit_layout;
    public static int baseFormLayout = R.layout.base_form_layout;
    public static int buttonFormLayout = R.layout.button_form_layout;
    public static int buttonLabel = R.layout.button_label;
    public static int buttonLabelBase = R.layout.add_new_layout;
    public static int card = R.layout.card;
    public static int checkBoxItem = R.layout.product_list_item;
    public static int checkable_item = R.layout.talmeren_list_item;
    public static int companyForm = R.layout.company_form;
    public static int contactForm = R.layout.contact_form;
    public static int contentLayout = R.layout.content_layout;
    public static int navigationContentLayout = R.layout.navigation_content_layout;

    /** The list screens' layout (BaseNavigationActivity); content_layout is the app-info menu's. */
    public static int getContentLayout() {
        // Reads the field on each call, so a later assignment to navigationContentLayout changes
        // what is returned, and contentLayout has no bearing on the result.
        return navigationContentLayout;
    }

    public static int coordinatorScreenLayout = R.layout.coordinator_screen_layout;
    public static int customerListActivity = R.layout.customer_list_activity;
    public static int datePeriodForm = R.layout.date_period_form;
    public static int datePicker = R.layout.date_picker;
    public static int datePickerForm = R.layout.date_picker_form;
    public static int description_item = R.layout.message_thread_item;
    public static int detailScreen = R.layout.detail_screen;
    public static int detailsForm = R.layout.details_form;
    public static int documentForm = R.layout.document_form;
    public static int drawerScreen = R.layout.drawer_screen;
    public static int editForm = R.layout.edit_form;
    public static int edit_text_input = R.layout.appinfo_feedback_email_fragment;
    public static int emailDocumentContent = R.layout.email_document_content;
    /**
     * Holds login_error_fragment, the same id as LOGIN_ERROR_FRAGMENT. loginEmbeddedLayout,
     * despite its similar name, holds login_main_fragment instead, so the two names are not
     * interchangeable.
     */
    public static int embeddedLogin = R.layout.login_error_fragment;
    public static int expandableForm = R.layout.expandable_form;
    public static int expenseForm = R.layout.expense_form;
    public static int fab_layout = R.layout.fab_layout;
    public static int filterActivity = R.layout.filter_activity;
    public static int form = R.layout.form;
    public static int formFields = R.layout.form_fields;
    public static int formLayout = R.layout.form_layout;
    public static int fragmentBankAccountDetail = R.layout.user_bank_account_fragment;
    public static int fragmentContainerActivity = R.layout.fragment_container_activity;
    public static int gridScrollLayout = R.layout.grid_scroll_layout;
    /**
     * Holds login_block_fragment, the same id as LOGIN_BLOCK_FRAGMENT, regardless of its name.
     */
    public static int imageText = R.layout.login_block_fragment;
    public static int imageTextRowLayout = R.layout.image_text_row_layout;
    public static int include_list = R.layout.include_list;
    public static int inputDialog = R.layout.input_dialog;
    public static int invoiceEditActivity = R.layout.invoice_edit_activity;
    public static int invoiceEditContent = R.layout.invoice_edit_content;
    public static int itemDetails = R.layout.item_details;
    public static int label_grid = R.layout.label_grid;
    public static int largeForm = R.layout.large_form;
    public static int layoutMbrSettings = R.layout.layout_mbr_settings;
    public static int listItem = R.layout.list_item;

    public static int getListItem() {
        // Returns the current value of listItem, which starts as R.layout.list_item and follows
        // any later assignment to that field.
        return listItem;
    }

    public static int loginEmbeddedLayout = R.layout.login_main_fragment;
    public static int main_list = R.layout.main_list;
    public static int mbrRegulationsLayout = R.layout.mbr_regulations_layout;
    public static int mbr_agreement_item = R.layout.mbr_agreement_item;
    public static int pager = R.layout.pager;
    public static int passwordSettings = R.layout.password_settings;
    public static int paymentDetailsLayout = R.layout.payment_details_layout;
    public static int paymentTypeDetailsActivity = R.layout.payment_type_details_activity;
    public static int paymentTypeListActivity = R.layout.payment_type_list_activity;
    public static int productEditActivity = R.layout.product_edit_activity;
    public static int productEditContent = R.layout.product_edit_content;
    public static int radioForm = R.layout.radio_form;
    public static int registerCompleted = R.layout.register_completed;
    public static int relativeLayoutWithHeader = R.layout.relative_layout_with_header;
    public static int screen = R.layout.screen;
    public static int scrollForm = R.layout.scroll_form;
    public static int searchList = R.layout.search_list;
    public static int sectionLayout = R.layout.section_layout;
    public static int sectionList = R.layout.section_list;
    public static int simpleRow = R.layout.simple_row;
    public static int singleButton = R.layout.single_button;
    public static int singleTextLayout = R.layout.single_text_layout;
    public static int social_contributions_fragment = R.layout.social_contributions_payment_details_fragment;
    public static int spinnerFormLayout = R.layout.spinner_form_layout;
    /**
     * summary and summaryItem, the next field, hold list_header_with_option and payment_list_item,
     * the same ids as LIST_HEADER_WITH_OPTION and PAYMENT_LIST_ITEM.
     */
    public static int summary = R.layout.list_header_with_option;
    public static int summaryItem = R.layout.payment_list_item;
    public static int tabbedDetail = R.layout.tabbed_detail;
    public static int tabsScreen = R.layout.tabs_screen;
    /**
     * In order, tax_details_fragment, tax_office_fragment and tax_payment_fragment hold the tax
     * payment, tax office payment and tax return payment details layouts. So tax_payment_fragment
     * matches TAX_RETURN_PAYMENT_DETAILS_FRAGMENT, not TAX_PAYMENT_DETAILS_FRAGMENT.
     */
    public static int tax_details_fragment = R.layout.tax_payment_details_fragment;
    public static int tax_office_fragment = R.layout.tax_office_payment_details_fragment;
    public static int tax_payment_fragment = R.layout.tax_return_payment_details_fragment;
    public static int text = R.layout.list_header;
    public static int threeLineItem = R.layout.three_line_item;
    public static int toolbarFormLayout = R.layout.toolbar_form_layout;
    public static int userAccountEditLayout = R.layout.user_account_edit_layout;
    /**
     * Holds user_data_fragment, the same id as USER_DATA_FRAGMENT, not user_account_edit_layout,
     * which userAccountEditLayout holds.
     */
    public static int user_account_fragment = R.layout.user_data_fragment;
    public static int wait_dialog = R.layout.wait_dialog;
}
