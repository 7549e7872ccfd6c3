/*
 * Abstract data-binding base holding three image buttons, an included bar binding and a switch
 * passed in by a subclass, plus a nullable TaxDetails model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpSwitch;

import forms.details.TaxDetails;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
	public final ImageButton backButton;

	public final ImageButton forwardButton;

	public final ImageButton refreshButton;

	public final IncludedBarBinding toolbarBinding;

	public final OpSwitch toolbarSwitch;

	/**
	 * Nullable, and nothing in this class reads it. setToolbarModel is the setter that subclasses
	 * implement.
	 */
	@Nullable
	protected TaxDetails itemModel;

	protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount,
			ImageButton backButton, ImageButton forwardButton, ImageButton refreshButton,
			IncludedBarBinding toolbarBinding, OpSwitch toolbarSwitch) {
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.forwardButton = forwardButton;
		this.refreshButton = refreshButton;
		this.toolbarBinding = toolbarBinding;
		this.toolbarSwitch = toolbarSwitch;
	}

	public abstract void setToolbarModel(@Nullable TaxDetails toolbarModel);
}
