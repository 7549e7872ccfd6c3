/*
 * Enumerates comparison operators: less, greater, greater-or-equal, integer between, and other.
 */
package app.support;

public enum ComparisonOp {
    isLess,
    isGreater,
    isGreaterOrEqual,
    isBetweenInt,
    other
}
