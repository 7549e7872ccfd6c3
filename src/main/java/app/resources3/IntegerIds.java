/*
 * Holds a single non-final static int field set to a literal.
 */
package app.resources3;

public final class IntegerIds {
    public static int a = 2131886086;
}
