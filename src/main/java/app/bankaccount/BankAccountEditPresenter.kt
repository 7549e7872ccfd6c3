/*
 * Backs the bank account edit screen. loadMainData creates or fetches the account and binds it,
 * and registerViewsIn links each form field to its resource id. Entering an IBAN can trigger a
 * background search by its bank code, which copies name, address and BIC from the first match
 * before the activity reloads. The create and update calls both send the current account.
 */
package app.bankaccount

import android.view.ViewGroup
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.binding.LocaleChecks
import app.binding.RegionSettings
import app.controller.SyncEntityController
import app.validation.EditableFieldView
import app.controls.IbanFieldView
import app.dialog2.DialogUtils
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.util.text.StringChecks
import com.talronor.erpxt.base.model.AddUpdateResponse
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.bank.Bank
import com.talronor.erpxt.base.model.bank.BankAccount
import com.talronor.erpxt.base.model.enums.BankAccountRegisterType
import com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity
import retrofit2.Call

class BankAccountEditPresenter(mParentActivity: BankAccountEditActivity) : SyncEntityController<AddUpdateResponse>(mParentActivity) {
	private val activity = mParentActivity
	
	/**
	 * Assigned in loadMainData; the other methods dereference it with !!, so they must run after
	 * loading.
	 */
	private var bankAccount: BankAccount? = null
	
	// Joins all parts except the last one (the building number) with spaces.
	private fun joinStreetParts(input: Array<String>): String {
		// For example, ["Main","Road","12/4"] loops over indexes 0 and 1 and puts a space only
		// after 0, giving "Main Road". Two parts return the first part, and a single part gives an
		// empty string.
		return if (input.lastIndex == 1)
			input[0]
		else {
			val sb = StringBuilder()
			for (i in 0 until input.lastIndex) {
				sb.append(input[i])
				if (i < input.lastIndex - 1)
					sb.append( " ")
			}
			sb.toString()
		}
	}
	
	private fun fillFromBank(result: List<Bank>?) {
		val bank = result?.get(0)!!
		bankAccount!!.BankName = "${bank.BankName} ${bank.DepartmentName}"
		
		val splittedStreet = bank.Street.split(" ".toRegex()).toTypedArray()
		if (splittedStreet.isNotEmpty()) {
			// The last space-separated part holds the building number, optionally followed by "/"
			// and the flat. "Main 10/2" gives street "Main", building "10" and flat "2"; "Main 10"
			// gives an empty flat.
			val splittedBuildingNumber = splittedStreet[splittedStreet.size - 1].split("/".toRegex()).toTypedArray()
			bankAccount!!.Street = joinStreetParts(splittedStreet)
			bankAccount!!.BuildingNumber = splittedBuildingNumber[0]
			bankAccount!!.FlatNumber =
				if (splittedBuildingNumber.size > 1)
					splittedBuildingNumber[1]
				else ""
		}
		
		bankAccount!!.PostalCode = bank.PostalCode
		bankAccount!!.City = bank.City
		bankAccount!!.BIC = bank.BIC
		bankAccount!!.Country = "Polska"
		bankAccount!!.CurrencyCode = RegionSettings.getDefaultCurrencyCode()
		applyDefaultSymbol()
	}
	
	private fun onAccountNumberEdited() {
		activity.pushAccountNumber()
	}
	
	private fun applyDefaultSymbol() {
		if (bankAccount!!.Symbol.isNullOrEmpty())
			bankAccount!!.Symbol = "BANK"
	}
	
	@Throws(ApiException::class)
	override fun loadMainData() {
		// Id 0 means a new account with register type None; any other id is loaded through the
		// banks API, which may throw ApiException.
		val account = if (entityId == 0)
			BankAccount().apply { RegisterType = BankAccountRegisterType.None }
		else
			CallSyncExecutor.executeSync(BaseApplication.getSessionState().banksApi.getById(entityId))
		bankAccount = account
		
		bindEntity(account)
		
		applyDefaultSymbol()
	}
	
	override fun getHost() = activity
	
	fun lookupBankByIban(iban: String?) {
		// No lookup happens unless the locale is Polish, the account uses the default currency,
		// and the IBAN is non-empty and valid.
		if (!LocaleChecks.isPolish() || bankAccount!!.CurrencyCode != RegionSettings.getDefaultCurrencyCode() || StringChecks.isNullOrEmpty(iban) ||
			!IbanFieldView.isValidIban(iban)) return
		
		val bankCode = IbanFieldView.bankCodeOf(iban)
		if (bankCode.length < 8) return
		val filter = "DepartmentNumber eq $bankCode"
		
		var result: List<Bank>? = null
		// Primary is set before the search, so it stays true even when no bank is found or the
		// request fails.
		bankAccount!!.Primary = true
		
		activity.showDialog(object : BackgroundTask() {
			@Throws(ApiException::class)
			override fun execute(): Boolean {
				result = CallSyncExecutor.executeSync(
					BaseApplication.getSessionState().banksApi.searchBanks(null, filter, null, null, null))
				return true
			}
			
			override fun onFinished(success: Boolean) {
				if (success) {
					// A match fills the account from the first bank, and no match only applies the
					// default symbol. In both cases the activity reloads to show the changed
					// values.
					if (result?.isNotEmpty()!!) {
						fillFromBank(result)
					} else {
						applyDefaultSymbol()
					}
					activity.reloadData()
				} else
					DialogUtils.showErrorById(StringRes.ErrorGeneral)
			}
		})
	}
	
	override fun registerViewsIn(parentView: ViewGroup?) {
		bindViewSimple(parentView, MiscResIds.accountNumberField, IbanFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.bankNameField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.streetField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.buildingNumberField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.flatNumberField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.postalCodeField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.cityField, EditableFieldView(parentView?.context))
		bindViewSimple(parentView, MiscResIds.bicField, EditableFieldView(parentView?.context))
	}
	
	override fun showMessage(fieldName: String?, controlId: Int, onEdited: Boolean) {
		// An edited account number is pushed through the activity, while every other field goes to
		// bindField.
		if (fieldName == "AccountNumber")
			onAccountNumberEdited()
		else
			super.bindField(fieldName, controlId)
	}
	
	override fun buildCreateCall(): Call<AddUpdateResponse> =
		BaseApplication.getSessionState().banksApi.add(bankAccount)
	
	override fun buildUpdateCall(): Call<AddUpdateResponse> =
		BaseApplication.getSessionState().banksApi.update(0, bankAccount)
}
