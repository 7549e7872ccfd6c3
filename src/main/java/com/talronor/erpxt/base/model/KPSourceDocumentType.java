/*
 * Source document kinds with fixed integer codes. Gson reads and writes them through the
 * serialized names, and fromInteger and toInteger convert by hand using the same code for each
 * constant.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum KPSourceDocumentType
{
    @SerializedName("0")
    None, //0
    @SerializedName("1")
	SalaryWithoutContributions, // 1
	@SerializedName("2")
	Contributions, // 2
	@SerializedName("3")
	FullSalary,  // 3
	/**
	 * The codes skip from 4 upward in powers of two (4, 8, 16 … 128), while 1, 2 and 3 sit below
	 * them.
	 */
	@SerializedName("4")
	SaleRegister,  // 4
	@SerializedName("8")
	PurchaseRegister,        // 8

	@SerializedName("16")
	ReceiptRegister,        // 16
	@SerializedName("32")
	PhysicalInventory,        // 32
	@SerializedName("64")
	ExchangeDifference,
	@SerializedName("128")
	AssetDocument; // 128

    /**
     * Accepts only the exact listed codes; any other code, for example 5 or a combined 12, falls
     * through to None instead of failing, so unknown input cannot be told apart from code 0.
     */
    public static KPSourceDocumentType fromInteger(int x) {
        switch(x) {
            case 0:
                return None;
            case 1:
                return SalaryWithoutContributions;
            case 2:
                return Contributions;
            case 3:
                return FullSalary;
            case 4:
                return SaleRegister;
            case 8:
                return PurchaseRegister;
            case 16:
                return ReceiptRegister;
            case 32:
                return PhysicalInventory;
            case 64:
                return ExchangeDifference;
            case 128:
                return AssetDocument;
        }
        return None;
    }

    /**
     * Inverse of fromInteger. Null maps to 0, the same code as None, so toInteger(fromInteger(x))
     * returns x only for listed codes.
     */
    public static int toInteger(KPSourceDocumentType t) {
        if (t == null)
            return 0;
        switch (t) {
            case None:
                return 0;
            case SalaryWithoutContributions:
                return 1;
            case Contributions:
                return 2;
            case FullSalary:
                return 3;
            case SaleRegister:
                return 4;
            case PurchaseRegister:
                return 8;
            case ReceiptRegister:
                return 16;
            case PhysicalInventory:
                return 32;
            case ExchangeDifference:
                return 64;
            case AssetDocument:
                return 128;
        }
        // Reached only if a constant is added without a case above, and it then silently encodes
        // as 0.
        return 0;
    }
}
