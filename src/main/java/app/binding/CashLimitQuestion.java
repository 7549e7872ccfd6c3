/*
 * Stores the cash-limit hint flag in the shared AppState.hintSettings and sends the whole
 * hint-settings object to the server.
 */
package app.binding;

import app.activity.BaseApplication;
import app.network.RestTaskCallback;
import app.session.AppState;

public class CashLimitQuestion {

    public static String cashLimitKey = "CashLimitQuestionHidden";

    private static void sendCashLimitHidden()
    {
        BaseApplication.getSessionState().getConfigApi().saveHintSettings(AppState.hintSettings)
                .enqueue(new RestTaskCallback<>());
    }

    public static void updateCashLimitHidden(String key, Boolean value)
    {
        // Keys other than cashLimitKey are ignored, and a null key throws because equals is called
        // on it.
        if  (key.equals(cashLimitKey))
        {
            AppState.hintSettings.CashLimitQuestionHidden = value;
            sendCashLimitHidden();
        }

    }
}
