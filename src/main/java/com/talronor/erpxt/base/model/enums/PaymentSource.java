/*
 * Lists the kinds of document or entry a payment can originate from. Each constant has a unique
 * int code from 0 to 42, which is also its Gson @SerializedName. fromInteger finds the constant by
 * a linear search over values() and rejects codes it does not know. toInteger reads the stored
 * code and sends null to None's code 30.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentSource implements IntValued {

	@SerializedName(value = "0") Invoice(0),
	@SerializedName(value = "1") FinalInvoice(1),
	@SerializedName(value = "2") AdvanceInvoice(2),
	@SerializedName(value = "3") PurchaseInvoice(3),
	@SerializedName(value = "4") CorrectiveInvoice(4),
	@SerializedName(value = "5") CorrectiveAdvanceInvoice(5),
	@SerializedName(value = "6") CorrectiveFiscalReceipt(6),
	@SerializedName(value = "7") CorrectivePurchaseInvoice(7),
	@SerializedName(value = "8") FiscalReceipt(8),
	@SerializedName(value = "9") Receipt(9),
	@SerializedName(value = "10") GoodsReceivedNote(10),
	@SerializedName(value = "11") GoodsDispatchedNote(11),
	@SerializedName(value = "12") InnerGoodsReceivedNote(12),
	@SerializedName(value = "13") InnerGoodsDispatchedNote(13),
	@SerializedName(value = "14") CorrectiveGoodsReceivedNote(14),
	@SerializedName(value = "15") CorrectiveGoodsDispatchedNote(15),
	@SerializedName(value = "16") CorrectiveInnerGoodsReceivedNote(16),
	@SerializedName(value = "17") CorrectiveInnerGoodsDispatchedNote(17),
	@SerializedName(value = "18") InventoryForm(18),
	@SerializedName(value = "19") ProformaInvoice(19),
	@SerializedName(value = "20") PurchaseOrder(20),
	@SerializedName(value = "21") PhysicalInventory(21),
	@SerializedName(value = "22") Offer(22),
	@SerializedName(value = "23") VatSaleBook(23),
	@SerializedName(value = "24") VatPurchaseBook(24),
	@SerializedName(value = "25") ReceiptBook(25),
	@SerializedName(value = "26") Salary(26),
	@SerializedName(value = "27") Vat7Declaration(27),
	@SerializedName(value = "28") Pit36Advance(28),
	@SerializedName(value = "29") Pit36LAdvance(29),
	/**
	 * None has code 30, not 0, and toInteger returns this code for null.
	 */
	@SerializedName(value = "30") None(30),
	@SerializedName(value = "31") Pit36Declaration(31),
	@SerializedName(value = "32") Pit36LDeclaration(32),
	@SerializedName(value = "33") ProfitMarginInvoice(33),
	@SerializedName(value = "34") CorrectiveProfitMarginInvoice(34),
	@SerializedName(value = "35") OpeningBalanceItem(35),
	@SerializedName(value = "36") BookEntryItem(36),
	@SerializedName(value = "37") Cit8Advance(37),
	@SerializedName(value = "38") Cit8Declaration(38),
	@SerializedName(value = "39") PPKContributions(39),
	@SerializedName(value = "40") ViudoDeclaration(40),
	@SerializedName(value = "41") Pit28Advance(41),
	@SerializedName(value = "42") Pit28Declaration(42);

	/**
	 * Unique for each constant. fromInteger relies on that, because it returns the first match in
	 * declaration order.
	 */
	private final int value;

	PaymentSource(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Scans the constants in declaration order; for example, 36 returns BookEntryItem. A code with
	 * no constant, such as 43 or -1, throws IllegalArgumentException instead of picking a default,
	 * so callers that may pass other codes must handle the exception.
	 */
	public static PaymentSource fromInteger(int value) {
		for (PaymentSource paymentSource : PaymentSource.values()) {
			if (paymentSource.getIntValue() == value)
				return paymentSource;
		}
		throw new IllegalArgumentException("PaymentSource Invalid value code: " + value);
	}

	/**
	 * Returns the constant's own code, and 30 for null, so fromInteger(toInteger(null)) returns
	 * None.
	 */
	public static int toInteger(PaymentSource paymentSource) {
		if (paymentSource == null) {
			return 30;
		}
		return paymentSource.getIntValue();
	}

}
