/*
 * Loads the custom print summaries for one print type through a DocumentController bound to the
 * host activity and passes the list on to the caller's callback.
 */
package app.controller;

import app.binding.DocumentController;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;
import app.ui.contract.NavigableScreen;

import com.talronor.erpxt.base.model.CustomPrintSummary;
import com.talronor.erpxt.base.model.CustomPrintType;

import java.util.List;

public class CustomPrintController extends ItemValueEditController {
    public CustomPrintController(NavigableScreen host) {
        super(host);
    }

    /**
     * A new DocumentController is made on each call; the list goes to callback.accepted unchanged,
     * and the anonymous adapter overrides only accepted.
     */
    public void showCustomPrintOptions(CustomPrintType customPrintType, ResultCallback callback) {
        DocumentController documentController = new DocumentController(getHost());
        documentController.loadCustomPrintSummaries(customPrintType, new AbstractResultCallback<List<CustomPrintSummary>>() {
            @Override
            public void accepted(List<CustomPrintSummary> customPrintSummaries) {
                callback.accepted(customPrintSummaries);
            }
        });

    }

}
