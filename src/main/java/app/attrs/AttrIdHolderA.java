/*
 * Exposes one static int, attrId, set when the class initializes.
 */
package app.attrs;

public final class AttrIdHolderA {
    public static int attrId = 2130969045;
}
