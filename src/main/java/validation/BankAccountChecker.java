package validation;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.CallSyncExecutor;

import com.talronor.erpxt.base.model.ApiException;

/**
 * Checks Polish bank account numbers (NRB: 26 digits, IBAN check digits, optional "PL" prefix)
 * and asks the server whether an account is on the tax office's list of registered accounts.
 */
public final class BankAccountChecker {

    private BankAccountChecker() {
    }

    /**
     * Spaces and dashes are ignored. "PL61 1090 1014 0000 0712 1981 2874" is valid.
     */
    public static boolean isValidAccount(String accountNumber) {
        if (accountNumber == null) return false;
        String nrb = normalize(accountNumber);
        if (nrb.length() != 26) return false;
        for (int i = 0; i < nrb.length(); i++) {
            if (!Character.isDigit(nrb.charAt(i))) return false;
        }
        // IBAN rule: the BBAN, then the country code as digits (P=25, L=21), then the check digits.
        String rearranged = nrb.substring(2) + "2521" + nrb.substring(0, 2);
        int remainder = 0;
        for (int i = 0; i < rearranged.length(); i++) {
            remainder = (remainder * 10 + (rearranged.charAt(i) - '0')) % 97;
        }
        return remainder == 1;
    }

    /**
     * Runs the White Book query for the account on a worker thread and logs the answer.
     */
    public static void checkAccount(String accountNumber) {
        final String nrb = normalize(accountNumber);
        new Thread(() -> {
            try {
                Boolean found = CallSyncExecutor.executeSync(BaseApplication.getSessionState()
                        .getCustomerApi().checkInWhiteBook(null, null, nrb, null, null, null, null));
                AppLog.logDebug("BankAccountChecker: " + nrb + " in White Book: " + found);
            } catch (ApiException e) {
                AppLog.logDebug("BankAccountChecker: check failed: " + e.getMessage());
            }
        }).start();
    }

    private static String normalize(String accountNumber) {
        String value = accountNumber.replace(" ", "").replace("-", "").toUpperCase();
        return value.startsWith("PL") ? value.substring(2) : value;
    }
}
