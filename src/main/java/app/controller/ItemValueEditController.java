/*
 * Validating controller for screens that edit values outside an entity. After a background load it
 * shows home, runs onPrepareData, clears the dirty state of views under the content root,
 * revalidates them if a reload is required, and refreshes the screen; the host must be a
 * NavigableScreen.
 */
package app.controller;

import app.activity.AppLog;
import app.ui.contract.FragmentHost;
import app.ui.contract.NavigableScreen;

public class ItemValueEditController extends ValidatingController implements FragmentHost {
	public ItemValueEditController(NavigableScreen host) {
		super(host);
	}

	@Override
	public boolean isEntityController() {
		return false;
	}

	@Override
	protected void onDataLoaded() {
		AppLog.logDebug("OpItemValueEditBaseController onBackgroundLoadedData");
		((NavigableScreen) getHost()).showHome();
		onPrepareData();

		resetViewsAndRefresh(getHost().getContentRoot(), isReloadRequired());
		((NavigableScreen) getHost()).refresh();
	}
}
