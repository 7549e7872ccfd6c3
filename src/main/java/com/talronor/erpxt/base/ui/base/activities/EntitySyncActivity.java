package com.talronor.erpxt.base.ui.base.activities;

import com.talronor.erpxt.base.model.Entity;

import app.activity.AppLog;
import app.ui.contract.ItemSelector;

public abstract class EntitySyncActivity<TEntity extends Entity> extends EntityEditActivity implements ItemSelector {

	/**
	 * The binding is rebuilt first, so the view updates read from the current entity.
	 */
	@Override
	public void refresh() {

		AppLog.logDebug("OpEntityBaseActivitySync:  afterDataLoaded start");
		
		initializeBinding();
		updateViews();
		updateMenuVisibility();
		
		AppLog.logDebug("OpEntityBaseActivitySync:  afterDataLoaded end");
	}

	/**
	 * Writes the entity's values into the bound views; screens add their own views.
	 */
	protected void updateViews() {
		refreshBinding();
	}
}
