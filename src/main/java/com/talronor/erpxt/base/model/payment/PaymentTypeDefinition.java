/*
 * Defines one configurable payment method, such as cash, bank transfer or card, with its default
 * deadline and flags, and renders it for display. Instances compare and hash by Name alone, so two
 * definitions with the same name count as one. toString returns either the raw Name or a localized
 * label, depending on BaseApplication.isBusy. It marks the default method with a flag that is only
 * set at runtime.
 */
package com.talronor.erpxt.base.model.payment;

import app.util.text.StringChecks;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

import app.resources4.StyleIds;
import app.resources4.ResourceIds;

import app.activity.BaseApplication;

import app.binding.ResourceUtils;

public class PaymentTypeDefinition extends AuditableAggregateRoot {
    /** Payment type name e.g : "CASH" */
    public String Name = "";
    /** default settlement deadline in days */
    public Integer DefaultDeadlineDays = 7;
    /** sent to trusted exchange flag*/
    public Boolean SentToTrustedExchange = false;
    /** inactive flag*/
    public Boolean Inactive = false;
    /** primary payment flag*/
    public Boolean Primary = false;
    /** default payment method flag*/
    private transient boolean mIsDefault = false;
    /** payment type*/
    public PaymentTypeDefinitionType Type = PaymentTypeDefinitionType.Cash;
	public Boolean AvailableOnPos = false;
	public String Guid;

	public PaymentTypeDefinition() {
		super();

	}

    /**
     * Copies name, deadline, flags and type only. AvailableOnPos, Guid and the default marker keep
     * their initial values of false, null and false.
     */
    public PaymentTypeDefinition(PaymentTypeDefinition src) {
        this();
        this.Name = src.Name;
        this.DefaultDeadlineDays = src.DefaultDeadlineDays;
        this.SentToTrustedExchange = src.SentToTrustedExchange;
        this.Inactive = src.Inactive;
        this.Primary = src.Primary;
        this.Type = src.Type;
    }

    /**
     * Builds a placeholder known only by its name, marked inactive and with a zero-day deadline.
     */
    public PaymentTypeDefinition(String paymentTypeName) {
        this();
        this.Name = paymentTypeName;
        this.DefaultDeadlineDays = 0;
        this.Inactive = true;
    }

    /**
     * The classes must match exactly, so a subclass instance never equals a base instance.
     * hashCode below uses the same Name, which keeps the pair consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || (!this.getClass().equals(obj.getClass())))
            return false;
        return this.Name.equals(((PaymentTypeDefinition)obj).Name);
    }

    @Override
    public int hashCode() {
        return this.Name == null ? 0 : this.Name.hashCode();
    }
    
    /**
     * A null deadline counts as 0. The day count is passed both to choose the plural form and as
     * the format argument, so 7 chooses the form for 7 and prints 7.
     */
    public String getDeadlineDaysLabel() {
        Integer days = this.DefaultDeadlineDays;
        if( days == null ) {
        	days = 0;
        }
    	return ResourceUtils.getPluralString(StyleIds.deadlineDays, days, days);
    }

    public boolean getIsDefault() {
        return this.mIsDefault;
    }

    public boolean isAccountPayment() {
        // Type could be null
        if(this.Type == null) {
            return false;
        }
        return this.Type == PaymentTypeDefinitionType.AccountPayment;
    }

    public boolean isCreditCardPayment() {
        if(this.Type == null) {
            return false;
        }
        return this.Type == PaymentTypeDefinitionType.CreditCard;
    }

    /**
     * @return if this is primary payment type
     */
    public boolean isPrimary() {
        if(this.Primary == null) {
            return false;
        }
        return this.Primary;
    }

    /**
     * mIsDefault is transient, so Gson skips it and a loaded definition starts as non-default
     * until this runs; nothing clears it again.
     */
    public void setIsDefault() {
        this.mIsDefault = true;
    }

    @Override
    public String toString() {
        if( !BaseApplication.isBusy() ) {
            return this.Name;
        } else {
            final String paymentTypeName = StringChecks.normalize(ResourceUtils.getResourceString(getDisplayNameResource()));
            if(this.getIsDefault()) {
                return String.format("%s (%s)", ResourceUtils.getResourceString(ResourceIds.defaultPaymentType), paymentTypeName);
            } else {
                return paymentTypeName;
            }
        }

    }

    /**
     * Any type other than the three listed falls back to the cash label.
     */
    private int getDisplayNameResource() {
        switch (this.Type) {
            case Cash:
                return ResourceIds.paymentTypeCash;
            case AccountPayment:
                return ResourceIds.paymentTypeAccount;
            case CreditCard:
                return ResourceIds.paymentTypeCreditCard;
        }
        return ResourceIds.paymentTypeCash;
    }
}
