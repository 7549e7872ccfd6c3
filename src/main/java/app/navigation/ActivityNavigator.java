/*
 * Maps drawer menu ids to MenuActionToDo values and launches screens for them. Subclasses
 * implement openAction, and startActivityFor is the shared helper that starts a given activity in
 * add mode with lookup flags and one caller-supplied integer extra.
 */
package app.navigation;

import android.content.Intent;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import app.resources4.ResourceIds;
import app.support.ChangeType;

public abstract class ActivityNavigator {
	protected OpBaseActivity activity;

	public ActivityNavigator(OpBaseActivity activity){
		this.activity=activity;
	}

	/**
	 * Several ids, such as alternate entries, map to the same action, and any id not listed yields
	 * MenuActionToDo.None rather than null.
	 */
	public static MenuActionToDo toMenuAction(int menuId){
		if (menuId == ResourceIds.receipt || menuId==ResourceIds.receiptAlt) {
			return MenuActionToDo.Receipt;
		} else if (menuId == ResourceIds.proformaInvoice  || menuId==ResourceIds.proformaInvoiceAlt) {
			return MenuActionToDo.ProformaInvoice;
		} else if (menuId == ResourceIds.invoice || menuId==ResourceIds.invoiceAlt) {
			return MenuActionToDo.Invoice;
		} else if (menuId == ResourceIds.fiscalReceipt) {
			return MenuActionToDo.FiscalReceipt;
		} else if (menuId == ResourceIds.advanceInvoice) {
			return MenuActionToDo.AdvanceInvoice;
		} else if (menuId == ResourceIds.purchaseInvoice || menuId == ResourceIds.purchaseInvoiceAlt ||
				menuId == ResourceIds.purchaseInvoiceAlt2 || menuId ==ResourceIds.purchaseInvoiceAlt3) {
			return MenuActionToDo.PurchaseInvoice;
		} else if (menuId == ResourceIds.offer) {
			return MenuActionToDo.Offer;
		} else if (menuId == ResourceIds.purchaseOrder || menuId==ResourceIds.purchaseOrderAlt) {
			return MenuActionToDo.PurchaseOrder;
		} else if (menuId==ResourceIds.vatPurchaseBook) {
			return MenuActionToDo.VatPurchaseBook;
		} else if (menuId==ResourceIds.kpBook || menuId==ResourceIds.kpBookAlt) {
			return MenuActionToDo.KPBook;
		}
		return MenuActionToDo.None;
	}

	/**
	 * Lookup and back-to-selected are both off here, and openAction's result is ignored.
	 */
	public void open(MenuActionToDo action,String key,int value){
		openAction(action,key,value,false,false);
	}

	/**
	 * Returns openAction's result for the mapped action, which is None for an unknown id.
	 */
	public boolean openById(int menuId,String key,int value,boolean lookupMode,boolean backToSelected) {
		return openAction(toMenuAction(menuId),key,value,lookupMode,backToSelected);
	}


	/**
	 * @param key  used for parameter of activity
	 * @param value used for parameter of activity
	 */
	public abstract boolean openAction(MenuActionToDo action,String key,int value,boolean lookupMode,boolean backToSelected) ;

	/**
	 * The fixed extras go first and the caller's key last, so a key equal to "ID", "LookupMode",
	 * "BackToSelectedFormParentList" or "EditMode" replaces that value. Otherwise ID is always 0
	 * and EditMode is the integer form of ChangeType.add.
	 */
	protected void startActivityFor(Class targetActivityClass,String key,int value,boolean lookupMode,boolean backToSelected) {
		Intent intent = new Intent(activity, targetActivityClass);
		intent.putExtra("ID", 0);
		intent.putExtra("LookupMode", lookupMode);
		intent.putExtra("BackToSelectedFormParentList", backToSelected);
		intent.putExtra("EditMode", ChangeType.toInt(ChangeType.add));
		intent.putExtra(key, value);
		activity.startActivity(intent);
	}

}
