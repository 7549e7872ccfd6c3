/*
 * Holds five boxed flags, and every one holds the boxed value of false, reached directly or
 * through defaultFlag.
 */
package app.generated.res;

public final class BooleanFlags {
  public static final Boolean defaultFlag = false;

  public static final Boolean aliasFlag = defaultFlag;

  public static final Boolean copiedFlag = aliasFlag;

  public static final Boolean enableOverlayOnTopOfScreens = defaultFlag;

  public static final Boolean devServer = defaultFlag;
}
