/*
 * Maps menu and document actions to fixed integer codes, both in code and in JSON. Each constant's
 * SerializedName is its code written as a decimal string, so Gson reads and writes the number
 * rather than the constant name. fromIntValue turns a code back into a constant by scanning every
 * constant, and toIntValue does the reverse with a null guard. The two are not exact inverses:
 * unknown codes become Invoice, and null becomes 0, which reads back as None.
 */
package com.talronor.erpxt.base.ui.navigation_drawer;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * The enum Menu action todo.
 */
public enum MenuActionToDo implements IntValued {

	/**
	 * Code 0 is also what toIntValue returns for null, so a null action stored as an int comes
	 * back as None.
	 */
	@SerializedName("0")
	None(0),
	@SerializedName("1")
	MainStart(1),
	@SerializedName("2")
	MainProducts(2),
	@SerializedName("3")
	MainCustomers(3),
	@SerializedName("4")
	MainRetail(4),

	/**
	 * Codes are sparse. 5 to 10, 29, 30, 36 to 40, 48 to 50, 59 to 100 and 116 to 120 belong to no
	 * constant, and fromIntValue maps any of them to Invoice.
	 */
	@SerializedName("11")
	CustomersList(11),
	@SerializedName("12")
	ProductsList(12),
	@SerializedName("13")
	InvoicesList(13),
	@SerializedName("14")
	ReceiptsList(14),
	@SerializedName("15")
	FiscalReceiptsList(15),
	@SerializedName("16")
	PurchaseInvoicesList(16),
	@SerializedName("17")
	PurchaseOrdersList(17),
	@SerializedName("18")
	OffersList(18),
	@SerializedName("19")
	ProformaInvoicesList(19),
	@SerializedName("20")
	InventoryList(20),

	@SerializedName("21")
	MainBookkeeping(21),
	@SerializedName("22")
	BookkeepingSaleRegistry(22),
	@SerializedName("23")
	BookkeepingPurchaseRegistry(23),
	@SerializedName("24")
	BookkeepingGeneralLedger(24),
	@SerializedName("25")
	BookkeepingVAT7Declarations(25),
	@SerializedName("26")
	BookkeepingEmployees(26),
	@SerializedName("27")
	BookkeepingSalaries(27),
	@SerializedName("28")
	BookkeepingEquipment(28),

	@SerializedName("31")
	MainSettings(31),
	@SerializedName("32")
	MainSettingsPaymentTypes(32),
	@SerializedName("33")
	MainSettingsBankAccounts(33),
	@SerializedName("34")
	MainHelp(34),
	@SerializedName("35")
	MainHelpYourFeedback(35),

	@SerializedName("41")
	AccountAccountData(41),
	@SerializedName("42")
	AccountPackages(42),
	@SerializedName("43")
	AccountEInvoices(43),
	@SerializedName("44")
	AccountChangeName(44),
	@SerializedName("45")
	AccountRemove(45),
	@SerializedName("46")
	Logout(46),
	@SerializedName("47")
	PersonalDataAdministrator(47),

	@SerializedName("51")
	BackToEdit(51),
	@SerializedName("52")
	BackToList(52),
	@SerializedName("53")
	AddNextItem(53),
	@SerializedName("54")
	CopyItem(54),
	@SerializedName("55")
	Print(55),
	@SerializedName("56")
	SendByMail(56),
	@SerializedName("57")
	AddDocument(57),
	@SerializedName("58")
	AddAdvanceInvoiceToTransaction(58),

	/**
	 * Invoice, code 101, is also the fallback of fromIntValue, so an unknown code and a real 101
	 * give the same constant.
	 */
	@SerializedName("101")
	Invoice(101),
	@SerializedName("102")
	CorrectiveInvoice(102),
	@SerializedName("103")
	AdvanceInvoice(103),
	@SerializedName("104")
	Receipt(104),
	@SerializedName("105")
	ProformaInvoice(105),
	@SerializedName("106")
	Offer(106),
	@SerializedName("107")
	PurchaseInvoice(107),
	@SerializedName("108")
	PurchaseOrder(108),
	@SerializedName("109")
	PurchaseVatExpense(109),
	@SerializedName("110")
	BookkeepingExpense(110),
	@SerializedName("111")
	VatPurchaseBook(111),
	@SerializedName("112")
	KPBook(112),
	@SerializedName("113")
	MenuCommandChangeGroup(113),
	@SerializedName("114")
	ScanVatPurchaseBook(114),
	@SerializedName("115")
	FiscalReceipt(115),

	/**
	 * From 121 to 158 every code is in use. A new constant needs an unused code and a matching
	 * SerializedName, because fromIntValue returns the first match in declaration order and a
	 * duplicate would never be found.
	 */
	@SerializedName("121")
	MainPayments(121),

	@SerializedName("122")
	MainCustomersSuppliers(122),

	@SerializedName("123")
	SettlementReports(123),

	@SerializedName("124")
	TrustedExchange(124),

	@SerializedName("125")
	AppSettings(125),

	@SerializedName("126")
	AppInfo(126),

	@SerializedName("127")
	ShowJpkProcedures(127),

	@SerializedName("128")
	SendPictureAttachment(128),

	@SerializedName("129")
	SendDocumentAttachment(129),

	@SerializedName("130")
	SendCamPictureAttachment(130),

	@SerializedName("131")
	ShowCorrectedDocument(131),

	@SerializedName("132")
	RemovePhoto(132),

	@SerializedName("133")
	PosSettings(133),

	@SerializedName("134")
	PosSale(134),

	@SerializedName("135")
	PosReports(135),

	@SerializedName("136")
	PosChangeUser(136),

	@SerializedName("137")
	PosLogout(137),

	@SerializedName("138")
	PosPrintSettings(138),

	@SerializedName("139")
	PosFiscalPrinterDeviceSettings(139),

	@SerializedName("140")
	PosPaymentsTerminalSettings(140),

	@SerializedName("141")
	PosEpsonPrinterSettings(141),

	@SerializedName("142")
	PosCashReportDe(142),

	@SerializedName("143")
	PosDailyReportDe(143),

	@SerializedName("144")
	PosWeeklyReportDe(144),

	@SerializedName("145")
	PosMonthlyReportDe(145),

	@SerializedName("146")
	PosSummaryReportDe(146),

	@SerializedName("147")
	PosXReportDe(147),
	@SerializedName("148")
	SendToAccountingOffice(148),

	@SerializedName("149")
	FlatRateAccounting(149),
	@SerializedName("150")
	PrinterSettings(150),
	@SerializedName("151")
	PaymentsTerminalSettings(151),
	@SerializedName("152")
	PaymentElements(152),
	@SerializedName("153")
	CostBookList(153),
	@SerializedName("154")
	RevenueBookList(154),
	@SerializedName("155")
	CostBook(155),
	@SerializedName("156")
	RevenueBook(156),
	@SerializedName("157")
	ShowDocument(157),
	@SerializedName("158")
	DocumentList(158);


	/**
	 * The code is fixed at construction. It is the key that fromIntValue searches for and the
	 * value that toIntValue and Gson produce.
	 */
	private final int intValue;

	/**
	 * Instantiates a new Menu action todo.
	 *
	 * @param intValue the int value
	 */
	MenuActionToDo(final int intValue) {
		this.intValue = intValue;
	}

	/**
	 * From int value menu action to do.
	 *
	 * @param intValue the int value
	 * @return the menu action to do, or Invoice when no value matches
	 */
	public static MenuActionToDo fromIntValue(final int intValue) {
		// values() returns a new array on each call, and the scan is linear. For example, 158 is
		// compared against every constant before DocumentList, the last one, matches.
		for (MenuActionToDo value : MenuActionToDo.values()) {
			if (value.getIntValue() == intValue) {
				return value;
			}
		}
		// Any code with no constant falls back here. For example, fromIntValue(7) returns Invoice,
		// not None and not null.
		return Invoice;
	}

	/**
	 * to int value
	 *
	 * @param actionToDo the action to be done
	 * @return the id
	 */

	public static int toIntValue(MenuActionToDo actionToDo) {
		// A null action yields 0 instead of throwing, and 0 is None's code.
		if (actionToDo == null) return 0;
		return actionToDo.getIntValue();
	}

	/**
	 * Gets the menu action to do int value.
	 *
	 * @return the int value
	 */
	@Override
	public int getIntValue() {
		return intValue;
	}
}
