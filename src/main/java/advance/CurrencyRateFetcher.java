/*
 * Delivers the exchange rate for a currency on a transaction date through a callback. The default
 * currency gets CurrencyRate.defaultRate() at once on the calling thread. Any other currency is
 * requested asynchronously from the session's rates API, with the date formatted by DateFormatter.
 */
package advance;

import com.talronor.erpxt.base.model.CurrencyRate;

import java.util.Date;

import app.activity.BaseApplication;
import app.binding.CurrencyConverter;
import dates.DateFormatter;
import app.network.RestTaskCallback;
import app.support.ResultCallback;

public class CurrencyRateFetcher {
    public void fetchCurrencyRate(final Date transDate, final String currency, final ResultCallback<CurrencyRate> callback) {
        if (CurrencyConverter.isDefaultCurrency(currency)) {
            callback.accepted(CurrencyRate.defaultRate());
        } else {
            BaseApplication.getSessionState().getCurrencyRatesApi().getCurrencyRate(new DateFormatter().format(transDate), currency).enqueue(new RestTaskCallback<CurrencyRate>() {
                // The callback is invoked only from onSuccess.
                @Override
                public void onSuccess(final CurrencyRate result) {
                    callback.accepted(result);
                }
            });
        }
    }
}
