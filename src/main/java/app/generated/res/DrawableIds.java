/*
 * Holds drawable resource ids in mutable public static int fields. The first block is literal ints
 * named by letter, with a capital run and a Small run. After it come fields copied from R.drawable
 * at class initialization. Each of these fields reads its own R.drawable entry, except one id that
 * is held under two names. Because nothing is final, a reassignment anywhere changes what every
 * later reader sees.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

public final class DrawableIds {
  /**
   * These literals keep the value written here whatever R.drawable holds, and their values rise
   * from drawableIdA to drawableIdN.
   */
  public static int drawableIdA = 2131231226;

  public static int drawableIdB = 2131231237;

  public static int drawableIdC = 2131231246;

  public static int drawableIdD = 2131231269;

  public static int drawableIdE = 2131231282;

  public static int drawableIdF = 2131231309;

  public static int drawableIdG = 2131231399;

  public static int drawableIdH = 2131231803;

  public static int drawableIdI = 2131231804;

  public static int drawableIdJ = 2131231806;

  public static int drawableIdK = 2131231809;

  public static int drawableIdL = 2131231810;

  public static int drawableIdM = 2131231811;

  public static int drawableIdN = 2131231822;

  /**
   * Every value in the Small run lies below drawableIdA, and the values rise from SmallA to
   * SmallZ.
   */
  public static int drawableIdSmallA = 2131230974;

  public static int drawableIdSmallB = 2131231048;

  public static int drawableIdSmallC = 2131231070;

  public static int drawableIdSmallD = 2131231071;

  public static int drawableIdSmallE = 2131231072;

  public static int drawableIdSmallF = 2131231073;

  public static int drawableIdSmallG = 2131231074;

  public static int drawableIdSmallH = 2131231077;

  public static int drawableIdSmallI = 2131231104;

  public static int drawableIdSmallJ = 2131231105;

  public static int drawableIdSmallK = 2131231123;

  public static int drawableIdSmallL = 2131231124;

  public static int drawableIdSmallM = 2131231125;

  public static int drawableIdSmallN = 2131231131;

  public static int drawableIdSmallO = 2131231134;

  public static int drawableIdSmallP = 2131231148;

  public static int drawableIdSmallQ = 2131231154;

  public static int drawableIdSmallR = 2131231158;

  public static int drawableIdSmallS = 2131231159;

  public static int drawableIdSmallT = 2131231160;

  public static int drawableIdSmallU = 2131231171;

  public static int drawableIdSmallV = 2131231174;

  public static int drawableIdSmallW = 2131231175;

  public static int drawableIdSmallX = 2131231176;

  public static int drawableIdSmallY = 2131231201;

  public static int drawableIdSmallZ = 2131231221;

  // Names the code reads, taken from R.
  public static int backArrow = R.drawable.back_arrow;
  public static int cameraAttachmentIcon = R.drawable.camera_attachment_icon;
  public static int cameraIcon = R.drawable.camera_icon;
  /**
   * The *StatusBackground fields each read a separate R.drawable entry, one per status word in the
   * name, so changing one background leaves the others untouched.
   */
  public static int cancelledStatusBackground = R.drawable.cancelled_status_background;
  public static int companyIcon = R.drawable.company_icon;
  public static int documentAttachmentIcon = R.drawable.document_attachment_icon;
  public static int dueSoonStatusBackground = R.drawable.due_soon_status_background;
  public static int dueTodayStatusBackground = R.drawable.due_today_status_background;
  public static int emptyInvoicesImage = R.drawable.empty_invoices_image;
  public static int emptyListImage = R.drawable.empty_list_image;
  public static int emptyPaymentsImage = R.drawable.empty_payments_image;
  /**
   * Holds the same R.drawable.empty_list_image id as emptyListImage, so either name draws the same
   * image; reassigning one field doesn't change the other.
   */
  public static int empty_list_image = R.drawable.empty_list_image;
  public static int errorImage = R.drawable.error_image;
  public static int exemptionStatusBackground = R.drawable.exemption_status_background;
  public static int fileIcon = R.drawable.file_icon;
  public static int filter = R.drawable.filter;
  /**
   * Reads filter_active, an entry separate from filter, so callers can switch between the two
   * drawables by choosing the field.
   */
  public static int filterActive = R.drawable.filter_active;
  public static int icFailure = R.drawable.ic_failure;
  public static int icNavigation = R.drawable.ic_navigation;
  public static int icSuccess = R.drawable.ic_success;
  /**
   * ic_back, ic_navigation_back, navigationBack and backArrow each read a different R.drawable
   * entry, so they are four separate images, not aliases.
   */
  public static int ic_back = R.drawable.ic_back;
  public static int ic_navigation_back = R.drawable.ic_navigation_back;
  public static int iconAccountData = R.drawable.icon_account_data;
  public static int iconAppInfo = R.drawable.icon_app_info;
  public static int iconCustomers = R.drawable.icon_customers;
  public static int iconLogout = R.drawable.icon_logout;
  public static int iconMainStart = R.drawable.icon_main_start;
  public static int iconProducts = R.drawable.icon_products;
  public static int iconSettings = R.drawable.icon_settings;
  /**
   * Three separate intro drawables, one field per image, read in the order 1, 2, 3.
   */
  public static int introImage1 = R.drawable.intro_image1;
  public static int introImage2 = R.drawable.intro_image2;
  public static int introImage3 = R.drawable.intro_image3;
  public static int invoiceIcon = R.drawable.invoice_icon;
  public static int listItemBackground = R.drawable.list_item_background;
  public static int naturalPersonIcon = R.drawable.natural_person_icon;
  public static int navigationBack = R.drawable.navigation_back;
  public static int navigationIcon = R.drawable.navigation_icon;
  public static int notDueStatusBackground = R.drawable.not_due_status_background;
  public static int notificationIcon = R.drawable.notification_icon;
  public static int overdueStatusBackground = R.drawable.overdue_status_background;
  public static int paidStatusBackground = R.drawable.paid_status_background;
  public static int pictureAttachmentIcon = R.drawable.picture_attachment_icon;
  /**
   * productPhotoPlaceholder and productPlaceholder read different R.drawable entries, so they can
   * show different images.
   */
  public static int productPhotoPlaceholder = R.drawable.product_photo_placeholder;
  public static int productPlaceholder = R.drawable.product_placeholder;
  public static int scanIcon = R.drawable.scan_icon;
  /**
   * The status*Background fields read entries separate from the *StatusBackground fields above, so
   * the two families can differ image by image.
   */
  public static int statusDueLaterBackground = R.drawable.status_due_later_background;
  public static int statusDueSoonBackground = R.drawable.status_due_soon_background;
  public static int statusOverdueBackground = R.drawable.status_overdue_background;
  public static int statusSettledBackground = R.drawable.status_settled_background;
  public static int talmerenItemBackground = R.drawable.talmeren_item_background;
  public static int upcomingStatusBackground = R.drawable.upcoming_status_background;
}
