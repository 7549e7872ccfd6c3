package app.generated.res;

public final class AttrIds {
  public static int attrIdA = 2130772013;

  public static int attrIdB = 2130772014;

  /**
   * Skips 2130772015 after attrIdB, so never derive an ID by adding one.
   */
  public static int attrIdC = 2130772016;

  public static int attrIdD = 2130772017;
}
