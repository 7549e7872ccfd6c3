/*
 * Binds a spinner-like control to a value held as an integer key or a string, together with its
 * DialogInputType, a selection Listener and an emptiness check.
 */
package app.ui.contract;

import app.dialog2.DialogInputType;

import app.callback.Listener;

public interface SpinnerBinding {
    void setOnItemSelected(Listener listener);

    Integer getBindingIntKey();

    String getBindingString();

    int getId();

    DialogInputType getSpinnerValueType();

    boolean isEmpty();

    void setBindingKeyValue(Integer key);

    void setBindingValue(Object value);

    /**
     * A String argument, including a null literal, resolves to this overload, because String is
     * more specific than Object.
     */
    void setBindingValue(String value);

    void setSpinnerValueType(DialogInputType type);
}
