package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant's SerializedName must equal the number that fromInteger and toInteger use for it.
 * Adding a constant means updating all three places.
 */
public enum KPRelatedDocumentType
{
	/// <summary>
	/// Brak powiązania
	/// </summary>
	@SerializedName("0")
	None,				

	/// <summary>
	/// Pozycja rachunku z listy płac
	/// </summary>
	@SerializedName("1")
	Salary, 

	/// <summary>
	/// Pozycja z ewidencji VAT-sprzedaż
	/// </summary>
	@SerializedName("2")
	SaleRegister,		

	@SerializedName("3")
	PurchaseRegister,	 

	@SerializedName("4")
	ReceiptRegister,	 

	/// <summary>
	/// Otwarcie/zamknięcie inwentaryzacji
	/// </summary>
	@SerializedName("5")
	PhysicalInventory,

	/// <summary>
	/// Sprzedaż
	/// </summary>
	@SerializedName("6")
	Invoice,	 

	/// <summary>
	/// Zakup
	/// </summary>
	@SerializedName("7")
	PurchaseInvoice,		

	/// <summary>
	/// Korekta sprzedaży
	/// </summary>
	@SerializedName("8")
	CorrectiveInvoice,		

	/// <summary>
	/// Korekta zakupu
	/// </summary>
	@SerializedName("9")
	CorrectivePurchaseInvoice,	


	/// <summary>
	/// Dokument obrotu z paragonu
	/// </summary>
	@SerializedName("10")
	Receipt,		


	/// <summary>
	/// Dokumenty środków trwałych
	/// </summary>
	@SerializedName("11")
	AssetDocument,	

	/// <summary>
	/// Zapłata- domyślna
	/// </summary>
	@SerializedName("12")
	PaymentElement,

	/// <summary>
	/// Dokument z różnicy kursowej
	/// </summary>
	@SerializedName("13")
	ExchangeDifference,	
	
		/// <summary>
	/// Zapis z księgi przychodów
	/// </summary>
	@SerializedName("14")
	RevenueBook,	
	
		/// <summary>
	/// Zapis z księgi rozchodów
	/// </summary>
	@SerializedName("15")
	CostBook	;

	/**
	 * Maps 0 to 15 to constants. Any other number, such as -1 or 16, falls back to None instead of
	 * throwing.
	 */
	public static KPRelatedDocumentType fromInteger(int x) {
        switch(x) {
            case 0:
                return None;
            case 1:
                return Salary;
            case 2:
                return SaleRegister;
            case 3:
                return PurchaseRegister;
            case 4:
                return ReceiptRegister;
            case 5:
                return PhysicalInventory;
            case 6:
                return Invoice;
            case 7:
                return PurchaseInvoice;
            case 8:
                return CorrectiveInvoice;
            case 9:
                return CorrectivePurchaseInvoice;
            case 10:
                return Receipt;
            case 11:
                return AssetDocument;
            case 12:
                return PaymentElement;
            case 13:
                return ExchangeDifference;
            case 14:
                return RevenueBook;
            case 15:
                return CostBook;
        }
        // Reached for every unmatched number, so an unknown code cannot be told apart from a real
        // 0.
        return None;
    }

    /**
     * Inverse of fromInteger: toInteger(fromInteger(n)) == n for n in 0..15. Null maps to 0, the
     * same as None.
     */
    public static int toInteger(KPRelatedDocumentType t) {
        if (t == null)
            return 0;
        switch (t) {
            case None:
                return 0;
            case Salary:
                return 1;
            case SaleRegister:
                return 2;
            case PurchaseRegister:
                return 3;
            case ReceiptRegister:
                return 4;
            case PhysicalInventory:
                return 5;
            case Invoice:
                return 6;
            case PurchaseInvoice:
                return 7;
            case CorrectiveInvoice:
                return 8;
            case CorrectivePurchaseInvoice:
                return 9;
            case Receipt:
                return 10;
            case AssetDocument:
                return 11;
            case PaymentElement:
                return 12;
            case ExchangeDifference:
                return 13;
            case RevenueBook:
                return 14;
            case CostBook:
                return 15;  
        }
        // Only reached if a constant is left out of the switch, which then yields 0 without any
        // error.
        return 0;
    }
}
