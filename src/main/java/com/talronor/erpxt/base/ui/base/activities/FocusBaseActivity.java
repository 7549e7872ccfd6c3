/*
 * Base activity for screens that have a work mode. It treats the screen as read-only when the
 * ReadOnly extra is set or editing is blocked by a license check. It moves focus to a target view
 * on resume or on request and puts the cursor at the end of the text. A touch outside a focused
 * EditText hides the keyboard and clears focus. finishWithResult builds the result extras through
 * the overridable saveStateToBundle, so subclasses decide what goes back to the caller.
 */
package com.talronor.erpxt.base.ui.base.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.activity.AppLog;
import app.resources4.StringIds;
import app.session.AppState;
import app.support.ChangeType;
import app.support.KeyboardHelper;
import app.ui.contract.ActivityHost;
import app.ui.contract.FragmentHost;
import app.ui.contract.NavigableScreen;

import com.talronor.erpxt.base.ui.controls.OpEditText;

public abstract class FocusBaseActivity extends OpBaseActivity implements NavigableScreen {

	protected FragmentHost presenter2;

	/**
	 * Tryb pracy ekranu (dodawanie, edycja itp.)
	 */
	protected ChangeType mode;

	@Override
    public ActivityHost getProgress() {
        return presenter2;
    }

    @Override
    public boolean isToolbarVisible() {

        // A missing ReadOnly extra counts as editable.
        boolean readonly = getIntent().getBooleanExtra("ReadOnly", false);
        boolean isLicensed = isEditBlocked();

	    // The non-short-circuit | means isEditBlocked runs even when the ReadOnly extra is already
	    // true.
	    return readonly | isLicensed;

    }
	
	@Override
	public void runOnUiThreadPosted(int progressResId) {
		super.runOnUiThreadPosted(progressResId);
	}

	
    @Override
    public void onBackPressed()
    {
    	AppLog.logDebug("onBackPressed");
    	
    	onBeforeBack();
    	
    	super.onBackPressed();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showHome() {
        setViewVisibilityValue(StringIds.progressView, View.VISIBLE);
        refreshUi();
    }

    @Override
    protected void onResume() {
	    logDebug("onResume");
		super.onResume();
		
		View view = findFocusTarget();
		
		if (view != null) {
			// Focus is requested when mode is null or anything other than add; in add mode the
			// view is only handed to onViewResumed.
			if (mode != ChangeType.add) view.requestFocus();

			onViewResumed(view);
		}
	}

	public void releasePresenter() {
		if(presenter2!=null)
			presenter2.reload();
	}

	protected void onViewResumed(View view) {

	}

	@Override
	public void refreshUi() {
		super.refreshUi();
	}
	
	@Override
	public void finalize(){
		if(getProgress()!=null)
			getProgress().release();
	}

	public void hideProgress2() 
	{
        setViewVisibilityValue(StringIds.progressView, View.GONE);
        runOnUiThreadPosted(0);
	}
    
    protected void onBeforeBack() {

    }
    
    /**
     * Metoda zapisuje stan aktywności do podanego bundla.
     */
    protected void saveStateToBundle(Bundle bundle) {

    }


	protected View findFocusTarget() {
		
		return null;
	}
	
	/**
	 * Ustawienie focus na widoku oraz ustawienie pozycji kursora na koniec tekstu.
	 */
	protected void focusView(View view) {

		// Focus goes straight to the view only when the screen is editable, mode is add or unset,
		// and the view shows text. In every other case the view is not focused here; only the
		// existing focus is reset or adjusted.
		if (isToolbarVisible() == false && (mode == null || mode == ChangeType.add) && view instanceof TextView) {

			if (view instanceof OpEditText) ((OpEditText) view).requestFocusIfEnabled();
			else view.requestFocus();

			setFullscreen();

		} else {

			if (getCurrentFocus() == null) {

				resetFocus(view);

			} else if (getCurrentFocus() instanceof EditText) {

				final EditText currentFocus = (EditText) getCurrentFocus();

				// Posted so the caret moves after the pending focus and layout work has run.
				currentFocus.post(() -> moveCursorToEnd(currentFocus));
			}
		}
	}

	protected void focusInitialView() {

		View view = findFocusTarget();

		// Nie znaleziono widoku
		if (view == null) {

			hideKeyboard();

		} else focusView(view);
	}

	private static void moveCursorToEnd(EditText currentFocus) {

		// Sets the caret after the last character; for the text "abc" the selection is 3.
		currentFocus.setSelection(currentFocus.getText().length());
	}
	
	/**
	 * Gdy aktualnie wybrana jest kontrolka EditText, a użytkownik kliknął poza nią,
	 * klawiatura jest chowana, a fokus zdejmowany z kontrolki.
	 * @param event - zdarzenie dotyczące dispatchTouchEvent
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			final View view = getCurrentFocus();

			if (view instanceof EditText) {

				// The event passed in may be recycled once dispatch returns, so the delayed check
				// works on a copy. It recycles that copy when it is done.
				final MotionEvent copy = MotionEvent.obtain(event);

				// Runs 100 ms after the press, against whichever view holds focus at that moment.
				view.postDelayed(() -> {
					clearFocusIfOutside(view, copy);
					copy.recycle();
				}, 100);
			}
		}

		return super.dispatchTouchEvent(event);
	}

	private void clearFocusIfOutside(View view, MotionEvent event) {

		// If focus has already moved to another view, the keyboard stays open, but the original
		// view still loses focus below.
		if (view == getCurrentFocus()) {

			Rect rect = new Rect();

			view.getGlobalVisibleRect(rect);

			int x = (int) event.getRawX();
			int y = (int) event.getRawY();

			// Klikniecie ekranu na widoku elementu z fokusem (Edit text) - focus pozostaje
			if (rect.contains(x, y)) return;

			KeyboardHelper.hideKeyboardForView(getCurrentFocus());
		}

		view.clearFocus();
	}
	
	protected void finishWithResult(int result) {
		
		String methodName = "returnSelectedItemAndClose (BASE)";
		
		AppLog.logDebug(methodName + ": " + result);
		
		final Bundle extras = new Bundle();
		
		// Subclass overrides fill the extras here, before setResult, so their state reaches the
		// caller.
		saveStateToBundle(extras);
		
		final Intent intent = new Intent();
		
		intent.putExtras(extras);
		
		setResult(result, intent);
		
		finish();
	}
	
	protected void resetFocus(View view)
	{
		view.clearFocus();

		if (view instanceof AppCompatEditText) {

			AppCompatEditText textView = (AppCompatEditText) view;
			
			Selection.removeSelection(textView.getText());
		}
		
		hideKeyboard();
	}

	public boolean isEditBlocked() {
		// The edit block is whatever AppState.checkPosLicense returns when called with false.
		return AppState.checkPosLicense(this, false);
	}
}
