/*
 * Auditable book entry with a number, date, customer snapshot, BigDecimal revenue and expense
 * columns, and status flags. Its methods check the customer and status: whether the entry can be
 * unbooked, whether its customer is anonymized or set, and whether customer data is still
 * required.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.customer.CustomerSnapshot;

import java.math.BigDecimal;
import java.util.Date;

import app.binding.LocaleChecks;

public class KPBook extends AuditableAggregateRoot {

    public String Number;
	
    public Integer Ordinal;
	
	public Date Date;

	public Date TrustedExchangeSentDate;

	public KPSourceDocumentType SourceDocumentType;

	public CustomerSnapshot Customer;
	
	public String Description;

	public Boolean PaymentLimitExceeded;
	
	public BigDecimal Expenditure;

	public BigDecimal Sales;

	public BigDecimal PurchaseGoods;
	
	public BigDecimal IncidentalCosts;
	
	public BigDecimal Salary;
	
	public BigDecimal OtherRevenue;
	
	public BigDecimal OtherExpenses;
	
	public BigDecimal TotalRevenue;
	
	public BigDecimal TotalExpenses;

	public BigDecimal Event;

	public BigDecimal ReserchAndDevelopment;

	public boolean Amortization;

    public boolean PhysicalInventory;

	public boolean Collective;

	public String Comments;

	public boolean Cancelled;

	public boolean Approved;

	public Integer CompanyInfo;

	public String DescriptionRnD;

	public KPBook() {
		// Starts with Id 0, which isNewItem treats as new while isDataObject already returns true.
		Id = 0;
	}
	
	@Override
	public int getFirstCustomerId() {
		CustomerSnapshot customer = getFirstCustomer();
		// Returns 0 when there is no customer or it has no CustomerId.
		return customer == null || customer.CustomerId == null ? 0 : customer.CustomerId;
	}

	private CustomerSnapshot getFirstCustomer() {
		return Customer;
	}

	@Override
	public Date getIssueDate() {
		return Date;
	}

	/**
	 * An anonymized customer or an approved entry blocks unbooking; Cancelled is not checked.
	 */
	public boolean canUnbook() {
		if (isAnonimizated())
			return false;

		if (Approved == true)
			return false;

		return true;
	}
	
	public boolean isAnonimizated() {
		if (this.Customer == null)
			return false;
		
		if (this.Customer.Anonimizated == null)
			return false;
		
		return this.Customer.Anonimizated;
	}

	public boolean isCustomerSet() {
		CustomerSnapshot customer = getFirstCustomer();
		if (customer == null)
			return false;

		if (customer.CustomerId == null)
			return false;

		return customer.CustomerId.intValue() != 0;
	}

	/**
	 * False under the French or German locale checks and for a new entry with no changes;
	 * otherwise true when Customer is missing or any of Name, City, PostalCode or Description is
	 * null or empty. Example: a saved entry whose Customer.City is "" returns true.
	 */
	public boolean customerDataRequiredForJPK() {
		if (LocaleChecks.isFrench())
			return false;

		if (LocaleChecks.isGerman())
			return false;

		if (isNewItem() && !isDirty())
			return false;

		if (Customer == null)
			return true;

		if (Customer.Name == null || Customer.Name.isEmpty() ||
				Customer.City == null || Customer.City.isEmpty() ||
				Customer.PostalCode == null || Customer.PostalCode.isEmpty() ||
				Description == null || Description.isEmpty()) {
			return true;
		}

		return false;
	}

}
