/*
 * Shows loaded items followed by one trailing loading row until the known total is reached.
 * Positions below items.size() are data rows of view type 1; the extra position is type 0, drawn
 * by createLoadingView, disabled, with a null item and id -1. addData appends pages of items,
 * skipping data objects that are already present, and setTotalCount decides when the loading row
 * goes away.
 */
package app.ui.grid;

import app.activity.AppLog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talronor.erpxt.base.model.BusinessBase;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase<T extends BusinessBase> extends BaseAdapter
{
    protected List<T> items;
    protected Activity activity;
		
	/**
	 * -1 means the total is unknown, so the loading row stays.
	 */
	protected int totalCount = -1;
	public List<Integer> selected = new ArrayList<Integer>();
		
	
	
	//--------------------------------------------------------------------------------
	//
	// CONSTRUCTOR
	//
	//--------------------------------------------------------------------------------
	
	public ListAdapterBase(Activity ctx)
	{
		activity = ctx;
		items = new ArrayList<T>();
		selected.clear();
	}
	
	public void clear()
	{
		// Replaces the list rather than emptying it, drops the selection and refreshes; totalCount
		// keeps its value.
		items = new ArrayList<T>();
		selected.clear();
		notifyDataSetChanged();
	}

	
	
	public abstract View createDataView(int position, View convertView, ViewGroup parent);

	public abstract View createLoadingView(int position, View convertView, ViewGroup parent);
	
	//--------------------------------------------------------------------------------
	//
	// getItem
	//
	//--------------------------------------------------------------------------------
	
	@Override
	public T getItem(int position)
	{
	    T result = null;
		// The loading row returns null instead of indexing past the end of the list.
		int itemType = getItemViewType(position);
		if (itemType == 1)
		{
			result = items.get(position);
		}
		return result;
	}

	//--------------------------------------------------------------------------------
	//
	// addData
	//
	//--------------------------------------------------------------------------------
	
	public void addData(List<T> data)
	{
	    AppLog.logDebug("genericAdapter newDataReceived: " + data.size());

	    if (items != null )
	    {
	        for(T item : data)
	        {
	            // Items that are not data objects are always appended; data objects are appended
	            // only when contains finds no equal entry, so a repeated page doesn't duplicate
	            // them.
	            if(!item.isDataObject())
	            {
	                items.add(item);
	            }
	            else
	            {
	                if(!items.contains(item)) 
	                    items.add(item);
	            }
	        }
    	    // Refreshing after the whole batch redraws the list once, and getCount re-evaluates
    	    // whether the loading row remains.
    	    notifyDataSetChanged();
    	    AppLog.logDebug("genericAdapter newDataReceived dataList: " + items.size());
	    }
	}
	
	//--------------------------------------------------------------------------------
	//
	// setTotalCount
	//
	//--------------------------------------------------------------------------------
	
	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	//--------------------------------------------------------------------------------
	//
	// getCount and others
	//
	//--------------------------------------------------------------------------------
	
	@Override
	public int getCount()
	{
		// 30 items with totalCount 30 give 30 rows; with totalCount -1 or 50 they give 31, the
		// last being the loading row.
		if (items.size() >= totalCount && totalCount >= 0)
		{
			return items.size();
		} 
		else
		{
			return items.size()+1;
		}
	}
	
	@Override
	public long getItemId(int position)
	{
	    long result = -1;
		// The loading row gets id -1, while data rows use their position.
		int itemType = getItemViewType(position);
		if (itemType == 1)
		{
			result = position;
		}
		return result;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Any position at or past the item count is the loading type.
		return position >= items.size()?0:1;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		// Only data rows can be clicked or selected; the loading row is disabled.
		int itemType = getItemViewType(position);
		return itemType == 1;
	}
	
	//--------------------------------------------------------------------------------
	//
	// getView
	//
	//--------------------------------------------------------------------------------
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int itemType = getItemViewType(position);
		// Type 0 is the trailing loading row; every other position is drawn by the subclass as
		// data.
		if (itemType == 0)
		{
			return createLoadingView(position, convertView, parent);
		}
		else
		{
			return createDataView(position, convertView, parent);
		}
	}

}
