/*
 * A BaseDialog that shows its items in a vertical RecyclerView backed by an ItemsAdapter, and
 * exposes that adapter to callers.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import adapters.ItemsAdapter;

import java.util.List;

public class ListDialog<T> extends BaseDialog
{
	private ItemsAdapter<T> adapter;

	public ListDialog(Context context, String title, List<T> items)
	{
		super(context, title);

		// contentView already holds the layout inflated by the super constructor, so the list can
		// be looked up here.
		RecyclerView view = this.contentView.findViewById(StringIds.itemList);
		view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		adapter = new ItemsAdapter<>(items);
		view.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId()
	{
		return ColorIds.listDialogLayout;
	}

	public ItemsAdapter<T> getAdapter()
	{
		return this.adapter;
	}

	/**
	 * Callback type that receives the position of the selected item.
	 */
	public interface ItemListener
	{
		void onItemSelected(int position);
	}
}
