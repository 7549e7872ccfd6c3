/*
 * Binds the fragment container layout, whose root FrameLayout is itself the container, so
 * fragmentContainer and getRoot() return the same view. Either inflate overload ends in bind(),
 * which only null-checks and casts, so a changed root type shows up as ClassCastException when
 * binding.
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
public final class SumupFragmentContainerBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout fragmentContainer;

	private SumupFragmentContainerBinding(@NonNull FrameLayout rootView,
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
	public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
		// Passing the parent with attach set to false lets the root take layout params from that
		// parent without being added; adding happens below only when asked.
		View root = inflater.inflate(R.layout.sumup_fragment_container, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SumupFragmentContainerBinding bind(@NonNull View rootView) {
		// The explicit check gives a NullPointerException naming rootView even though the
		// parameter is annotated @NonNull.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		FrameLayout fragmentContainer = (FrameLayout) rootView;

		return new SumupFragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
	}
}
