package app.generated.res;

/**
 * Non-final, so not constant expressions: these cannot be switch case labels.
 */
public final class ColorIds {
  public static int colorIdA = 2131100325;

  public static int colorIdB = 2131100404;

  public static int colorIdC = 2131100409;

  public static int colorIdD = 2131100410;

  public static int colorIdE = 2131100412;

  public static int colorIdF = 2131100641;
}
