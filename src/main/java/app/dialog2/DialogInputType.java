/*
 * Enum of five dialog input kinds, with no fields or methods.
 */
package app.dialog2;

public enum DialogInputType {
    StringKey,
    IntegerKey,
    Object,
    ObjectStringKey,
    ObjectIntKey;
}
