/*
 * Static helpers that supply the none and credit card labels from resources, build the display
 * list of bank account numbers for a currency, and fetch active bank accounts from the server. The
 * list builder puts optional placeholder entries first, then the matching accounts in the order
 * given.
 */
package app.payment.account;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.bank.BankAccount;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import app.api.BanksApi;
import app.api.CallSyncExecutor;
import app.binding.CurrencyConverter;
import app.binding.ResourceUtils;
import app.activity.BaseApplication;

public class BankAccountLists {
    public static String getNoneLabel()
    {
        return ResourceUtils.getResourceString(ResourceIds.none);
    }

    public static ArrayList<String> getAccountNumbers(List<BankAccount> bankAccounts, String currencyCode, boolean includeNoneItem, boolean includeCreditCardItem) {
        return getAccountNumbersFiltered(bankAccounts, currencyCode, includeNoneItem, includeCreditCardItem, false);
    }

    /**
     * Prefix order is empty entry, none label, credit card label; accounts follow in input order.
     * VAT accounts are always left out. A null or empty currencyCode keeps every other account;
     * otherwise an account is kept when its currency equals currencyCode or the application
     * default. E.g. for USD with default EUR, accounts USD, EUR, GBP and a VAT EUR give USD and
     * EUR.
     */
    public static ArrayList<String> getAccountNumbersFiltered(List<BankAccount> bankAccounts, String currencyCode, boolean includeNoneItem, boolean includeCreditCardItem, boolean includeEmptyItem) {
        ArrayList<String> result = new ArrayList<>();

        if(includeEmptyItem == true)
        {
            result.add("");
        }

        if(includeNoneItem == true)
        {
            result.add(getNoneLabel());
        }

        if(includeCreditCardItem == true)
        {
            result.add(getCreditCardLabel());
        }

        String currencyFilter = "";
        boolean filterCurrency = (currencyCode != null && currencyCode.isEmpty() == false);
        if (filterCurrency == true) {
            currencyFilter = CurrencyConverter.defaultCurrencyCode();
        }

        // A null list yields only the prefix entries.
        if (bankAccounts != null) {
            for (BankAccount bankAccount : bankAccounts) {
                boolean includeAccount = true;
                if (bankAccount.VAT) {
                    includeAccount = false;
                } else if (filterCurrency == true) {
                    includeAccount = bankAccount.CurrencyCode.equals(currencyCode);
                    if (includeAccount == false) {
                        includeAccount = bankAccount.CurrencyCode.equals(currencyFilter);
                    }
                }
                if(includeAccount==true) {
                    result.add(bankAccount.getAccountNumberDisp());
                }
            }
        }

        return result;
    }

    public static String getCreditCardLabel() {
        return ResourceUtils.getResourceString(ResourceIds.credit_card);
    }

    /**
     * Runs synchronously, passing a query that excludes inactive accounts; an ApiException
     * propagates to the caller.
     */
    public static List<BankAccount> loadBankAccounts() throws ApiException {
        BanksApi api = BaseApplication.getSessionState().getBanksApi();
        return CallSyncExecutor.executeSync(api.getBankAccounts(null, "Inactive eq false", "BankName", null, null));
    }
}
