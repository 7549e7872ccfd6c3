/*
 * Binds the permission-explanation dialog layout to typed fields: a root LinearLayout, a
 * SumUpButton, an image and two text views. Both inflate overloads funnel into bind(), which looks
 * up each child by ID and throws as soon as one is absent, so a binding that gets built never
 * holds a null view. The layout file and this class must keep the same IDs and view types.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class SumupAlertDialogPermissionExplanationBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final SumUpButton continueButton;

	@NonNull
	public final ImageView imagePermissionExplanation;

	@NonNull
	public final TextView messagePermissionExplanation;

	@NonNull
	public final TextView titlePermissionExplanation;

	private SumupAlertDialogPermissionExplanationBinding(@NonNull LinearLayout rootView,
                                                       @NonNull SumUpButton continueButton, @NonNull ImageView imagePermissionExplanation,
                                                       @NonNull TextView messagePermissionExplanation,
                                                       @NonNull TextView titlePermissionExplanation) {
		this.rootView = rootView;
		this.continueButton = continueButton;
		this.imagePermissionExplanation = imagePermissionExplanation;
		this.messagePermissionExplanation = messagePermissionExplanation;
		this.titlePermissionExplanation = titlePermissionExplanation;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SumupAlertDialogPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no layout params from a container and is
		// left detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SumupAlertDialogPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation always passes false for attaching and adds the view by hand afterwards, so
		// attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.sumup_alert_dialog_permission_explanation, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SumupAlertDialogPermissionExplanationBinding bind(@NonNull View rootView) {
		// id keeps the ID last looked up, so after a break it names the view that was missing,
		// which the error below reports by resource name.
		int id;
		missingId:
		{
			id = R.id.continue_button;
			SumUpButton continueButton = ViewBindings.findChildViewById(rootView, id);
			if (continueButton == null) {
				break missingId;
			}

			id = R.id.image_permission_explanation;
			ImageView imagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
			if (imagePermissionExplanation == null) {
				break missingId;
			}

			id = R.id.message_permission_explanation;
			TextView messagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
			if (messagePermissionExplanation == null) {
				break missingId;
			}

			id = R.id.title_permission_explanation;
			TextView titlePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
			if (titlePermissionExplanation == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a LinearLayout; any other root type throws
			// ClassCastException here.
			return new SumupAlertDialogPermissionExplanationBinding((LinearLayout) rootView, continueButton,
					imagePermissionExplanation, messagePermissionExplanation,
					titlePermissionExplanation);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
