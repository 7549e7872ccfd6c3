/*
 * A Material bottom-sheet dialog that lets its content draw under the system bars and reshapes the
 * sheet when it opens. Every setContentView path turns off fitsSystemWindows along the view's
 * parent chain and passes insets through unchanged. A sheet callback swaps in a background with
 * the overlay shape once the sheet is half-expanded or expanded. When BaseApplication.isOnline()
 * is true, the window starts non-focusable with the current activity's system UI visibility, and
 * it becomes focusable again in the show listener.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.activity.BaseApplication;
import app.resources4.StringIds2;

public class FullScreenBottomSheetDialog extends BottomSheetDialog
{

	/**
	 * Inflates the layout and sets it as the content view.
	 * @param layoutResId Resource
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResId)
	{
		// The layout is inflated with a null parent, so it gets no layout params from a root.
		final View layoutFrom = LayoutInflater.from(this.getContext()).inflate(layoutResId, null);
		this.setContentView(layoutFrom);
		// The walk has already run inside setContentView(View); running it again only sets the
		// same flags and listeners.
		this.disableFitsSystemWindows(layoutFrom);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		// This runs after super, where the view has been placed in the sheet's container, so the
		// walk also reaches those parents.
		this.disableFitsSystemWindows(view);
	}

	@Override
	public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		this.disableFitsSystemWindows(view);
	}

	public FullScreenBottomSheetDialog(@NonNull Context context)
	{
		// The theme resource from StringIds2 is used as the dialog theme.
		super(context, StringIds2.bottomSheetDialogTheme);

		this.setupBehavior();
	}

	/**
	 * Static entry used by the sheet callback to build the replacement background.
	 */
	static MaterialShapeDrawable buildBackground(FullScreenBottomSheetDialog dialog, View bottomSheet) {
		return dialog.copyBackground(bottomSheet);
	}

	// Builds a new background with the overlay shape, copying the current background's properties
	private MaterialShapeDrawable copyBackground(View bottomSheet) {
		// The shape model is built from the overlay style resource, with 0 as the default style
		// attribute.
		ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder(getContext(), 0, StringIds2.shapeAppearanceOverlay).build();
		// The cast requires a MaterialShapeDrawable background, which is why the caller checks the type first.
		MaterialShapeDrawable originalBackground = (MaterialShapeDrawable) bottomSheet.getBackground();
		// Fill, tint, elevation and stroke are copied, so only the shape differs from the current
		// background.
		MaterialShapeDrawable newBackground = new MaterialShapeDrawable(shapeModel);
		newBackground.initializeElevationOverlay(getContext());
		newBackground.setFillColor(originalBackground.getFillColor());
		newBackground.setTintList(originalBackground.getTintList());
		newBackground.setElevation(originalBackground.getElevation());
		newBackground.setStrokeWidth(originalBackground.getStrokeWidth());
		newBackground.setStrokeColor(originalBackground.getStrokeColor());
		return newBackground;
	}

	private void setupBehavior() {
		BottomSheetBehavior<?> bottomSheetBehavior = getBehavior();
		bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Other states, such as collapsed or dragging, keep the current background.
				if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
					newState == BottomSheetBehavior.STATE_EXPANDED) {
					if (bottomSheet.getBackground() instanceof MaterialShapeDrawable) {
						ViewCompat.setBackground(bottomSheet, buildBackground(FullScreenBottomSheetDialog.this, bottomSheet));
					}
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			}
		});

		if(BaseApplication.isOnline()) {
			// The window stays not focusable until shown; meanwhile it takes over
			// the system UI visibility of the current activity.
			getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			);

			// This needs a current activity whenever the app is online, and it copies that
			// activity's decor view flags.
			getWindow().getDecorView().setSystemUiVisibility(BaseApplication.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility());

			// The listener is installed only in the online branch, so the flag is cleared only
			// there.
			setOnShowListener(dialogInterface -> updateWindowFlags(dialogInterface));
		}
	}

	private void updateWindowFlags(DialogInterface dialogInterface) {
		// Once shown, make the window focusable again and apply the changed attributes
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.updateViewLayout(getWindow().getDecorView(), getWindow().getAttributes());
	}

	private static WindowInsets passInsets(View v, WindowInsets windowInsets) {
		// Used as each view's inset listener, so none of those views applies insets as padding,
		// and the insets go on unchanged.
		return windowInsets;
	}

	// Turns off fitsSystemWindows for the view and all its parents and passes insets through unchanged
	private void disableFitsSystemWindows(View view) {
		// The walk stops at the first parent that is not a View, such as null for a detached view.
		while (view instanceof View) {
			view.setFitsSystemWindows(false);
			view.setOnApplyWindowInsetsListener(FullScreenBottomSheetDialog::passInsets);
			view = (View) view.getParent();
		}
	}
}
