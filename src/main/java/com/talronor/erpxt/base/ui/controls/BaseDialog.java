/*
 * Base for bottom-sheet dialogs: the constructor inflates the subclass layout, fills its title
 * text and installs the layout in a FullScreenBottomSheetDialog, and show and dismiss then guard
 * and release that dialog.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resources4.StringIds;

import app.binding.ResourceUtils;

public abstract class BaseDialog
{
	protected FullScreenBottomSheetDialog dialog;
	boolean shown;
	protected Context context;
	protected View contentView;

	public BaseDialog(Context context, int titleId)
	{
		this(context, ResourceUtils.getResourceString(titleId));
	}

	public BaseDialog(Context context, String title)
	{
		this.dialog = new FullScreenBottomSheetDialog(context);

		// getLayoutId runs inside this constructor, before subclass fields are initialized, so it
		// must return a constant; the layout must contain a TextView with id titleText.
		this.contentView = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
		((TextView) this.contentView.findViewById(StringIds.titleText)).setText(title);

		dialog.setContentView(this.contentView);

		this.attachContext(context);
	}

	protected abstract int getLayoutId();

	protected void attachContext(Context context)
	{
		this.context = context;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener)
	{
		dialog.setOnDismissListener(listener);
	}

	public void show()
	{
		// The dialog is skipped only when it was already shown and is still showing.
		if (!shown || !dialog.isShowing())
		{
			dialog.show();
			shown = true;
		}
	}

	public void dismiss()
	{
		dialog.dismiss();
		// With the reference released, this object cannot be shown again afterwards.
		dialog = null;
		shown = false;
	}
}
