/*
 * Single-method callback that receives one boolean value when something is toggled.
 */
package app.ui.contract;

public interface BooleanCallback {
    void onToggle(boolean value);
}
