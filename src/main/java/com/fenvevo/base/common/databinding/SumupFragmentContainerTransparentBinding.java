/*
 * Binds the transparent variant of the fragment container, loaded from its own layout resource;
 * the root FrameLayout doubles as fragmentContainer, so both names refer to one view. inflate()
 * always feeds bind(), which checks for null and casts without searching children.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.base.common.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class SumupFragmentContainerTransparentBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout fragmentContainer;

	private SumupFragmentContainerTransparentBinding(@NonNull FrameLayout rootView,
                                                   @NonNull FrameLayout fragmentContainer) {
		this.rootView = rootView;
		this.fragmentContainer = fragmentContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SumupFragmentContainerTransparentBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the layout params declared on the root are not applied and the view
		// stays detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SumupFragmentContainerTransparentBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.sumup_fragment_container_transparent, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SumupFragmentContainerTransparentBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Root and container are the same object; the layout must keep a FrameLayout at its root
		// or this cast throws.
		FrameLayout fragmentContainer = (FrameLayout) rootView;

		return new SumupFragmentContainerTransparentBinding((FrameLayout) rootView, fragmentContainer);
	}
}
