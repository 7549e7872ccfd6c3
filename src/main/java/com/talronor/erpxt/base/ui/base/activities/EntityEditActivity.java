package com.talronor.erpxt.base.ui.base.activities;

import android.content.Intent;
import android.os.Bundle;

import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import app.activity.BaseApplication;
import app.binding.DataBinder;
import app.binding.LocaleChecks;
import app.controller.EntityController;
import app.dialog2.DialogUtils;
import app.resources4.ResourceIds;
import app.support.ChangeType;
import app.ui.contract.EntityScreen;
import app.ui.contract.ItemSelector;

/**
 * Klasa pozwalajaca na dodawanie i edycje wybranych danych np. Podmiot, dokument
 */
public abstract class EntityEditActivity<TEntity extends Entity> extends OpEntityActivity implements ItemSelector {

	protected EntityScreen itemPresenter;
	
	/**
	 * Instancja bindingu formularza.
	 */
	private DataBinder binding;

	/**
	 * Zapisuje ostatnia wiadomość do wyświetlenia.
	 */
	private String lastMessage = "";

	/**
	 * Czy edycja wymaga identyfikatora obiektu w Intent (poza trybem dodawania). Off by default:
	 * readEntityId runs before the EditMode extra is read, and an ID of 0 opens a new object.
	 */
	protected boolean idRequired = false;

	/**
	 * Binding formularza jest zbudowany i gotowy.
	 */
	protected boolean bindingReady;

	/**
	 * Czyta podawany identyfikator obiektu poprzez Intent.
	 * Oczekuje obecności go w przypadku zmiany danych (mode != add).
	 * @return Identyfikator podanego obiektu.
	 */
	private int readEntityId(){

		// A missing ID extra reads as 0.
		final int id = getIntent().getIntExtra("ID", 0);

		logDebug("editMode = " + mode);

		// finish() does not stop this method, so 0 is still returned to the caller.
		if (mode != ChangeType.add && idRequired && id == 0) {

			DialogUtils.showErrorRes(this, ResourceIds.errorMissingId);

			finish();
		}

		return id;
	}

	/**
	 * Pobiera informację czy dokument ma być korektą.
	 */
	private boolean isCorrectiveDocument() {
		return getIntent().getBooleanExtra("MakeCorrectiveDocument", false);
	}

	@Override
	protected void loadEntity() {

		final int entityId = readEntityId(); // Identyfikator edytowanego obiektu biznesowego
		final int copyId = getIntent().getIntExtra("CopyID", 0); // Identyfikator kopiowanego obiektu biznesowego.

		// CopyID takes precedence. For example, ID=5 and CopyID=9 give prepareItem(9, true, ...).
		prepareItem(copyId > 0 ? copyId : entityId, copyId > 0, isCorrectiveDocument(), getIntent().getBooleanExtra("FromCorrective", false));

		// A copy counts as changed immediately, unless the application is busy.
		if (copyId > 0 && BaseApplication.isBusy() == false) markDirty();
	}
	
	@Override
	protected void onAddDocument(MenuActionToDo menuActionToDo) {

		openView("addDocument" + "_" + menuActionToDo);

		startDocument(menuActionToDo, getLogTag());

		finishSafely();
	}
	
	@Override
	protected void onSaveClicked() {

        // getDefaultFlags yields the entity Id, or 0 for a missing entity or Id, so any value of 0
        // or below saves as new.
        if (getDefaultFlags() <= 0) {

			saveNew();

		} else {

			saveExisting();
		}
    }

	@Override
	protected void setupAfterSaveIntent(Intent intent, String errorMessage, boolean backToList) {
		if (getEntity() != null) {
			// Passes the saved entity's Id, which may be newly assigned, to the next screen.
			intent.putExtra("ID", getEntity().Id);

			logDebug("setupAfterSavedIntent new ID: " + getEntity().Id);
		}

		super.setupAfterSaveIntent(intent, errorMessage, backToList);
	}

	protected void saveNew() {
		((EntityController<?>) getScreen()).saveNewEntity();
	}

	protected void saveExisting() {
		((EntityController<?>) getScreen()).saveExistingEntity();
	}

	/**
	 * Shows the validation message of the field with this view id; screens handle their fields.
	 */
	public void highlightField(int viewId) {
	}

	/**
	 * The controller starts binding loaded data: the form binding counts as not ready until it is
	 * rebuilt.
	 */
	public void onBindStart() {
		bindingReady = false;
	}

	/**
	 * Metoda pozwala na konfigurowanie bindingu formularza.
	 * @param binder Utworzony binding formularza.
	 */
	protected void onBindingCreated(DataBinder binder) {

	}

	protected void handleInvoiceAction(MenuActionToDo menuActionToDo) {

		performAction(menuActionToDo);
	}

	protected void onAfterSave(final int result, Intent data) {

		logDebug("doAfterSaveAction");

		// użytkownik anulował wyświetlony widok (cofnij)
		if (result == 0 || data == null)
			closeScreen();

		else {
			// A result of 0 or a missing intent closes the screen. Otherwise the action comes from
			// the extras and defaults to BackToList.
			final MenuActionToDo todo = MenuActionToDo.fromIntValue(data.getIntExtra("MenuActionToDo", MenuActionToDo.toIntValue(MenuActionToDo.BackToList)));
			handleAfterSave(todo);
		}
	}

	/**
	 * Zwraca binding danych.
	 */
	public DataBinder getBinding() {
		return this.binding;
	}

	@Override
	protected Integer getDefaultFlags() {
		return getEntity() != null && getEntity().Id != null ? getEntity().Id : 0;
	}

	@Override
	public EntityScreen getScreen() {
		
		return itemPresenter;
	}

	protected TEntity getEntity() {

		return (TEntity) getScreen().getEntity();
	}

	public boolean isNewEntity() {

		// A missing entity counts as new.
		if (getEntity() == null) return true;

		return getEntity().isNewItem();
	}

	protected void reloadBinding() {

		markDirty();

		refreshBinding();
	}

	public void updateTitle() {

		int title = LocaleChecks.isGerman() ? ResourceIds.entityTitleGerman : ResourceIds.entityTitle;
		showTitle(title);
	}

	protected void prepareItem(int entityId, boolean isCopy, boolean makeCorrective, boolean isFromCorrective) {

		logDebug("prapareItem OpEntityEditBase: " + entityId + " " + isCopy);

		hideProgress2();

		getScreen().showSelector(mode, entityId, isCopy, makeCorrective, isFromCorrective);
	}
	
	@Override
	public void initializeBinding() {

        logDebug("OpEntityEditBaseActivity - initializeBinding");
        // bindingReady stays false while the binder is rebuilt and becomes true only after
        // onBindingCreated.
        bindingReady=false;

		// Jeżeli binding już istnieje, gasimy stary i tworzymy nowy
        final DataBinder oldBinding = binding; if (oldBinding != null) oldBinding.clearBindings();
		
		// Tworzymy nowy binding pol formularza
		binding = new DataBinder(getScreen().getEntity()) {

			@Override
			public boolean canSetValue(String fieldId, int index, Object oldValue, Object newValue) {

				// In read-only mode validation is skipped and every value is accepted. Set and
				// change then neither mark the screen dirty nor show messages.
				if (isToolbarVisible() == false) return getScreen().validateField(fieldId, index, oldValue, newValue);

				return true;
			}
			
			@Override
			public void onValueSet(String fieldId, int index) {

				if (isToolbarVisible() == false) {
					markDirty();
					// The last argument distinguishes a set (true) from a change (false).
					getScreen().showMessage(fieldId, index, true);
				}
			}

			@Override
			public void onValueChanged(String fieldId, int index) {

				if (isToolbarVisible() == false) {
					markDirty();
					getScreen().showMessage(fieldId, index, false);
				}
			}
		};

		onBindingCreated(binding);
		
		bindingReady=true;

		if (mode == ChangeType.change) {
			setToolbarTitle(getScreen().getTitle());
		}
    }
	
	public void refreshBinding() {

		if (binding != null) binding.refresh();
	}

	protected void handleAfterSave(final MenuActionToDo menuActionToDo) {

		// Invoice goes through an overridable hook, which by default calls performAction as well.
		if (menuActionToDo == MenuActionToDo.Invoice) handleInvoiceAction(menuActionToDo);

		else performAction(menuActionToDo);
	}

	public void setMessage(String message) {
		lastMessage = message;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {

		
		
		super.onCreate(savedInstanceState);
		
		itemPresenter = getScreen();
	}

	@Override
	protected void readInputParameters() {

		super.readInputParameters();

		logDebug("readInputParameters inside ITEM isReadonlyMode() : " + isToolbarVisible());

		if (isToolbarVisible() == false) {
			
			final int id = readEntityId(); // Identyfikator edytowanego obiektu biznesowego

			// The mode is assigned only when editable. A corrective document or an id of 0 or
			// below means add.
			this.mode = isCorrectiveDocument() || id <= 0 ? ChangeType.add : ChangeType.change;
		}
	}
}
