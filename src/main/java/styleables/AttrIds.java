/*
 * Holds a public counter and seven public int arrays of attribute ids, all static and not final,
 * so any code can replace or change them.
 */
package styleables;

// Attribute id arrays used for obtaining styled attributes.
public final class AttrIds {
    public static int counter;
    /**
     * Ids in each array are in ascending order. A TypedArray obtained with one of these arrays
     * indexes its values by position in that array, so inserting or removing an id shifts every
     * later index. The same id can appear in several arrays, so an index only has meaning for its
     * own array.
     */
    public static int[] attrIdsSet1 = {
            16843173, 16843551,
            16844359, 2130968680,
            2130969292};
    public static int[] attrIdsSet2 = {
            2130969169, 2130969170,
            2130969171, 2130969172,
            2130969173,
            2130969174,
            2130969175};
    public static int[] attrIdsSet3 = {16844082,
            16844083, 16844095,
            16844143, 16844144,
            2130969167, 2130969176,
            2130969177, 2130969178,
    2130970171};
    public static int[] attrIdsSet4 = {16843165,
            16843166, 16843169,
            16843170, 16843171,
            16843172, 16843265,
            16843275, 16844048,
            16844049, 16844050,
            16844051};
    public static int[] attrIdsSet5 = {16843173,
            16844052};
    public static int[] attrIdsSet6 = {16842948,
            16842987, 16842993,
            2130969125, 2130969126,
            2130969127, 2130969128,
            2130969129, 2130969307,
            2130969664, 2130969737,
            2130969753};
    public static int[] attrIdsSet7 = {16842948};
}
