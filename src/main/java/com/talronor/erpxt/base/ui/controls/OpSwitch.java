/*
 * A switch bound to a boolean value, with dirty tracking. setBindingValue sets the checked state
 * and marks the value as set and the binding as ready. After that, each user or programmatic
 * change of the checked state marks the switch dirty and notifies its listeners. clearState resets
 * all three flags, so the next binding is silent again.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.contract.DirtyBindable;
import app.callback.Listener;

import java.util.ArrayList;
import java.util.List;

public class OpSwitch extends SwitchCompat implements DirtyBindable {
    boolean boundValue = false;
    boolean valueSet;
    boolean dirty;
    protected List<Listener> listeners = new ArrayList<>();
    /**
     * Gates the change listener; it stays false until the first setBindingValue after clearState.
     */
    boolean bindingReady = false;

    public OpSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public void clearState() {
        dirty = false;
        valueSet = false;
        bindingReady = false;
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String getStringId() {
        if (getId() == View.NO_ID) {
            // A view without an id reports "no-id" instead of a resource name.
            return "no-id";
        } else {
            return getResources().getResourceName(getId());
        }
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);

    }

    public void setBindingValue(Boolean checked) {
        // Only the first binding after clearState resets dirty; later bindings keep it as it is.
        if (!valueSet)
            dirty = false;
        // On the first binding bindingReady is still false, so this neither marks dirty nor
        // notifies. Example: bind true, then bind false; the second call fires the listener and
        // dirty becomes true.
        setChecked(checked);
        valueSet = true;
        boundValue = checked;
        bindingReady = true;
    }

    @Override
    public Boolean getBindingValue() {
        // Returns the live checked state, not the last bound value.
        return this.isChecked();
    }

    /**
     * Ustawia czy kontrolka jest brudna.
     * Ignorowane, dopoki wartosc nie zostala ustawiona przez setBindingValue.
     */
    @Override
    public void setDirty(boolean dirty) {
        if (!valueSet) {
            return;
        }
        this.dirty = dirty;
    }

    @Override
    public void setReadonly(boolean readonly) {
        setEnabled(!readonly);
    }

    protected void notifyListeners(Object value) {
        for (Listener listener : listeners) {
            listener.onAccept(value);
        }
    }

    public void initialize() {
        // Empty on/off labels leave the switch without any text.
        setTextOn("");
        setTextOff("");
        valueSet = false;
        clearState();

        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (bindingReady) {
                    boolean state = buttonView.isChecked();
                    dirty = true;
                    notifyListeners(state);
                }
            }

        });


    }
}
