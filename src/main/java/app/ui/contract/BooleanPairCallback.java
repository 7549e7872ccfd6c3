/*
 * Callback receiving a boolean plus a boxed Boolean that callers may pass as null.
 */
package app.ui.contract;

public interface BooleanPairCallback {
    void onChanged(boolean value, Boolean extra);
}
