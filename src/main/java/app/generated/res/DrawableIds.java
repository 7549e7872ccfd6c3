package app.generated.res;

/**
 * Every Small value lies below every capital-letter value: drawableIdSmallZ is 2131231221,
 * drawableIdA 2131231226. Each series ascends with its letter, so sorting by value puts SmallA to
 * SmallZ before A to N.
 */
public final class DrawableIds {
  /**
   * Public, static and not final: any class can reassign these, and readers see the current value,
   * not a copy fixed at compile time.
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
}
