/*
 * Groups integer IDs into public static arrays named attrGroupA to attrGroupG, with no attrGroupC,
 * plus an int lastId that starts at the Java default of zero. No code in this class reads or
 * changes these values. Positions within each array follow the initializer order, so reordering
 * values changes which index holds which ID.
 */
package app.attrs;

public final class StyleableAttrs {
    public static int[] attrGroupA = new int[]{
            16843173, 16843551, 16844359,
            2130968680,
            2130969292
    };

    public static int[] attrGroupB = new int[]{
            2130969055
    };

    public static int[] attrGroupD = new int[]{
            2130969169, 2130969170, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969175
    };

    public static int[] attrGroupE = new int[]{
            16844082, 16844083, 16844095,
            16844143, 16844144,
            2130969167,
            2130969176, 2130969177, 2130969178,
            2130970171
    };

    public static int[] attrGroupF = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };

    public static int[] attrGroupG = new int[]{
            16843173,
            16844052
    };

    public static int lastId;
}
