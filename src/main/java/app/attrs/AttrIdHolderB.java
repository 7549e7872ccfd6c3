/*
 * Exposes one static int, attrId, set when the class initializes.
 */
package app.attrs;

public final class AttrIdHolderB {
    public static int attrId = 2131165318;
}
