/*
 * Enumerates document kinds, each tied to a fixed integer code that matches both its constructor
 * argument and its Gson serialized name, so JSON carries the code as a string such as "4".
 * fromInteger and toInteger convert between codes and constants. The is... predicates and
 * brexitIgnoreDocumentType group kinds so callers can choose purchase, advance or stock-check
 * handling without listing constants themselves.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum DocumentsType implements IntValued {

	@SerializedName("0")
	Invoice(0), // faktura

	@SerializedName("1")
	FinalInvoice(1), // faktura końcowa

	@SerializedName("2")
	AdvanceInvoice(2), // faktura zaliczkowa

	@SerializedName("3")
	PurchaseInvoice(3), // faktura zakupu

	@SerializedName("4")
	CorrectiveInvoice(4), // faktura korygująca

	@SerializedName("5")
	CorrectiveAdvanceInvoice(5), // faktura zaliczkowa korygująca

	@SerializedName("6")
	CorrectiveFiscalReceipt(6), // paragon korygujący

	@SerializedName("7")
	CorrectivePurchaseInvoice(7), // faktura zakupu korygująca

	@SerializedName("8")
	FiscalReceipt(8), // paragon fiskalny

	@SerializedName("9")
	Receipt(9), // rachunek

	@SerializedName("10")
	GoodsReceivedNote(10), // Przyjęcie

	@SerializedName("11")
	GoodsDispatchedNote(11), // Wydanie

	@SerializedName("12")
	InnerGoodsReceivedNote(12), // Przesunięcie magazynowe

	@SerializedName("13")
	InnerGoodsDispatchedNote(13), // Przesunięcie magazynowe

	@SerializedName("14")
	CorrectiveGoodsReceivedNote(14), // Przyjęcie korygujące

	@SerializedName("15")
	CorrectiveGoodsDispatchedNote(15), // Wydanie korygujące

	@SerializedName("16")
	CorrectiveInnerGoodsReceivedNote(16), // Przesunięcie magazynowe korygujące

	@SerializedName("17")
	CorrectiveInnerGoodsDispatchedNote(17), // Przesunięcie magazynowe korygujące

	@SerializedName("18")
	InventoryForm(18), // Arkusz remanentowy

	@SerializedName("19")
	ProformaInvoice(19), // Faktura Proforma

	@SerializedName("20")
	PhysicalInventory(20), // Inwentaryzacja

	@SerializedName("21")
	PurchaseOrder(21), // Zamówienie

	@SerializedName("22")
	Offer(22), // Oferta

	@SerializedName("23")
	PaymentReminder(23), // Wezwanie do zapłaty

	@SerializedName("24")
	None(24), // Brak

	@SerializedName("25")
	ProfitMarginInvoice(25), // Faktury VAT marża

	@SerializedName("26")
	CorrectiveProfitMarginInvoice(26), // Korekta faktury VAT marża

	@SerializedName("27")
	WZKWPZKW(27), // WZKW/PZKW

	@SerializedName("28")
	WZKWPZKI(28), // WZKW/PZKI

	@SerializedName("29")
	WZKWWZKI(29), // WZKW/WZKI


	;

	/**
	 * Stored code, returned by getIntValue; fromInteger relies on every constant having a distinct
	 * code.
	 */
	private final int value;


	DocumentsType(int value) {
		this.value = value;
	}

	/**
	 * Scans the constants in declaration order and returns the first whose code matches, so 22
	 * gives Offer; a code outside 0–29, such as 30 or -1, throws IllegalArgumentException rather
	 * than returning None.
	 */
	public static DocumentsType fromInteger(int code) {
		for (DocumentsType e : DocumentsType.values()) {
			if (e.getIntValue() == code)
				return e;
		}
		throw new IllegalArgumentException("DocumentsType Invalid value code: " + code);
	}

	/**
	 * A null type maps to 0, the same code as Invoice, so fromInteger(toInteger(null)) yields
	 * Invoice rather than null.
	 */
	public static int toInteger(DocumentsType documentsType){
		if(documentsType == null) {
			return 0;
		}
		return documentsType.getIntValue();
	}

	@Override
	public int getIntValue() {
		return value;
	}

	/**
	 * True for both the plain and the corrective advance invoice.
	 */
	public boolean isAdvanceInvoice() {
		return this == AdvanceInvoice || this == CorrectiveAdvanceInvoice;
	}

	public boolean isProformaInvoice() {
		return this == ProformaInvoice;
	}

	/**
	 * Purchase orders count as purchases here, alongside purchase invoices and their corrections.
	 */
	public boolean isPurchase() {
		return this == PurchaseInvoice || this == CorrectivePurchaseInvoice || this == PurchaseOrder;
	}
	
	public boolean isPurchaseOrder() {
		return this == PurchaseOrder;
	}

	/**
	 * True for six sales kinds: Invoice, FinalInvoice, Receipt, FiscalReceipt, CorrectiveInvoice
	 * and CorrectiveFiscalReceipt; goods notes and purchases give false.
	 */
	public boolean isDocumentCheckQuantityStates() {
		return this == Invoice
				|| this == FinalInvoice
				|| this == Receipt
				|| this == FiscalReceipt
				|| this == CorrectiveInvoice
				|| this == CorrectiveFiscalReceipt;
	}

	/**
	 * True for FiscalReceipt, InventoryForm, PhysicalInventory and all nine Corrective...
	 * constants; plain invoices, goods notes, orders, offers and the WZKW kinds return false.
	 */
	public boolean brexitIgnoreDocumentType() {
		return this == FiscalReceipt
            || this == CorrectiveFiscalReceipt
            || this == InventoryForm
            || this == PhysicalInventory
			|| this == CorrectiveAdvanceInvoice
			|| this == CorrectiveGoodsDispatchedNote
			|| this == CorrectiveGoodsReceivedNote
			|| this == CorrectiveInnerGoodsDispatchedNote
			|| this == CorrectiveInnerGoodsReceivedNote
			|| this == CorrectiveInvoice
			|| this == CorrectiveProfitMarginInvoice
			|| this == CorrectivePurchaseInvoice;
    }

}
