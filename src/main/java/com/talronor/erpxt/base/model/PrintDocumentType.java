/*
 * Enumerates the print document kinds, each tied to a fixed integer code. Codes run without gaps
 * from -2 to 101. Each code is used in JSON through Gson's @SerializedName strings and in code
 * through IntValued.getIntValue. fromInteger looks up a constant by code and throws on an unknown
 * one. toInteger and forPrintParameters both treat null as Invoice, whose code is 0. A new
 * constant needs the next code in both its annotation and its constructor argument.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PrintDocumentType implements IntValued
{
	@SerializedName("-2")
	None(-2),
	@SerializedName("-1")
	PosSummaryReport(-1),
	@SerializedName("0")
	Invoice(0),
	@SerializedName("1")
	PurchaseInvoice(1),
	@SerializedName("2")
	CorrectivePurchaseInvoice(2),
	@SerializedName("3")
	CorrectiveInvoice(3),
	@SerializedName("4")
	Receipt(4),
	@SerializedName("5")
	FiscalReceipt(5),
	@SerializedName("6")
	AdvanceInvoice(6),
	@SerializedName("7")
	CorrectiveAdvanceInvoice(7),
	@SerializedName("8")
	SaleRegister(8),
	@SerializedName("9")
	PurchaseRegister(9),
	@SerializedName("10")
	TaxLedger(10),
	@SerializedName("11")
	LedgerSummary(11),
	@SerializedName("12")
	BalanceSheet(12),
	@SerializedName("13")
	VAT7Declaration(13),
	@SerializedName("14")
	UPO(14),
	@SerializedName("15")
	RevenueCard(15),
	@SerializedName("16")
	Payroll(16),
	@SerializedName("17")
	Equipment(17),
	@SerializedName("18")
	ProformaInvoice(18),
	@SerializedName("19")
	PurchaseOrder(19),
	@SerializedName("20")
	InventoryForm(20),
	@SerializedName("21")
	PhysicalInventory(21),
	@SerializedName("22")
	InnerGoodsDispatched(22),
	@SerializedName("23")
	InnerGoodsReceived(23),
	@SerializedName("24")
	Invoices(24),
	@SerializedName("25")
	PurchaseInvoices(25),
	@SerializedName("26")
	Receipts(26),
	@SerializedName("27")
	FiscalReceipts(27),
	@SerializedName("28")
	ProformaInvoices(28),
	@SerializedName("29")
	PurchaseOrders(29),
	@SerializedName("30")
	PaymentReminder(30),
	@SerializedName("31")
	EShopOrderConfirmation(31),
	@SerializedName("32")
	Custom(32),
	@SerializedName("33")
	CorrectiveFiscalReceipt(33),
	@SerializedName("34")
	ReturnsRecord(34),
	@SerializedName("35")
	MistakesRecord(35),
	@SerializedName("36")
	InternalEvidence(36),
	@SerializedName("37")
	Asset(37),
	@SerializedName("38")
	AssetHistory(38),
	@SerializedName("39")
	AssetList(39),
	@SerializedName("40")
	AssetDocument(40),
	@SerializedName("41")
	AssetDocumentList(41),
	@SerializedName("42")
	AmortizationPlan(42),
	@SerializedName("43")
	SaleRegisterForDeclaration(43),
	@SerializedName("44")
	PurchaseRegisterForDeclaration(44),
	@SerializedName("45")
	Offers(45),
	@SerializedName("46")
	Offer(46),
	@SerializedName("47")
	PIT36Declaration(47),
	@SerializedName("48")
	PIT36LDeclaration(48),
	@SerializedName("49")
	PIT36AdvanceDeclaration(49),
	@SerializedName("50")
	PIT36LAdvanceDeclaration(50),
	@SerializedName("51")
	PersonalData(51),
	@SerializedName("52")
	PersonalDataViolation(52),

	@SerializedName("53")
	CustomerPaymentReminder(53),
	@SerializedName("54")
	OrdinaryPayment(54),
	@SerializedName("55")
	OfficePayment(55),

	@SerializedName("56")
	CashRegisterPayOutPrintInfo(56),

	@SerializedName("57")
	CashRegisterPayInPrintInfo(57),

	@SerializedName("58")
	CashReportPrintInfo(58),
	@SerializedName("59")
	ProfitMarginInvoice(59),
	@SerializedName("60")
	CorrectiveProfitMarginInvoice(60),
	@SerializedName("61")
	ProfitMarginInvoices(61),
	@SerializedName("62")
	InternalSaleDocument(62),
	@SerializedName("63")
	InternalPurchaseDocument(63),
	@SerializedName("64")
	SaleRegisterForProfitMargin(64),
	@SerializedName("65")
	SaleRegisterForTravelAgency(65),

	@SerializedName("66")
	VATUEDeclaration(66),
	@SerializedName("67")
	Kassenbuch(67),

	@SerializedName("68")
	Zbericht(68),

	@SerializedName("69")
	Xbericht(69),

	/**
	 * Lista kont
	 */
	@SerializedName("70")
	Accounts(70),

	/**
	 * Lista bilansów otwarcia
	 */
	@SerializedName("71")
	OpeningBalances(71),

	/**
	 *  Bilans otwarcia
	 */
	@SerializedName("72")
	OpeningBalance(72),

	/**
	 * Bilans okresowy
	 */
	@SerializedName("73")
	TrialBalances(73),

	@SerializedName("74")
	BookEntryAccountingCommand(74),

	@SerializedName("75")
	BookEntryPrintOnDocument(75),

	@SerializedName("76")
	BookEntriesAccountingSummary(76),

	@SerializedName("77")
	BookEntriesInTheJournal(77),

	@SerializedName("78")
	BookEntriesInPartialJournal(78),

	@SerializedName("79")
	BookEntriesInPartialJournalForAccount(79),

	@SerializedName("80")
	BookEntries(80),

	@SerializedName("81")
	AccountsIncludedInPit(81),

	@SerializedName("82")
	DocumentsWithPaymentOverdueForJPK(82),

	@SerializedName("83")
	DocumentsWithPaymentOverdueForPIT(83),

	@SerializedName("84")
	WarehouseAnalysisReport(84),

	@SerializedName("85")
	AccountsIncludedInCit(85),

	@SerializedName("86")
	DocumentsWithPaymentOverdueForCIT(86),

	@SerializedName("87")
	CIT8Advance(87),
	@SerializedName("88")
	AccountStatementForPIT(88),
	@SerializedName("89")
	AccountStatementForCIT(89),
	@SerializedName("90")
	GoodsDispatched(90), //WZ
	@SerializedName("91")
	GoodsReceived(91), //PZ
	@SerializedName("92")
	CorrectiveGoodsDispatched(92),
	@SerializedName("93")
	CorrectiveGoodsReceived(93),
	@SerializedName("94")
	GoodsDispatchedList(94), //WZ
	@SerializedName("95")
	GoodsReceivedList(95), //PZ
	@SerializedName("96")
	InnerGoodsDispatchedList(96),
	@SerializedName("97")
	InnerGoodsReceivedList(97),

	@SerializedName("98")
	JPKV7(98),

	@SerializedName("99")
	WZKWPZKW(99),
	@SerializedName("100")
	WZKWPZKI(100),
	@SerializedName("101")
	WZKWWZKI(101);

	/**
	 * Numeric code returned by getIntValue; the constructor sets it once for each constant.
	 */
	private final int value;
	PrintDocumentType(int value) {
		this.value = value;
	}


	/**
	 * Substitutes Invoice when no type was given, so callers building print parameters always get
	 * a non-null type. A non-null argument is returned unchanged.
	 */
	public static PrintDocumentType forPrintParameters(PrintDocumentType printDocumentType) {
		return printDocumentType == null ? Invoice : printDocumentType;
	}

	/**
	 * Walks values() in declaration order and returns the first constant whose code equals the
	 * argument; for example 13 returns VAT7Declaration and -2 returns None. The other print enums
	 * here fall back to a default, but this method throws IllegalArgumentException for an unknown
	 * code such as 102.
	 */
	public static PrintDocumentType fromInteger(int printDocumentTupe) {
		for (final PrintDocumentType type : PrintDocumentType.values()) {
			if (type.getIntValue() == printDocumentTupe) {
				return type;
			}
		}
		throw new IllegalArgumentException("PrintDocumentType Invalid value code: " + printDocumentTupe);
	}

	/**
	 * Maps null to 0, the code of Invoice, which matches forPrintParameters. Otherwise it returns
	 * the constant's own code, so fromInteger(toInteger(t)) gives back t for any non-null t.
	 */
	public static int toInteger(PrintDocumentType printDocumentTupe) {
		return printDocumentTupe == null ? 0 : printDocumentTupe.getIntValue();
	}

	@Override
	public int getIntValue() {
		return value;
	}
}
