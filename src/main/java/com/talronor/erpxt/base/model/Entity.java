/*
 * Base for entities keyed by an Integer Id, giving Id-based equals and hashCode, an Id-as-int view
 * for IntValued, and no-op hooks that subclasses may override. An entity with a null Id counts as
 * new and not a data object.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.talronor.erpxt.base.model.interfaces.IBindingReady;

import java.io.Serializable;

public abstract class Entity extends BusinessBase 
			implements Serializable, Cloneable, IBindingReady, IntValued {

	public Integer Id;
	
	public Entity() {
		super();
		
		Id = null;		
	}

	public Entity(Entity t) {
		super(t);
		
		Id = t.Id;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !this.getClass().equals(o.getClass()))
			return false;

		Entity entity = (Entity)o;

		// Same-class objects with equal Ids are equal; with a null Id only the same instance
		// matches, so two unsaved entities never compare equal.
		return Id == null ? this == o : Id.equals(entity.Id);
	}
	
	@Override
	public int hashCode() {
		// The Id itself is the hash, 0 while null; changing Id changes the hash, so Id should be
		// set before the entity goes into a hash-based collection.
		return Id == null ? 0 : Id;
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

	/**
	 * Both null and 0 mean new, while isDataObject already treats Id 0 as a data object.
	 */
	public boolean isNewItem() {
		if (this.Id == null)
			return true;
		return this.Id == 0;
	}

	public boolean isEditable() {
		return true;
	}
	
	public void setId(Integer id) {
		Id = id;
	}


	
	@Override
	public Integer getIdNumber() {
		return Id;
	}

	public CustomPrintType getCustomPrintType() {
		return CustomPrintType.None;
	}

	@Override
	public String toString() {
		return Id == null ? "null" : String.valueOf(Id);
	}

	@Override
	public int getIntValue() {
		return Id == null ? 0 : Id;
	}

	public void afterCloned() {

	}

	public void onLoad() {

	}

	public void onSave() {

	}

	public int getFirstCustomerId() {
		return 0;
	}

	public int getSecondCustomerId() {
		return 0;
	}

}
