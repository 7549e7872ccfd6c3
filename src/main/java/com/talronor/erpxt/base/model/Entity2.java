/*
 * Counterpart of Entity keyed by a String Id that holds a decimal number. equals compares the
 * strings, while hashCode, getIntValue and getIdNumber parse them as integers, and setId takes an
 * Integer and stores its decimal text.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.talronor.erpxt.base.model.interfaces.IBindingReady;

import java.io.Serializable;

public abstract class Entity2 extends BusinessBase
			implements Serializable, Cloneable, IBindingReady, IntValued {

	public String Id;

	public Entity2() {
		super();

		Id = null;
	}

	public Entity2(Entity2 t) {
		super(t);

		Id = t.Id;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !this.getClass().equals(o.getClass()))
			return false;

		Entity2 entity = (Entity2)o;

		return Id == null ? this == entity : Id.equals(entity.Id);
	}

	@Override
	public int hashCode() {
		// Parses Id, so "42" hashes to 42 and null to 0; an Id that is not an integer, such as
		// "abc", makes Integer.parseInt throw NumberFormatException.
		return Id == null ? 0 : Integer.parseInt(Id);
	}

	@Override
	public boolean isDataObject() {
		return Id != null;
	}

	@Override
	public void afterSet(String property, Object oldValue, Object newValue) {

	}

	public boolean isCorrectiveDocument() {
		return false;
	}

	public boolean isNewItem() {
		if (this.Id == null)
			return true;
		// Besides null, only the exact text "0" counts as new; "00" or " 0" does not.
		return this.Id.equals("0");
	}

	public boolean isEditable() {
		return true;
	}

	public void setId(Integer id) {
		// setId(7) stores "7"; setId(null) clears Id.
		Id = id == null ? null : String.valueOf(id);
	}

	@Override
	public Integer getIdNumber() {
		// Returns the number held in Id: Id "5" gives 5, and null stays null.
		return Id == null ? null : Integer.valueOf(Id);
	}

	@Override
	public String toString() {
		return Id == null ? "null" : String.valueOf(Id);
	}

	@Override
	public int getIntValue() {
		return Id == null ? 0 : Integer.parseInt(Id);
	}

	public void beforeSave() {

	}

	public void onLoad() {

	}

	public int getFirstCustomerId() {
		return 0;
	}

}
