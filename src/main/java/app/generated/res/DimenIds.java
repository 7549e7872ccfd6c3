/*
 * Holds dimension resource ids as mutable static ints: six fixed literals, then four fields read
 * from R.dimen when the class first initializes.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

public final class DimenIds {
  public static int dimenIdA = 2131165276;

  public static int dimenIdB = 2131165277;

  public static int dimenIdC = 2131165379;

  public static int dimenIdD = 2131165721;

  public static int dimenIdE = 2131165741;

  public static int dimenIdF = 2131166224;

  // Names the code reads, taken from R.
  public static int fabMargin = R.dimen.fab_margin;
  public static int indicatorHeight = R.dimen.indicator_height;
  public static int indicatorWidth = R.dimen.indicator_width;
  public static int toolbarStartPadding = R.dimen.toolbar_start_padding;
}
