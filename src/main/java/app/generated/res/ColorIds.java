/*
 * Holds color resource ids: six fixed literals, then fields filled from R.color when the class
 * initializes. No field is final, so any code can reassign one. Because they aren't constant
 * expressions, these fields can't be used as switch case labels.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

public final class ColorIds {
  public static int colorIdA = 2131100325;

  public static int colorIdB = 2131100404;

  public static int colorIdC = 2131100409;

  public static int colorIdD = 2131100410;

  public static int colorIdE = 2131100412;

  public static int colorIdF = 2131100641;

  // Names the code reads, taken from R.
  public static int cancelledStatusText = R.color.cancelled_status_text;
  public static int dueSoonStatusText = R.color.due_soon_status_text;
  public static int iconTint = R.color.icon_tint;
  public static int iconTintInverted = R.color.icon_tint_inverted;
  public static int linkColor = R.color.link_color;
  public static int notDueStatusText = R.color.not_due_status_text;
  public static int overdueStatusText = R.color.overdue_status_text;
  public static int paidStatusText = R.color.paid_status_text;
  /**
   * The four status*Text fields read R.color entries separate from the *StatusText fields above,
   * so overdueStatusText and statusOverdueText, for example, can resolve to different colors.
   */
  public static int statusDueLaterText = R.color.status_due_later_text;
  public static int statusDueSoonText = R.color.status_due_soon_text;
  public static int statusOverdueText = R.color.status_overdue_text;
  public static int statusSettledText = R.color.status_settled_text;
  public static int toolbarIcons = R.color.toolbar_icons;
}
