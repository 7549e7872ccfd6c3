/*
 * Entity controller that loads its data in the background before binding. showSelector stores how
 * the screen was opened and calls reload; loadData then runs loadPrerequisites, loadMainData and
 * loadExtraData in that order on the background task, and subclasses install the result with
 * bindEntity. onDataLoaded runs after the load succeeds and wraps data preparation and view reset
 * between onBindStart and afterDataLoaded.
 */
package app.controller;

import app.activity.AppLog;
import app.support.ChangeType;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

public abstract class SyncEntityController<TAddUpdateResponse extends AddUpdateResponse> extends EntityController<TAddUpdateResponse> {
	/**
	 * Cleared after the first non-null bind, so setMessage and onOpenAction run at most once for
	 * each controller.
	 */
	private boolean firstBind = true;
	/**
	 * These open-mode fields default to add with id 0 and are overwritten by showSelector before
	 * each reload, so loaders read the current values.
	 */
	protected Integer entityId = 0;
	protected ChangeType changeType = ChangeType.add;
	protected boolean isCopy = false;
	protected boolean makeCorrective = false;
	protected boolean isFromCorrective = false;

	public SyncEntityController(final EntityEditActivity host) {
		super(host);
	}

	protected abstract void loadMainData() throws ApiException;

	@Override
	public void showSelector(ChangeType changeType, int entityId, boolean isCopy, boolean makeCorrective, boolean isFromCorrective) {
		this.changeType = changeType;
		SyncEntityController.this.entityId = entityId;
		SyncEntityController.this.isCopy = isCopy;
		SyncEntityController.this.makeCorrective = makeCorrective;
		SyncEntityController.this.isFromCorrective = isFromCorrective;
		reload();
	}

	/**
	 * Binding null clears the entity and leaves firstBind set, so the next non-null bind still
	 * triggers the open actions.
	 */
	protected void bindEntity(Entity entity) {
		this.entity = entity;
		setEntity(entity);
		if (firstBind && entity != null) {
			getHost().setMessage(getEntity().getClass().getSimpleName());
			getHost().onOpenAction();
			firstBind = false;
		}
		if (SyncEntityController.this.entity == null) {
			AppLog.logInfo("editedItem IS NULL !!!!");
		} else {
			AppLog.logDebug("editedItem IS NOT NULL !!!!");
		}

	}

	protected void loadPrerequisites() throws ApiException {
	}

	@Override
	protected void loadData() throws ApiException {
		AppLog.logDebug("OpEntityBaseControllerSync backgroundLoadData 1");
		loadPrerequisites();
		AppLog.logDebug("OpEntityBaseControllerSync backgroundLoadData 2");
		loadMainData();
		AppLog.logDebug("OpEntityBaseControllerSync backgroundLoadData 3");
		loadExtraData();
		AppLog.logDebug("OpEntityBaseControllerSync backgroundLoadData 4");
	}

	protected void loadExtraData() throws ApiException {
	}

	@Override
	protected void onDataLoaded() {
		AppLog.logDebug("OpEntityBaseControllerSync onBackgroundLoadedData: isR: " + isHostAlive());
		// Data preparation and view reset are wrapped in onBindStart and afterDataLoaded.
		getHost().onBindStart();
		onPrepareData();

		resetViewsAndRefresh(getHost().getContentRoot(), isReloadRequired());
		getHost().afterDataLoaded();
	}
}
