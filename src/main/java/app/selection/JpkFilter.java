/*
 * Holds switches that narrow which JPK procedures are listed, and a read-only flag; the
 * constructor starts every switch at false.
 */
package app.selection;

public class JpkFilter {
    public Boolean product;
    public Boolean customer;
    public Boolean sellingDocument;
    public Boolean purchasingDocument;
    public Boolean internal;
    public Boolean readOnly;

    public JpkFilter() {
        product = false;
        customer = false;
        sellingDocument = false;
        purchasingDocument = false;
        internal = false;
        readOnly = false;
    }
}
