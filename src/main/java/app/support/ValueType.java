/*
 * Kinds of value: plain text, BigDecimal or numeric.
 */
package app.support;

public enum ValueType {
    text,
    bigDecimal,
    numeric
}
