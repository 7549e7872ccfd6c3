package com.talronor.erpxt.base.model.interfaces;

/**
 * Implemented by models that need a hook after a bound property is set.
 */
public interface IBindingReady
{
	/**
	 * Invoked after a bound property has been set.
	 *
	 * @param name property name
	 * @param ctlOld previous value
	 * @param ctlNew new value
	 */
	void afterSet(final String name, final Object ctlOld, final Object ctlNew);
}
