/*
 * Holds ids the UI code reads: a large block of literal ids, then ids copied from R at class
 * initialization. Despite the class name, most of the R-backed fields are view ids from R.id, with
 * string ids from R.string scattered among them, so each must go to the matching lookup. Several
 * names share one view id, among them actionButton and action_button, c1 and invoice_price_edit,
 * and recyclerView, recycler_view and message_recycler_view. No field is final; getRecyclerView
 * returns whatever recyclerView holds when it is called.
 */
package app.resources4;

/**
 * Resource ids.
 */
public final class StringIds {
    /**
     * Literal ids whose values repeat the digits in their names. They have no compile-time tie to
     * R, so renaming a resource never flags them, and because the fields are not final they are
     * not constants, which keeps them out of switch case labels.
     */
    public static  int id2131427339 = 2131427339;
    public static  int id2131427406 = 2131427406;
    public static  int id2131427407 = 2131427407;
    public static  int id2131427422 = 2131427422;
    public static  int id2131427423 = 2131427423;
    public static  int id2131427424 = 2131427424;
    public static  int id2131427426 = 2131427426;
    public static  int id2131427427 = 2131427427;
    public static  int id2131427432 = 2131427432;
    public static  int id2131427441 = 2131427441;
    public static  int id2131427457 = 2131427457;
    public static  int id2131427458 = 2131427458;
    public static  int id2131427459 = 2131427459;
    public static  int id2131427460 = 2131427460;
    public static  int id2131427461 = 2131427461;
    public static  int id2131427462 = 2131427462;
    public static  int id2131427463 = 2131427463;
    public static  int id2131427464 = 2131427464;
    public static  int id2131427471 = 2131427471;
    public static  int id2131427472 = 2131427472;
    public static  int id2131427473 = 2131427473;
    public static  int id2131427474 = 2131427474;
    public static  int id2131427479 = 2131427479;
    public static  int id2131427497 = 2131427497;
    public static  int id2131427539 = 2131427539;
    public static  int id2131427546 = 2131427546;
    public static  int id2131427547 = 2131427547;
    public static  int id2131427548 = 2131427548;
    public static  int id2131427549 = 2131427549;
    public static  int id2131427571 = 2131427571;
    public static  int id2131427572 = 2131427572;
    public static  int id2131427573 = 2131427573;
    public static  int id2131427580 = 2131427580;
    public static  int id2131427583 = 2131427583;
    public static  int id2131427591 = 2131427591;
    public static  int id2131427620 = 2131427620;
    public static  int id2131427622 = 2131427622;
    public static  int id2131427638 = 2131427638;
    public static  int id2131427646 = 2131427646;
    public static  int id2131427647 = 2131427647;
    public static  int id2131427653 = 2131427653;
    public static  int id2131427675 = 2131427675;
    public static  int id2131427677 = 2131427677;
    public static  int id2131427757 = 2131427757;
    public static  int id2131427759 = 2131427759;
    public static  int id2131427771 = 2131427771;
    public static  int id2131427776 = 2131427776;
    public static  int id2131427800 = 2131427800;
    public static  int id2131427808 = 2131427808;
    public static  int id2131427809 = 2131427809;
    public static  int id2131427810 = 2131427810;
    public static  int id2131427818 = 2131427818;
    public static  int id2131427827 = 2131427827;
    public static  int id2131427841 = 2131427841;
    public static  int id2131427842 = 2131427842;
    public static  int id2131427843 = 2131427843;
    public static  int id2131427848 = 2131427848;
    public static  int id2131427849 = 2131427849;
    public static  int id2131427854 = 2131427854;
    public static  int id2131427855 = 2131427855;
    public static  int id2131427857 = 2131427857;
    public static  int id2131427858 = 2131427858;
    public static  int id2131427859 = 2131427859;
    public static  int id2131427860 = 2131427860;
    public static  int id2131427868 = 2131427868;
    public static  int id2131427869 = 2131427869;
    public static  int id2131427870 = 2131427870;
    public static  int id2131427871 = 2131427871;
    public static  int id2131427881 = 2131427881;
    public static  int id2131427882 = 2131427882;
    public static  int id2131427883 = 2131427883;
    public static  int id2131427896 = 2131427896;
    public static  int id2131427897 = 2131427897;
    public static  int id2131427898 = 2131427898;
    public static  int id2131427899 = 2131427899;
    public static  int id2131427900 = 2131427900;
    public static  int id2131427901 = 2131427901;
    public static  int id2131427902 = 2131427902;
    public static  int id2131427903 = 2131427903;
    public static  int id2131427905 = 2131427905;
    public static  int id2131427911 = 2131427911;
    public static  int id2131427912 = 2131427912;
    public static  int id2131427914 = 2131427914;
    public static  int id2131427915 = 2131427915;
    public static  int id2131427916 = 2131427916;
    public static  int id2131427934 = 2131427934;
    public static  int id2131427935 = 2131427935;
    public static  int id2131427983 = 2131427983;
    public static  int id2131427995 = 2131427995;
    public static  int id2131428011 = 2131428011;
    public static  int id2131428034 = 2131428034;
    public static  int id2131428035 = 2131428035;
    public static  int id2131428080 = 2131428080;
    public static  int id2131428082 = 2131428082;
    public static  int id2131428083 = 2131428083;
    public static  int id2131428084 = 2131428084;
    public static  int id2131428085 = 2131428085;
    public static  int id2131428086 = 2131428086;
    public static  int id2131428088 = 2131428088;
    public static  int id2131428091 = 2131428091;
    public static  int id2131428092 = 2131428092;
    public static  int id2131428093 = 2131428093;
    public static  int id2131428101 = 2131428101;
    public static  int id2131428102 = 2131428102;
    public static  int id2131428103 = 2131428103;
    public static  int id2131428104 = 2131428104;
    public static  int id2131428105 = 2131428105;
    public static  int id2131428106 = 2131428106;
    public static  int id2131428112 = 2131428112;
    public static  int id2131428113 = 2131428113;
    public static  int id2131428114 = 2131428114;
    public static  int id2131428115 = 2131428115;
    public static  int id2131428117 = 2131428117;
    public static  int id2131428118 = 2131428118;
    public static  int id2131428119 = 2131428119;
    public static  int id2131428120 = 2131428120;
    public static  int id2131428121 = 2131428121;
    public static  int id2131428122 = 2131428122;
    public static  int id2131428123 = 2131428123;
    public static  int id2131428124 = 2131428124;
    public static  int id2131428125 = 2131428125;
    public static  int id2131428126 = 2131428126;
    public static  int id2131428127 = 2131428127;
    public static  int id2131428128 = 2131428128;
    public static  int id2131428129 = 2131428129;
    public static  int id2131428130 = 2131428130;
    public static  int id2131428132 = 2131428132;
    public static  int id2131428135 = 2131428135;
    public static  int id2131428136 = 2131428136;
    public static  int id2131428137 = 2131428137;
    public static  int id2131428198 = 2131428198;
    public static  int id2131428212 = 2131428212;
    public static  int id2131428219 = 2131428219;
    public static  int id2131428220 = 2131428220;
    public static  int id2131428221 = 2131428221;
    public static  int id2131428233 = 2131428233;
    public static  int id2131428234 = 2131428234;
    public static  int id2131428239 = 2131428239;
    public static  int id2131428240 = 2131428240;
    public static  int id2131428241 = 2131428241;
    public static  int id2131428242 = 2131428242;
    public static  int id2131428245 = 2131428245;
    public static  int id2131428246 = 2131428246;
    public static  int id2131428248 = 2131428248;
    public static  int id2131428250 = 2131428250;
    public static  int id2131428252 = 2131428252;
    public static  int id2131428254 = 2131428254;
    public static  int id2131428255 = 2131428255;
    public static  int id2131428256 = 2131428256;
    public static  int id2131428258 = 2131428258;
    public static  int id2131428259 = 2131428259;
    public static  int id2131428260 = 2131428260;
    public static  int id2131428261 = 2131428261;
    public static  int id2131428264 = 2131428264;
    public static  int id2131428265 = 2131428265;
    public static  int id2131428266 = 2131428266;
    public static  int id2131428268 = 2131428268;
    public static  int id2131428269 = 2131428269;
    public static  int id2131428270 = 2131428270;
    public static  int id2131428274 = 2131428274;
    public static  int id2131428277 = 2131428277;
    public static  int id2131428278 = 2131428278;
    public static  int id2131428282 = 2131428282;
    public static  int id2131428321 = 2131428321;
    public static  int id2131428322 = 2131428322;
    public static  int id2131428323 = 2131428323;
    public static  int id2131428324 = 2131428324;
    public static  int id2131428325 = 2131428325;
    public static  int id2131428327 = 2131428327;
    public static  int id2131428329 = 2131428329;
    public static  int id2131428331 = 2131428331;
    public static  int id2131428332 = 2131428332;
    public static  int id2131428340 = 2131428340;
    public static  int id2131428349 = 2131428349;
    public static  int id2131428380 = 2131428380;
    public static  int id2131428381 = 2131428381;
    public static  int id2131428382 = 2131428382;
    public static  int id2131428383 = 2131428383;
    public static  int id2131428384 = 2131428384;
    public static  int id2131428385 = 2131428385;
    public static  int id2131428386 = 2131428386;
    public static  int id2131428387 = 2131428387;
    public static  int id2131428396 = 2131428396;
    public static  int id2131428404 = 2131428404;
    public static  int id2131428417 = 2131428417;
    public static  int id2131428425 = 2131428425;
    public static  int id2131428427 = 2131428427;
    public static  int id2131428429 = 2131428429;
    public static  int id2131428479 = 2131428479;
    public static  int id2131428481 = 2131428481;
    public static  int id2131428482 = 2131428482;
    public static  int id2131428483 = 2131428483;
    public static  int id2131428484 = 2131428484;
    public static  int id2131428485 = 2131428485;
    public static  int id2131428486 = 2131428486;
    public static  int id2131428487 = 2131428487;
    public static  int id2131428488 = 2131428488;
    public static  int id2131428489 = 2131428489;
    public static  int id2131428490 = 2131428490;
    public static  int id2131428491 = 2131428491;
    public static  int id2131428537 = 2131428537;
    public static  int id2131428551 = 2131428551;
    public static  int id2131428556 = 2131428556;
    public static  int id2131428557 = 2131428557;
    public static  int id2131428582 = 2131428582;
    public static  int id2131428587 = 2131428587;
    public static  int id2131428588 = 2131428588;
    public static  int id2131428593 = 2131428593;
    public static  int id2131428594 = 2131428594;
    public static  int id2131428596 = 2131428596;
    public static  int id2131428597 = 2131428597;
    public static  int id2131428607 = 2131428607;
    public static  int id2131428608 = 2131428608;
    public static  int id2131428609 = 2131428609;
    public static  int id2131428610 = 2131428610;
    public static  int id2131428612 = 2131428612;
    public static  int id2131428615 = 2131428615;
    public static  int id2131428616 = 2131428616;
    public static  int id2131428618 = 2131428618;
    public static  int id2131428619 = 2131428619;
    public static  int id2131428620 = 2131428620;
    public static  int id2131428621 = 2131428621;
    public static  int id2131428622 = 2131428622;
    public static  int id2131428623 = 2131428623;
    public static  int id2131428624 = 2131428624;
    public static  int id2131428627 = 2131428627;
    public static  int id2131428666 = 2131428666;
    public static  int id2131428667 = 2131428667;
    public static  int id2131428670 = 2131428670;
    public static  int id2131428678 = 2131428678;
    public static  int id2131428714 = 2131428714;
    public static  int id2131428717 = 2131428717;
    public static  int id2131428744 = 2131428744;
    public static  int id2131428760 = 2131428760;
    public static  int id2131428761 = 2131428761;
    public static  int id2131428767 = 2131428767;
    public static  int id2131428769 = 2131428769;
    public static  int id2131428770 = 2131428770;
    public static  int id2131428810 = 2131428810;
    public static  int id2131428858 = 2131428858;
    public static  int id2131428859 = 2131428859;
    public static  int id2131428887 = 2131428887;
    public static  int id2131428890 = 2131428890;
    public static  int id2131428891 = 2131428891;
    public static  int id2131428892 = 2131428892;
    public static  int id2131428893 = 2131428893;
    public static  int id2131428910 = 2131428910;
    public static  int id2131428915 = 2131428915;
    public static  int id2131428917 = 2131428917;
    public static  int id2131428926 = 2131428926;
    public static  int id2131428930 = 2131428930;
    public static  int id2131428934 = 2131428934;
    public static  int id2131428935 = 2131428935;
    public static  int id2131428936 = 2131428936;
    public static  int id2131428937 = 2131428937;
    public static  int id2131428946 = 2131428946;
    public static  int id2131429001 = 2131429001;
    public static  int id2131429002 = 2131429002;
    public static  int id2131429030 = 2131429030;
    public static  int id2131429098 = 2131429098;
    public static  int id2131429100 = 2131429100;
    public static  int id2131429101 = 2131429101;
    public static  int id2131429118 = 2131429118;
    public static  int id2131429119 = 2131429119;
    public static  int id2131429120 = 2131429120;
    public static  int id2131429133 = 2131429133;
    public static  int id2131429134 = 2131429134;
    public static  int id2131429135 = 2131429135;
    public static  int id2131429176 = 2131429176;
    public static  int id2131429177 = 2131429177;

    // Names the code reads, taken from R.
    public static int Q0 = R.id.q0;
    /**
     * Written in constant style but not final, SSO_LOGIN_FRAGMENT_ID can be reassigned like any
     * other field here; it starts as R.id.sso_login_fragment_id.
     */
    public static int SSO_LOGIN_FRAGMENT_ID = R.id.sso_login_fragment_id;
    public static int acceptButton = R.id.accept_button;
    /**
     * actionButton and action_button both copy R.id.action_button, so either finds the same view
     * unless one of them is reassigned later.
     */
    public static int actionButton = R.id.action_button;
    public static int action_button = R.id.action_button;
    public static int addButton = R.id.add_button;
    public static int advance_title = R.id.advance_title;
    public static int advance_value_container = R.id.advance_value_container;
    public static int advance_value_layout = R.id.advance_value_layout;
    public static int advance_value_section = R.id.advance_value_section;
    public static int attach_button = R.id.attach_button;
    public static int attachmentName = R.id.attachment_name;
    public static int attachmentRemove = R.id.attachment_remove;
    public static int attachmentSize = R.id.attachment_size;
    public static int attachment_container = R.id.attachment_container;
    /**
     * A string id among view ids; it reads R.string, so pass it to string lookups. The same
     * applies to the other R.string fields further down, such as camera, consent, delete, ok and
     * searchHint.
     */
    public static int attachment_has_not_been_added_because_file_is_not_found = R.string.attachment_has_not_been_added_because_file_is_not_found;
    public static int attachment_recycler_view = R.id.attachment_recycler_view;
    public static int auto_login_container = R.id.auto_login_container;
    public static int avatar_view = R.id.avatar_view;
    public static int badge_view = R.id.badge_view;
    public static int branch_city_zip_code = R.id.branch_city_zip_code;
    public static int branch_no = R.id.branch_no;
    public static int branch_province = R.id.branch_province;
    public static int branch_street_building_flat = R.id.branch_street_building_flat;
    public static int busy_all_photos_uploaded = R.string.busy_all_photos_uploaded;
    /** The invoice line editor's product name (InvoiceLineHolder). */
    public static int c1 = R.id.invoice_price_edit;
    public static int camera = R.string.camera;
    public static int camera_shot = R.string.camera_shot;
    public static int camera_upload_rationale = R.string.camera_upload_rationale;
    public static int cancel_button = R.id.cancel_button;
    public static int cardInfoLayout = R.id.card_info_layout;
    public static int cardSubtitle = R.id.card_subtitle;
    public static int cardThumbnail = R.id.card_thumbnail;
    public static int cardTitle = R.id.card_title;
    public static int categoryLayout = R.id.category_layout;
    public static int categoryListLayout = R.id.category_list_layout;
    public static int categoryRequiredError = R.string.category_required_error;
    /**
     * acceptButton, confirm_button, positive_button and submit_button copy four different view
     * ids; mixing them up still compiles, but the lookup then finds a different view or none.
     */
    public static int confirm_button = R.id.confirm_button;
    public static int consent = R.string.consent;
    public static int content_layout = R.id.content_layout;
    public static int coordinator_layout = R.id.coordinator_layout;
    public static int count_text = R.id.count_text;
    public static int dateEdit = R.id.date_edit;
    public static int dateFromEdit = R.id.date_from_edit;
    public static int dateToEdit = R.id.date_to_edit;
    public static int defaultCountryName = R.string.default_country_name;
    public static int delete = R.string.delete;
    public static int deleteButton = R.id.delete_button;
    public static int editFooterLayout = R.id.edit_footer_layout;
    public static int editInput = R.id.edit_input;
    public static int editInputPanel = R.id.edit_input_panel;
    public static int editTitle = R.id.edit_title;
    /**
     * Here edit_text is the view id R.id.edit_text, while LayoutIds.edit_text is a layout id of
     * the same name, so the class prefix decides which one a caller gets.
     */
    public static int edit_text = R.id.edit_text;
    public static int email_actions = R.id.email_actions;
    public static int email_check_box = R.id.email_check_box;
    public static int email_container = R.id.email_container;
    /**
     * Of the three email edit ids, only the first has a matching layout id, email_first_layout;
     * the second and third stand alone.
     */
    public static int email_first_edit = R.id.email_first_edit;
    public static int email_first_layout = R.id.email_first_layout;
    public static int email_second_edit = R.id.email_second_edit;
    public static int email_spinner = R.id.email_spinner;
    public static int email_third_edit = R.id.email_third_edit;
    public static int emoji_button = R.id.emoji_button;
    public static int emptyStateIcon = R.id.empty_state_icon;
    public static int emptyStateSubtitle = R.id.empty_state_subtitle;
    public static int emptyStateTitle = R.id.empty_state_title;
    public static int errorText = R.id.error_text;
    public static int fab = R.id.fab;
    public static int fab_1_text = R.id.fab_1_text;
    public static int fab_2_text = R.id.fab_2_text;
    public static int filterPanelItemClose = R.id.filter_panel_item_close;
    public static int filterPanelItemLayout = R.id.filter_panel_item_layout;
    public static int filterPanelItemText = R.id.filter_panel_item_text;
    public static int fiscal_restricted_extra_layout = R.id.fiscal_restricted_extra_layout;
    public static int fiscal_restricted_layout = R.id.fiscal_restricted_layout;
    public static int floating_action_button = R.id.floating_action_button;
    public static int floating_divider = R.id.floating_divider;
    public static int floating_left_container = R.id.floating_left_container;
    public static int floating_right_container = R.id.floating_right_container;
    public static int floating_subtitle_label = R.id.floating_subtitle_label;
    public static int floating_title_label = R.id.floating_title_label;
    public static int footerLayout = R.id.footer_layout;
    public static int footer_container = R.id.footer_container;
    public static int forgotPasswordText = R.id.forgot_password_text;
    public static int formLayout = R.id.form_layout;
    public static int fragmentContainer = R.id.fragment_container;
    public static int frameImage = R.id.frame_image;
    public static int from_gallery = R.string.from_gallery;
    /**
     * Three string ids that serve as headers for country groups; defaultCountryName, further up,
     * is a separate string.
     */
    public static int headerDefaultCountries = R.string.header_default_countries;
    public static int headerEuCountries = R.string.header_eu_countries;
    public static int headerLayout = R.id.header_layout;
    public static int headerOtherCountries = R.string.header_other_countries;
    public static int header_container = R.id.header_container;
    public static int hintText = R.id.hint_text;
    public static int icon_view = R.id.icon_view;
    public static int imageFrame = R.id.image_frame;
    public static int information_okay_no = R.string.information_okay_no;
    public static int information_unwanted_error = R.string.information_unwanted_error;
    public static int input_layout = R.id.input_layout;
    public static int invoice_comment_edit = R.id.invoice_comment_edit;
    /**
     * The invoice line fields come in edit and layout pairs for description, discount, net price,
     * price, quantity and total; the tax rate edit instead pairs with invoice_tax_input_layout,
     * whose name does not follow that pattern.
     */
    public static int invoice_description_edit = R.id.invoice_description_edit;
    public static int invoice_description_layout = R.id.invoice_description_layout;
    public static int invoice_discount_edit = R.id.invoice_discount_edit;
    public static int invoice_discount_layout = R.id.invoice_discount_layout;
    public static int invoice_extra_layout = R.id.invoice_extra_layout;
    public static int invoice_first_divider = R.id.invoice_first_divider;
    public static int invoice_footer_layout = R.id.invoice_footer_layout;
    public static int invoice_item_layout = R.id.invoice_item_layout;
    public static int invoice_net_price_edit = R.id.invoice_net_price_edit;
    public static int invoice_net_price_layout = R.id.invoice_net_price_layout;
    public static int invoice_price_edit = R.id.invoice_price_edit;
    public static int invoice_price_layout = R.id.invoice_price_layout;
    public static int invoice_primary_button = R.id.invoice_primary_button;
    public static int invoice_quantity_edit = R.id.invoice_quantity_edit;
    public static int invoice_quantity_layout = R.id.invoice_quantity_layout;
    public static int invoice_remove_button = R.id.invoice_remove_button;
    public static int invoice_scroll_view = R.id.invoice_scroll_view;
    public static int invoice_second_divider = R.id.invoice_second_divider;
    public static int invoice_separator_view = R.id.invoice_separator_view;
    public static int invoice_tax_button = R.id.invoice_tax_button;
    public static int invoice_tax_input_layout = R.id.invoice_tax_input_layout;
    public static int invoice_tax_rate_edit = R.id.invoice_tax_rate_edit;
    public static int invoice_third_divider = R.id.invoice_third_divider;
    public static int invoice_total_edit = R.id.invoice_total_edit;
    public static int invoice_total_layout = R.id.invoice_total_layout;
    public static int invoice_unit_spinner = R.id.invoice_unit_spinner;
    /**
     * itemCheckBox copies R.id.check_box_item_check_box, so a search for the resource name finds
     * this field only through its initializer.
     */
    public static int itemCheckBox = R.id.check_box_item_check_box;
    public static int itemIcon = R.id.item_icon;
    /**
     * itemList and item_list both copy R.id.item_list and start equal.
     */
    public static int itemList = R.id.item_list;
    public static int itemSubtitle = R.id.item_subtitle;
    public static int itemTitle = R.id.item_title;
    public static int item_list = R.id.item_list;
    public static int item_tax_layout = R.id.item_tax_layout;
    /** The invoice line editor's quantity, above zero outside a correction (InvoiceLineHolder). */
    public static int j1 = R.id.invoice_tax_rate_edit;
    public static int left_container = R.id.left_container;
    public static int left_panel = R.id.left_panel;
    public static int left_spinner = R.id.left_spinner;
    public static int linkText = R.id.link_text;
    /**
     * This list is the view id R.id.list, while ColorIds.list is a layout id with the same name.
     */
    public static int list = R.id.list;
    /**
     * listContainer is likewise a view id here, but a layout id in ColorIds.
     */
    public static int listContainer = R.id.list_container;
    public static int listEmptyText = R.id.list_empty_text;
    public static int listRecycler = R.id.list_recycler;
    public static int listTitle = R.id.list_title;
    public static int loginButton = R.id.login_button;
    public static int loginFooter = R.id.login_footer;
    public static int loginHeader = R.id.login_header;
    public static int loginSubtitle = R.id.login_subtitle;
    public static int loginTitle = R.id.login_title;
    public static int login_content_layout = R.id.login_content_layout;
    public static int login_first_button = R.id.login_first_button;
    public static int login_form_container = R.id.login_form_container;
    public static int login_input_layout = R.id.login_input_layout;
    public static int login_input_text = R.id.login_input_text;
    public static int login_message_label = R.id.login_message_label;
    public static int login_password_edit = R.id.login_password_edit;
    public static int login_password_layout = R.id.login_password_layout;
    public static int login_second_button = R.id.login_second_button;
    public static int logoImage = R.id.logo_image;
    public static int logout_button = R.id.logout_button;
    public static int market_icon = R.id.market_icon;
    public static int media_upload_rationale = R.string.media_upload_rationale;
    public static int menuItemImage = R.id.menu_item_image;
    public static int menuItemText = R.id.menu_item_text;
    public static int menuList = R.id.menu_list;
    public static int messageLayout = R.id.message_layout;
    public static int messagePanel = R.id.message_panel;
    public static int messageText = R.id.message_text;
    public static int message_action = R.id.message_action;
    public static int message_badge = R.id.message_badge;
    public static int message_bottom = R.id.message_bottom;
    public static int message_content = R.id.message_content;
    /**
     * message_input is the view id R.id.message_input, while ColorIds.message_input is a layout id
     * with the same name.
     */
    public static int message_input = R.id.message_input;
    /**
     * message_list copies R.id.attachment_recycler_view, the same int as attachment_recycler_view,
     * so it finds that view and not one with a message-specific id.
     */
    public static int message_list = R.id.attachment_recycler_view;
    public static int message_logo = R.id.message_logo;
    public static int message_progress = R.id.message_progress;
    /**
     * message_recycler_view holds R.id.recycler_view, the same int as recyclerView and
     * recycler_view.
     */
    public static int message_recycler_view = R.id.recycler_view;
    /**
     * message_text and messageText both copy R.id.message_text.
     */
    public static int message_text = R.id.message_text;
    public static int message_title = R.id.message_title;
    public static int month_picker = R.id.month_picker;
    public static int negative_button = R.id.negative_button;
    public static int noCategoryTitle = R.string.no_category_title;
    public static int no_document_view = R.id.no_document_view;
    /**
     * The field's spelling has a letter that the resource name nowy_artykul lacks, so code must
     * use the field name exactly as written here.
     */
    public static int nowy_artykuł = R.id.nowy_artykul;
    /**
     * ok is a string id from R.string, not a view id.
     */
    public static int ok = R.string.ok;
    public static int overlay_view = R.id.overlay_view;
    public static int passwordInput = R.id.password_input;
    public static int passwordLayout = R.id.password_layout;
    public static int passwordPanel = R.id.password_panel;
    public static int password_actions = R.id.password_actions;
    public static int password_container = R.id.password_container;
    public static int permissionDenied = R.id.permission_denied;
    public static int photoAccess = R.string.photo_access;
    public static int positive_button = R.id.positive_button;
    public static int preview = R.id.preview;
    public static int previewLayout = R.id.preview_layout;
    public static int print_options_spinner = R.id.print_options_spinner;
    public static int product_code = R.id.product_code;
    public static int product_gtin = R.id.product_gtin;
    public static int product_price = R.id.product_price;
    public static int product_producer = R.id.product_producer;
    /**
     * progressBar and progress_bar both copy R.id.progress_bar.
     */
    public static int progressBar = R.id.progress_bar;
    public static int progressButton = R.id.progress_button;
    public static int progressMessage = R.string.progress_message;
    public static int progressText = R.id.progress_text;
    public static int progressView = R.id.progress_view;
    public static int progress_bar = R.id.progress_bar;
    public static int progress_container = R.id.progress_container;
    /**
     * quantity_decrease_button, quantity_increase_button, quantity_minus and quantity_plus are
     * four distinct view ids, so a layout that declares one pair cannot be reached through the
     * other.
     */
    public static int quantity_decrease_button = R.id.quantity_decrease_button;
    public static int quantity_increase_button = R.id.quantity_increase_button;
    public static int quantity_layout = R.id.quantity_layout;
    public static int quantity_minus = R.id.quantity_minus;
    public static int quantity_plus = R.id.quantity_plus;
    public static int read_only_view = R.id.read_only_view;
    public static int receipt_hidden_layout = R.id.receipt_hidden_layout;
    /**
     * The five recipient email ids mirror the five sender email ids further down: address, address
     * layout, label, switch and switch layout.
     */
    public static int recipient_email_address = R.id.recipient_email_address;
    public static int recipient_email_address_layout = R.id.recipient_email_address_layout;
    public static int recipient_email_label = R.id.recipient_email_label;
    public static int recipient_email_switch = R.id.recipient_email_switch;
    public static int recipient_email_switch_layout = R.id.recipient_email_switch_layout;
    public static int recyclerView = R.id.recycler_view;

    /**
     * Reads recyclerView at call time, so it reflects a reassignment of that field; reassigning
     * recycler_view or message_recycler_view does not affect what it returns.
     */
    public static int getRecyclerView() {
        return recyclerView;
    }

    /**
     * recycler_view copies R.id.recycler_view and starts with the same value as recyclerView.
     */
    public static int recycler_view = R.id.recycler_view;
    public static int registerText = R.id.register_text;
    public static int register_actions = R.id.register_actions;
    public static int remaining_advance_layout = R.id.remaining_advance_layout;
    /**
     * reply_container is a view id; DrawableIds holds the backgrounds for it, with a separate one
     * for the error state.
     */
    public static int reply_container = R.id.reply_container;
    public static int requestCompleted = R.string.request_completed;
    public static int right_container = R.id.right_container;
    public static int right_panel = R.id.right_panel;
    public static int right_spinner = R.id.right_spinner;
    public static int scanner_hidden_layout = R.id.scanner_hidden_layout;
    public static int screenIcon = R.id.screen_icon;
    public static int screenSubtitle = R.id.screen_subtitle;
    public static int screenTitle = R.id.screen_title;
    public static int searchHint = R.string.search_hint;
    public static int search_edit = R.id.search_edit;
    public static int selectedIcon = R.id.selected_icon;
    /**
     * The sender email group uses the same five-part naming as the recipient group, so code
     * handling both can switch between them by prefix.
     */
    public static int sender_email_address = R.id.sender_email_address;
    public static int sender_email_address_layout = R.id.sender_email_address_layout;
    public static int sender_email_label = R.id.sender_email_label;
    public static int sender_email_switch = R.id.sender_email_switch;
    public static int sender_email_switch_layout = R.id.sender_email_switch_layout;
    public static int server_info = R.id.server_info;
    public static int snackbar_text = R.id.snackbar_text;
    public static int statusView = R.id.status_view;
    public static int status_text = R.id.status_text;
    public static int storage_upload_rationale = R.string.storage_upload_rationale;
    public static int submit_button = R.id.submit_button;
    public static int subtitle_text = R.id.subtitle_text;
    public static int symbol = R.id.symbol;
    public static int symbols_text = R.id.symbols_text;
    public static int this_month = R.string.this_month;
    public static int time_text = R.id.time_text;
    public static int title = R.id.title;
    public static int titleSeparator = R.id.title_separator;
    /**
     * titleText and title_text both copy R.id.title_text.
     */
    public static int titleText = R.id.title_text;
    public static int title_text = R.id.title_text;
    public static int tmpl_actions = R.id.tmpl_actions;
    public static int toolbar = R.id.toolbar;
    public static int toolbarInclude = R.id.toolbar_include;
    public static int toolbarLayout = R.id.toolbar_layout;
    public static int toolbar_search = R.id.toolbar_search;
    public static int toolbar_title = R.id.toolbar_title;
    public static int unit_price_layout = R.id.unit_price_layout;
    public static int usernameInput = R.id.username_input;
    public static int usernameLayout = R.id.username_layout;
    public static int value_input = R.string.value_input;
    /** The invoice line editor's description (InvoiceLineHolder). */
    public static int w1 = R.id.invoice_description_edit;
    /**
     * year_picker and month_picker are separate view ids.
     */
    public static int year_picker = R.id.year_picker;
}
