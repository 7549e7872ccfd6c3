/*
 * A checkbox that tracks whether the user changed its value since it was last bound. Only after
 * setBindingValue turns tracking on does a check change mark it dirty and notify the registered
 * listeners with the new Boolean. clearState turns tracking off again until the next bind.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.List;

import app.ui.contract.DirtyBindable;
import app.callback.Listener;

public class OpCheckBox extends AppCompatCheckBox implements DirtyBindable {
	/**
	 * Listeners are called in the order they were added, each with the new checked state.
	 */
	protected List<Listener> listeners = new ArrayList<>();

	@Override
	public Boolean getBindingValue() {
		return this.isChecked();
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	protected void notifyListeners(Object newValue) {
		for (Listener listener : listeners) {
			listener.onAccept(newValue);
		}
	}

	/**
	 * The dirty, bound and tracking flags are shared between the change listener and the binding
	 * methods.
	 */
	boolean dirty;
	boolean bound;
	boolean bindingValue = false;
	boolean userChangesTracked = false;

	public OpCheckBox(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
    }

	public void initialize() {
        this.bound = false;
		clearState();
		OnCheckedChangeListener listener = new OnCheckedChangeListener() {

	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A change while tracking is off, such as setChecked before the first bind,
				// neither sets dirty nor notifies.
				if (userChangesTracked) {
					OpCheckBox.this.dirty = true;
					boolean isCheck = buttonView.isChecked();
					notifyListeners(isCheck);
				}

	        }

	    };

        this.setOnCheckedChangeListener(listener);
	}

	@Override
	public void clearState() {
		this.dirty = false;
        bound = false;
		userChangesTracked = false;
	}

	@Override
	public String getString() {
		// Returns the view's toString, not the checked state.
		return this.toString();
	}

	@Override
	public String getStringId() {
		// Views without an id report the fixed "no-id"; others report their full resource name.
		if (getId() == View.NO_ID) {
			return "no-id";
		}
		return getResources().getResourceName(getId());
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public void setBindingValue(Boolean checked) {
        // A null binding is shown as unchecked.
        if(checked == null) {
            checked = Boolean.FALSE;
        }
        if(!bound) {
			this.dirty = false;
		}
		// On a second bind without clearState, tracking is still on, so a changed value here marks
		// the box dirty and notifies listeners.
		this.setChecked(checked);
		bound = true;
		bindingValue = checked;
        userChangesTracked = true;
	}

	@Override
	public void setDirty(boolean dirty) {
		if (!bound) return; // ignored until a value has been bound
		this.dirty = dirty;
	}

	@Override
	public void setReadonly(boolean readonly) {
		this.setEnabled(!readonly);
	}

}
