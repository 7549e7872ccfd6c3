/*
 * Binds a layout whose root is itself the close ImageView, so btnClose and the root are the same
 * view object. inflate() runs the layout inflater and hands the result to bind(), which does no
 * child lookups, only a null check and casts.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.base.common.R;

import androidx.viewbinding.ViewBinding;

public final class SumupButtonCloseBinding implements ViewBinding {
	@NonNull
	private final ImageView rootView;

	@SuppressWarnings("UnusedDeclaration")
	@NonNull
	public final ImageView btnClose;

	private SumupButtonCloseBinding(@NonNull ImageView rootView, @NonNull ImageView btnClose) {
		this.rootView = rootView;
		this.btnClose = btnClose;
	}

	@Override
	@NonNull
	public ImageView getRoot() {
		return rootView;
	}

	@NonNull
	public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
		// The view is attached by hand after inflation, so attachToParent true requires a non-null
		// parent.
		View root = inflater.inflate(R.layout.sumup_button_close, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SumupButtonCloseBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No ID search is needed because the close button is the root; a root that is not an
		// ImageView fails this cast.
		ImageView btnClose = (ImageView) rootView;

		return new SumupButtonCloseBinding((ImageView) rootView, btnClose);
	}
}
