/*
 * Holds a corrective invoice line. For quantity, prices, values and advances it keeps the original
 * figure, the current figure and their difference, each in document currency and in default
 * currency. Of the two overridden price rule methods, only the one matching invoice.isNetto runs;
 * it computes current values from price and quantity, converts them, and ends in its difference
 * routine. invokeCorrectiveRules refreshes the quantity difference and both difference routines
 * without recomputing current values. Originals start at zero, so until they are filled each
 * difference equals its current value.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.DecimalUtils;

import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;

import app.binding.CurrencyConverter;
import app.binding.VatRateLookup;
import app.binding.PriceCalculator;
import app.binding.VatRateService;

public class CorrectiveInvoiceLine<TInvoice extends InvoiceBase> extends InvoiceLine<TInvoice> {

	/**
	 * Sets no current values and runs no rules. The original VAT rate and its type start from
	 * VatRateService's default rate and the fixed type 9.
	 */
	public CorrectiveInvoiceLine() {
		initOriginalAndDifferenceValues();
		ProductUnitOfMeasurmentOriginal = "";
		ProductNameOriginal = "";
		ProductVatRateTypeOriginal = 9;
		ProductVatRateOriginal = VatRateService.getDefaultRate();
		ProductItemCodeOriginal = "";
		CorrectedDocLineIdNum = 0;
	}

	/**
	 * The base constructor runs first, then the originals and differences are zeroed, then
	 * corrective rules run only for a non-null product. With zero originals, a quantity of 2 gives
	 * a QuantityDifference of 2.
	 */
	public CorrectiveInvoiceLine(Product product, TInvoice invoice) {
		super(product, invoice);
		initOriginalAndDifferenceValues();
		if (product != null) invokeCorrectiveRules(invoice);
	}

	/**
	 * Follows the same order as the two-argument constructor, so the quantity, price and VAT rate
	 * type reach the base before any difference is taken.
	 */
	public CorrectiveInvoiceLine(Product product, BigDecimal quantity, BigDecimal price, Integer vatRateType,
			TInvoice invoice) {
		super(product, quantity, price, vatRateType, invoice);
		initOriginalAndDifferenceValues();
		if (product != null) invokeCorrectiveRules(invoice);
	}

	/**
	 * Called after the base constructor, so it overwrites any difference fields set there. The
	 * original product texts and VAT rate are set only by the no-argument constructor.
	 */
	private void initOriginalAndDifferenceValues() {
		QuantityDifference = BigDecimal.ZERO;
		QuantityOriginal = BigDecimal.ZERO;
		CurrencyGrossAdvanceDifference = BigDecimal.ZERO;
		GrossAdvanceDifference = BigDecimal.ZERO;
		CurrencyGrossValueDifference = BigDecimal.ZERO;
		GrossValueDifference = BigDecimal.ZERO;
		CurrencyGrossAdvanceOriginal = BigDecimal.ZERO;
		GrossAdvanceOriginal = BigDecimal.ZERO;
		CurrencyGrossValueOriginal = BigDecimal.ZERO;
		GrossValueOriginal = BigDecimal.ZERO;
		CurrencyNetAdvanceDifference = BigDecimal.ZERO;
		NetAdvanceDifference = BigDecimal.ZERO;
		CurrencyNetValueDifference = BigDecimal.ZERO;
		NetValueDifference = BigDecimal.ZERO;
		CurrencyNetAdvanceOriginal = BigDecimal.ZERO;
		NetAdvanceOriginal = BigDecimal.ZERO;
		CurrencyNetValueOriginal = BigDecimal.ZERO;
		NetValueOriginal = BigDecimal.ZERO;
		ProductCurrencyGrossPriceDifference = BigDecimal.ZERO;
		ProductGrossPriceDifference = BigDecimal.ZERO;
		ProductCurrencyGrossPriceOriginal = BigDecimal.ZERO;
		ProductGrossPriceOriginal = BigDecimal.ZERO;
		ProductNetPriceDifference = BigDecimal.ZERO;
		ProductCurrencyNetPriceDifference = BigDecimal.ZERO;
		ProductCurrencyNetPriceOriginal = BigDecimal.ZERO;
		ProductNetPriceOriginal = BigDecimal.ZERO;
	}

	/** QUANTITY DIFFERENCE VALUE */
	public BigDecimal QuantityDifference;

	/** ORIGINAL QUANTITY VALUE */
	public BigDecimal QuantityOriginal;

	/** CURRENCY DIFFERENCE GROSS ADVANCE VALUE */
	public BigDecimal CurrencyGrossAdvanceDifference;

	/** DIFFERENCE GROSS ADVANCE VALUE */
	public BigDecimal GrossAdvanceDifference;

	/** CURRENCY DIFFERENCE GROSS VALUE */
	public BigDecimal CurrencyGrossValueDifference;

	/** DIFFERENCE GROSS VALUE */
	public BigDecimal GrossValueDifference;

	/** CURRENCY ORIGINAL GROSS ADVANCE VALUE */
	public BigDecimal CurrencyGrossAdvanceOriginal;

	/** ORIGINAL GROSS ADVANCE VALUE */
	public BigDecimal GrossAdvanceOriginal;

	/** CURRENCY ORIGINAL GROSS VALUE */
	public BigDecimal CurrencyGrossValueOriginal;

	/** ORIGINAL GROSS VALUE */
	public BigDecimal GrossValueOriginal;

	/** CURRENCY DIFFERENCE NET ADVANCE VALUE */
	public BigDecimal CurrencyNetAdvanceDifference;

	/** DIFFERENCE NET ADVANCE VALUE */
	public BigDecimal NetAdvanceDifference;

	/** CURRENCY DIFFERENCE NET VALUE */
	public BigDecimal CurrencyNetValueDifference;

	/** DIFFERENCE NET VALUE */
	public BigDecimal NetValueDifference;

	/** CURRENCY ORIGINAL NET ADVANCE VALUE */
	public BigDecimal CurrencyNetAdvanceOriginal;

	/** ORIGINAL NET ADVANCE VALUE */
	public BigDecimal NetAdvanceOriginal;

	/** CURRENCY ORIGINAL NET VALUE */
	public BigDecimal CurrencyNetValueOriginal;

	/** ORIGINAL NET VALUE */
	public BigDecimal NetValueOriginal;

	/** CURRENCY PRODUCT GROSS PRICE DIFFERENCE */
	public BigDecimal ProductCurrencyGrossPriceDifference;

	/** PRODUCT GROSS PRICE DIFFERENCE */
	public BigDecimal ProductGrossPriceDifference;

	/** CURRENCY PRODUCT ORIGINAL GROSS PRICE */
	public BigDecimal ProductCurrencyGrossPriceOriginal;

	/** PRODUCT ORIGINAL GROSS PRICE */
	public BigDecimal ProductGrossPriceOriginal;

	/** PRODUCT NET PRICE DIFFERENCE */
	public BigDecimal ProductNetPriceDifference;

	/** CURRENCY PRODUCT NET PRICE DIFFERENCE */
	public BigDecimal ProductCurrencyNetPriceDifference;

	/** PRODUCT CURRENCY ORIGINAL NET PRICE */
	public BigDecimal ProductCurrencyNetPriceOriginal;

	/** PRODUCT ORIGINAL NET PRICE */
	public BigDecimal ProductNetPriceOriginal;

	/** ORIGINAL PRODUCT UNIT OF MEASUREMENT */
	public String ProductUnitOfMeasurmentOriginal;

	/** ORIGINAL PRODUCT NAME */
	public String ProductNameOriginal;

	/** ORIGINAL VAT RATE TYPE */
	public Integer ProductVatRateTypeOriginal;

	/** ORIGINAL VAT RATE */
	public VatRate ProductVatRateOriginal;

	/** ORIGINAL PRODUCT CODE */
	public String ProductItemCodeOriginal;

	/** ID NUM OF CORRECTED DOCUMENT LINE */
	public Integer CorrectedDocLineIdNum;

	/** QUANTITY RULES */
	@Override
	public void quantityRules() {
		// For example, an original quantity of 5 corrected to 3 gives -2. InvoiceLine's
		// constructor runs the rules before the originals are set; the constructors here follow
		// with invokeCorrectiveRules.
		if (QuantityOriginal == null) return;
		QuantityDifference = Quantity.subtract(QuantityOriginal);
	}

	/**
	 * Runs only for gross-priced invoices. The current gross value is gross price times quantity:
	 * 12.30 and 2 give 24.60 in document currency. The net value and net price come from the gross
	 * figures through PriceCalculator.roundPrice with the VAT rate type, and each currency figure
	 * is converted to the default currency.
	 */
	@Override
	protected void grossPriceRules(TInvoice invoice) {
		if (invoice.isNetto()) {
			return;
		}

		CurrencyGrossValue = DecimalUtils.multiply(ProductCurrencyGrossPrice, Quantity);
		GrossValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValue);

		CurrencyNetValue = PriceCalculator.roundPrice(CurrencyGrossValue, ProductVatRateType);
		NetValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValue);

		ProductCurrencyNetPrice = PriceCalculator.roundPrice(ProductCurrencyGrossPrice, ProductVatRateType);
		ProductNetPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyNetPrice);

		// On advance documents CurrencyGrossAdvance is the input and the net advance is derived
		// from it; on other documents the advance fields keep their values.
		if (invoice.isAdvanceDocument()) {
			GrossAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvance);
			CurrencyNetAdvance = PriceCalculator.roundPrice(CurrencyGrossAdvance, ProductVatRateType);
			NetAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvance);
		}

		calculateDifferenceGrossRules(invoice);
	}

	/**
	 * The net-priced mirror of the gross rules. The net value is net price times quantity, and the
	 * gross value and gross price come from VatRateLookup.calculateGrossByRateId with the VAT rate
	 * type before conversion to the default currency.
	 */
	@Override
	protected void netPriceRules(TInvoice invoice) {
		if (!invoice.isNetto()) {
			return;
		}

		CurrencyNetValue = DecimalUtils.multiply(ProductCurrencyNetPrice, Quantity);
		NetValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValue);

		CurrencyGrossValue = VatRateLookup.calculateGrossByRateId(CurrencyNetValue, ProductVatRateType);
		GrossValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValue);

		ProductCurrencyGrossPrice = VatRateLookup.calculateGrossByRateId(ProductCurrencyNetPrice, ProductVatRateType);
		ProductGrossPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyGrossPrice);

		// Here CurrencyNetAdvance is the input and the gross advance is derived from it.
		if (invoice.isAdvanceDocument()) {
			CurrencyGrossAdvance = VatRateLookup.calculateGrossByRateId(CurrencyNetAdvance, ProductVatRateType);
			NetAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvance);
			GrossAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvance);
		}

		calculateDifferenceNetRules(invoice);
	}

	/**
	 * Unlike quantityRules, this subtracts QuantityOriginal with no null check, so it needs an
	 * original quantity. Both difference routines are called, but only the one matching
	 * invoice.isNetto passes its guard.
	 */
	public void invokeCorrectiveRules(TInvoice invoice) {
		QuantityDifference = Quantity.subtract(QuantityOriginal);

		calculateDifferenceNetRules(invoice);
		calculateDifferenceGrossRules(invoice);
	}

	/**
	 * Each difference is current minus original in document currency, then converted: a current
	 * gross value of 80 against an original of 100 gives -20. Skipped for net-priced invoices and
	 * when no original quantity is set.
	 */
	private void calculateDifferenceGrossRules(TInvoice invoice) {
		if (invoice.isNetto() || QuantityOriginal == null) {
			return;
		}

		ProductCurrencyGrossPriceDifference = ProductCurrencyGrossPrice.subtract(ProductCurrencyGrossPriceOriginal);
		ProductGrossPriceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyGrossPriceDifference);

		CurrencyGrossValueDifference = CurrencyGrossValue.subtract(CurrencyGrossValueOriginal);
		GrossValueDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValueDifference);

		CurrencyNetValueDifference = CurrencyNetValue.subtract(CurrencyNetValueOriginal);
		NetValueDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValueDifference);

		ProductCurrencyNetPriceDifference = ProductCurrencyNetPrice.subtract(ProductCurrencyNetPriceOriginal);
		ProductNetPriceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyNetPriceDifference);

		// Every current and original field subtracted here must be non-null. Every constructor sets
		// the original and difference fields to zero (the product ones after InvoiceLine's own).
		CurrencyGrossAdvanceDifference = CurrencyGrossAdvance.subtract(CurrencyGrossAdvanceOriginal);
		GrossAdvanceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvanceDifference);

		CurrencyNetAdvanceDifference = CurrencyNetAdvance.subtract(CurrencyNetAdvanceOriginal);
		NetAdvanceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvanceDifference);
	}

	/**
	 * Takes the same differences as the gross routine, for net-priced invoices: a net price of 10
	 * against an original of 12 gives a price difference of -2.
	 */
	private void calculateDifferenceNetRules(TInvoice invoice) {
		if (!invoice.isNetto() || QuantityOriginal == null) {
			return;
		}

		ProductCurrencyNetPriceDifference = ProductCurrencyNetPrice.subtract(ProductCurrencyNetPriceOriginal);
		ProductNetPriceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyNetPriceDifference);

		CurrencyNetValueDifference = CurrencyNetValue.subtract(CurrencyNetValueOriginal);
		NetValueDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValueDifference);

		CurrencyGrossValueDifference = CurrencyGrossValue.subtract(CurrencyGrossValueOriginal);
		GrossValueDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValueDifference);

		ProductCurrencyGrossPriceDifference = ProductCurrencyGrossPrice.subtract(ProductCurrencyGrossPriceOriginal);
		ProductGrossPriceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyGrossPriceDifference);

		CurrencyNetAdvanceDifference = CurrencyNetAdvance.subtract(CurrencyNetAdvanceOriginal);
		NetAdvanceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvanceDifference);

		CurrencyGrossAdvanceDifference = CurrencyGrossAdvance.subtract(CurrencyGrossAdvanceOriginal);
		GrossAdvanceDifference = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvanceDifference);
	}

	/**
	 * Copies the rate type into ProductVatRate.RateId. ProductVatRate must be non-null, and no
	 * values or differences are recomputed here.
	 */
	public void afterVatRateChanged() {
		ProductVatRate.RateId = ProductVatRateType;
	}

}
