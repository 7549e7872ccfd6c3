/*
 * Abstract unit of work: subclasses implement execute, and onError by default only forwards its
 * result to onFinished.
 */
package app.binding;

import com.talronor.erpxt.base.model.ApiException;

public abstract class BackgroundTask {

    public BackgroundTask() {
    }

    public abstract boolean execute() throws ApiException;

    public void onFinished(boolean result) {
    }

    public void onError(boolean result, ApiException e) {
        onFinished(result);
    }
}
