package com.talronor.erpxt.base.model.customer;

/**
 * Zawiera nazwę kupującego oraz domyślny sposób płatności.
 */
public class CustomerWithPayment {

	/**
	 * Plain holder; both public fields have no initializer and may be null.
	 */
	public String Name;
	public String DefaultPaymentName;

}
