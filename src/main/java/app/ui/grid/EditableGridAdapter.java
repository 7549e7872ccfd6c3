/*
 * Renders objects as a grid whose columns are public fields read and written by reflection, with
 * an optional header row and an optional trailing new row, and lets one cell at a time be edited
 * in place. With hasHeaderRow set, getView builds rows itself: list position 0 is the header,
 * other positions map to data indexes by subtracting one, and the index equal to items.size() is a
 * lazily created new item. Clicking a cell calls startEdit, which writes the previous editor's
 * value back to its object and rebuilds the views so the chosen cell gets an editor. Dragging one
 * header cell onto another reorders the columns, and the version counter forces cached rows to be
 * rebuilt in the new order.
 */
package app.ui.grid;

import app.binding.ItemSpinnerFactory;
import app.resources4.LayoutIds;
import app.support.KeyValuePair;
import app.util.math.NumberFormatter;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;

import display.DisplayOption;
import app.adapters.KeyAndValueSpinnerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class EditableGridAdapter<T> extends BaseAdapter
{
	/**
	 * Context for every created view, resource lookup and toast; it must be assigned before any
	 * row is built.
	 */
	protected Activity activity;

	/**
	 * When true this class builds rows itself, with a header at position 0 and data indexes
	 * shifted by one; when false createRowView does all rendering.
	 */
	public boolean hasHeaderRow;
	/**
	 * Data index, not list position, of the row being edited; -1 means no edit, which is also the
	 * header's data index.
	 */
	private int editingPosition = -1;
	/**
	 * Field whose cell shows an editor; an empty name marks the row as selected without opening an
	 * input, and commitEdit then writes nothing.
	 */
	private String editingField;
	/**
	 * Adds one row past the last item, backed by the object from newItem().
	 */
	public boolean showNewRow;
	/**
	 * When false every cell is a plain value view, even in the editing row.
	 */
	public boolean editable;
	

	protected List<T> items;
	
	/**
	 * Column descriptors keyed by field name; moveColumn looks columns up by these keys and
	 * rewrites their position fields.
	 */
	public Map<String,FieldDescriptor> columns;
	/**
	 * Columns ordered by position; null means getColumns must rebuild the list.
	 */
	public List<FieldDescriptor> sortedColumns;
	/**
	 * Incremented each time the column order is rebuilt; row holders stamped with an older value
	 * are recreated.
	 */
	Integer version = 0;

	/**
	 * The new-row object, created on first use and dropped once an edit makes isRowChanged true.
	 */
	private T cachedNewItem;
	/**
	 * The most recently built input view; commitEdit reads the pending value from it.
	 */
	private View editingView;

	
	/**
	 * Renders rows when hasHeaderRow is false.
	 */
	public abstract View createRowView(int position, View convertView, ViewGroup parent);

	/**
	 * Supplies the object behind the new row; this default returns null.
	 */
	public T newItem()
	{
		return null;
	}

	/**
	 * Receives an ImageItem's target and the row's data index when its icon is clicked; does
	 * nothing by default.
	 */
	public void onActionClicked(String action, Integer index)
	{
		
	}
	
	/**
	 * Image columns get an ImageView; others get a single-line TextView, italic in the new-row
	 * color for the new row and bold when item is null, which is the case for the header.
	 */
	public View createValueView(FieldDescriptor field, T item, boolean isNewRow)
	{
		View result;
		if( field instanceof ImageItem) result = new ImageView(activity); else  
		{
			result = new TextView(activity);
			if( isNewRow )
			{
				((TextView)result).setTextColor(activity.getResources().getColor(LayoutIds.newRowTextColor));
				((TextView)result).setTypeface(null, Typeface.ITALIC);
			}
			if( item == null )
			{
				((TextView)result).setTypeface(null, Typeface.BOLD);
				
			}
			
		
			
			((TextView)result).setMaxLines(1);
			((TextView)result).setSingleLine(true);
		
		}
		return result;
	}
	
	/**
	 * Picks the editor from the field's declared type: BigDecimal or Integer get a signed decimal
	 * input limited to two fraction digits, and enums get a spinner of their constants, cast to
	 * DisplayOption, preselected by the current value's int key. Any other type, or any reflection
	 * or cast failure, which is shown as a toast, gets a one-line text editor.
	 */
	public View createEditor(String fieldName, T item)
	{
		try {

			if (item.getClass().getField(fieldName).getType() == BigDecimal.class
					|| item.getClass().getField(fieldName).getType() == Integer.class) {
				OpEditDecimal edit = new OpEditDecimal(activity);
				edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);				
				edit.setFractionLimit(2);

				return edit;
			} else if (item.getClass().getField(fieldName).getType().isEnum()) {
				OpSpinner spinner = new OpSpinner(activity);
				spinner.setOptions((DisplayOption[]) item.getClass().getField(fieldName).getType().getEnumConstants(),
						activity);
				Object val = item.getClass().getField(fieldName).get(item);
				if (val != null) {
					spinner.setBindingKeyValue((((DisplayOption) val).getIntValue()));
				}
				return spinner;
			}
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
			
		}
	
	
		TextView edit = new OpEditText(activity); 
		edit.setMaxLines(1);
		return edit;
	}
	
	/**
	 * After an edit of the new row, returning true drops the cached new item, so the next new row
	 * is a fresh newItem(); this default keeps it.
	 */
	public boolean isRowChanged(T item)
	{
		return false;
	}
	
	private void commitEdit()
	{
		// Nothing is written unless a named field on a row is being edited and an editor exists;
		// the empty field name set by clicks on read-only cells skips the commit.
		if( editingPosition >= 0 && editingField != null && editingField.length() > 0 && editingView != null )
		{
			try
			{
				T item;

				boolean newRow = false;
				// An editingPosition equal to items.size() means the new row is being edited.
				if( editingPosition == items.size())
				{
					newRow = true;
					item = getNewItem();
				}
				else item = getItem(editingPosition);
				
				Object val = null;
				
				// Checked before the generic TextView branch so a decimal editor yields its own
				// value rather than its text.
				if( editingView instanceof OpEditDecimal )
				{
					val = ((OpEditDecimal)editingView).getValue();
				}
				else if( editingView instanceof TextView )
				{
					val = ((TextView)editingView).getText().toString();
				}
				else if( editingView instanceof OpSpinner )
				{
					// For non-enum fields the spinner's selected item is stored, or its integer
					// key when the spinner uses a KeyAndValueSpinnerAdapter.
					if( !item.getClass().getField(editingField).getType().isEnum() )
					{
						OpSpinner spinner = (OpSpinner) editingView;
						val = spinner.getSelectedItem();

						if (spinner.getAdapter() instanceof KeyAndValueSpinnerAdapter)
						{
							val = ((KeyValuePair)val).keyAsInt();
						}
					}
					else
					{
						OpSpinner spinner = (OpSpinner) editingView;
						// Enum fields are matched by scanning the constants for one whose int
						// value equals the spinner's bound key; no match leaves val null and the
						// field unchanged.
						int intKey = spinner.getBindingIntKey();
						DisplayOption[] values = (DisplayOption[]) item.getClass().getField(editingField).getType().getEnumConstants();
						val = null;
						for(int i=0; i < values.length; i++)
						{
							if( values[i].getIntValue() ==intKey)
							{
								val = values[i];
								break;
								
							}
							
						}
						
					}
				}
				
				// A null value writes nothing and fires no callback, while an empty text editor
				// yields "" and is written.
				if( val != null)
				{
					// The value is assigned by reflection, so its runtime type must fit the public
					// field; a mismatch lands in the catch and shows a toast.
					item.getClass().getField(editingField).set(item, val);
					onValueChanged( editingField, item);
					if( newRow && isRowChanged(item) )
					{
						cachedNewItem = null;
						notifyDataSetChanged();
					}
				
				}
			}
			catch (Exception ex)
			{
				 Toast.makeText(activity, String.format("Error update value: field %1$s. %2$s", editingField, ex.getMessage()), Toast.LENGTH_SHORT).show();
				
			}
					
		}
	}

	public void onValueChanged(String field, T item)
	{

	}

	/**
	 * Creates the new-row object once, so the displayed row and commitEdit work on the same
	 * instance until it is dropped.
	 */
	private T getNewItem()
	{		
		if( cachedNewItem == null) cachedNewItem = newItem();
		return cachedNewItem;
	}

	/**
	 * Tag stored on each built row: its data index, its cells by field name, whether it was built
	 * as the editing row, and the column version it was built for.
	 */
	private static class RowHolder
	{
		public int position;
		Map<String,View> cells = new HashMap<String,View>();
		public boolean selected;
		public int version;
		
		public RowHolder(int position)
		{
			super();
			this.position = position;
		}
		
		public void addCell(FieldDescriptor field, View cell)
		{
			// Visibility follows field.visible both here and in getCell, so a change to visible
			// takes effect on reused rows too.
			if( field.visible ) cell.setVisibility(View.VISIBLE);
			else  cell.setVisibility(View.GONE);

			cells.put(field.name, cell);
		}

		public View getCell(FieldDescriptor field)
		{
			View result = cells.get(field.name);
			if( field.visible ) { result
			.setVisibility(View.VISIBLE); }
			else  result.setVisibility(View.GONE);
			return result;
		}
		
	}
		
	
	private View createEditRow(int position, View convertView, ViewGroup parent)
	{
		// List position 0 becomes data index -1, the header.
		int index = toDataIndex(position);
		
		T item = null;
		boolean newItem = false;
		
		// The index one past the last item is the new row only when showNewRow is set; index -1
		// leaves item null.
		if( !showNewRow || index != items.size())
		{
			if( index >= 0 ) item = items.get(index);
		}
		else
		{
			newItem = true;  
			item = getNewItem();
		
		}
		
		View result = null;
		RowHolder holder = null;
		boolean editing = false;
		
		boolean recreate = false;
		
		// The edited row is always rebuilt so its editor is fresh; with no edit in progress
		// editingPosition -1 equals the header's index, so the header is rebuilt on every call as
		// well.
		if( editingPosition == index )
		{ recreate = true;
			editing = true;
		}
		
		// A reused view is rebuilt if it was built as the editing row or for an older column
		// order, because its cells were created column by column.
		if( convertView != null )
		{	
			holder = (RowHolder)convertView.getTag();
			
			if(holder.selected ) recreate = true;
			
			if( holder.version != version.intValue()) 
			{ 
				recreate = true;
			}
		}
			
		if( holder == null || recreate)
		{
		
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			result = row;
			holder = new RowHolder(index);
			// Marks the row so that a later reuse rebuilds it after editing moves elsewhere.
			holder.selected = editing;
			
			for( FieldDescriptor field : getColumns() )
			{
				// Only the cell of editingField in the editing row can get an input view.
				View cell = createCell( field, index, (LinearLayout)result, this, editing && field.name.equals(editingField), newItem, item);
				
				// Writable, named cells of the editing data row get the edit background; the
				// header at index -1 never does.
				if( editing && index >=0 && !field.readOnly && field.name.length() > 0 ) cell.setBackgroundResource(LayoutIds.editCellBackground);

				holder.addCell(field, cell);
			}
			
			result.setTag(holder);
		
		} else result= convertView;
		
		// Stamping the current version lets later calls reuse this view until the columns change.
		holder.version = version.intValue();
		
		// Header cells show the column's label resource, or stay blank when labelResId is 0 or
		// less.
		if( position ==  0)
		{
			for( FieldDescriptor field : getColumns() )
			{
				View cell = holder.getCell(field);
			
				if( cell instanceof TextView )
				{
					if( field.labelResId > 0 ) ((TextView) cell).setText(field.labelResId);
					else ((TextView) cell).setText("");
				}
				
			}
			
		}
		else
		{	
			for( FieldDescriptor field : getColumns() )
			{
				View cell = holder.getCell(field);
				
				
				// getCell has just reset visibility, so an icon hidden in the new row because
				// showWhenSelected is false shows again when the view is reused for another row.
				if( field instanceof ImageItem)
				{
					((ImageView)cell).setImageDrawable(activity.getResources().getDrawable( ((ImageItem)field).iconResId));
					if( !(((ImageItem)field).showWhenSelected) && newItem ) cell.setVisibility(View.INVISIBLE);
					
				}
				
				// Text cells show getDisplayValue, which also fills a text editor with the field's
				// current value.
				if( cell instanceof TextView )
				{
					String val = getDisplayValue(item, field.name);
					((TextView)cell).setText(val);
				}
			}
						
				
		}
				
		return result;
	}

	
	
	
	
	
	

	/**
	 * Builds one cell and adds it to the row; data cells, with position 0 or more, get click
	 * handlers, while header cells, with position -1, become drag sources and drop targets for
	 * reordering.
	 */
	private View createCell(FieldDescriptor field, final int position, LinearLayout layout, final EditableGridAdapter adapter, boolean showInput, final boolean isNewRow,  T item)
	{
		
		View cell = null;

		// A value view is used unless this is the edited field of an editable, writable column.
		if( !showInput || field.readOnly || !this.editable) 
		{
			cell = createValueView(field, item, isNewRow);
		}		
		else 
		{
			cell = createEditor(field.name, item);
			// Remembered for commitEdit; the most recently built editor replaces any earlier one.
			editingView = cell;	
	
		}	
		
		
		
		// 5dp converted to pixels; text cells are 20 units wide and 7 high, that is 100dp by 35dp,
		// and spinners are at least 100dp wide.
		int unitPx = 	(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,  activity.getResources().getDisplayMetrics());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cell.setPadding(unitPx, unitPx, unitPx, unitPx);			
		if( cell instanceof TextView ) { ((TextView)cell).setWidth(unitPx*20); ((TextView)cell).setHeight(unitPx*7); }
		else if( cell instanceof Spinner )  
		{
			((Spinner)cell).setMinimumWidth(unitPx*20);
		}
		cell.setLayoutParams(lp);
		layout.addView(cell);
	
		
		final String name = field.name;
		
		final boolean showEditor = !field.readOnly;
		
		if( position >= 0 )
		{
			// event on cell
			
			if( field instanceof ImageItem )
			{
				final String target = ((ImageItem)field).target;
				cell.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						// position is a data index, so subclasses get item indexes, not list
						// positions.
						adapter.onActionClicked( target, position);			
					}
				});
			}
			else
			if( !showInput) 
			{
				
				// Cells that already show an input get no click handler.
				cell.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Read-only columns still start an edit, with an empty field name, which
						// selects the row without opening an input.
						if( !showEditor) adapter.startEdit("", position); else adapter.startEdit( name , position);
		
					}
					
				});	
			}
		}
		else
		{		
			// event on header
			cell.setTag(name);
			cell.setOnTouchListener(new View.OnTouchListener() 
			{
		        @Override
		        public boolean onTouch(View v, MotionEvent event) 
		        {
		        	// A press starts a drag carrying the pressed header cell as local state, so
		        	// drop handlers can read its column-name tag.
		        	if (event.getAction() == MotionEvent.ACTION_DOWN) 
		        	{
				        ClipData data = ClipData.newPlainText("", "");
				        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
				        v.setBackgroundResource(android.R.color.holo_blue_dark);
				        v.startDrag(data, shadowBuilder, v, 0);
				        return true;
		        	}
		        	return false;
			    }
			});
			   			
			cell.setOnDragListener(new View.OnDragListener() 
			{
		        @Override
		        public boolean onDrag(View v, DragEvent event) 
		        {
		            int action = event.getAction();
		            View view = (View) event.getLocalState();
	                switch (action) 
	                {
	                // The dragged cell is shaded dark and the other headers bright during the
	                // drag; entering a target swaps the shades, exiting resets both to bright, and
	                // the end of the drag restores white.
	                case DragEvent.ACTION_DRAG_STARTED:
		                if(view != v) { v.setBackgroundResource(android.R.color.holo_blue_bright); }
		                else { view.setBackgroundResource(android.R.color.holo_blue_dark); }
	                    break;
	                case DragEvent.ACTION_DRAG_ENTERED:
		                if(view != v) { view.setBackgroundResource(android.R.color.holo_blue_bright); v.setBackgroundResource(android.R.color.holo_blue_dark); }
		                else { view.setBackgroundResource(android.R.color.holo_blue_dark); }	                    
	                    break;
	                case DragEvent.ACTION_DRAG_EXITED:
	                    view.setBackgroundResource(android.R.color.holo_blue_bright); 
	                    v.setBackgroundResource(android.R.color.holo_blue_bright); 
	                    break;
	                case DragEvent.ACTION_DROP:
		            	// Both tags are column names set on header cells: v is the drop target and
		            	// view is the dragged cell.
		            	Object toName = v.getTag(); Object fromName = view.getTag();
		            	if(fromName != null && toName != null)
		            	{
		            		// The target is passed first, so in moveColumn srcName is the drop
		            		// target and dstName is the dragged column.
		            		EditableGridAdapter.this.moveColumn( (String) toName, (String) fromName);
		            	}
				        break;
				        
			        // Signal the end of the drag operation.
	                case DragEvent.ACTION_DRAG_ENDED:
		            	view.setBackgroundResource(android.R.color.white);
		            	v.setBackgroundResource(android.R.color.white);
				        break;
				    default:
				    	break;
		        }
		         
	            // Returning true for every event, including the drag start, keeps this cell
	            // receiving the rest of the drag sequence.
	            return true;
	        
			}
		
			});	  
			
		}
				
		return cell;
		
	}
	

	/**
	 * Commits the current editor before switching, so moving to another cell saves the previous
	 * value; the refresh rebuilds the new editing row and, through its selected flag, the old one.
	 */
	public void startEdit(String field, int position)
	{
		commitEdit();
		editingPosition = position;
		editingField = field;
		notifyDataSetChanged();		
	}

	
	private int toDataIndex(int index)
	{
		return hasHeaderRow? index - 1 : index;	 
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return hasHeaderRow? createEditRow(position, convertView, parent) : createRowView(position, convertView, parent);
	}

	/**
	 * Callers in this class pass data indexes; with showNewRow set, index items.size() yields the
	 * cached new item.
	 */
	@Override
	public T getItem(int position)
	{
		if( items == null ) return null;
		if( showNewRow && position == items.size()) return getNewItem();			
		else return items.get(position);
	}

	@Override
	public int getViewTypeCount()
	{
		return hasHeaderRow? 2 : 1;
	}
	
	@Override
	public long getItemId(int position)
	{
		// Ids are data indexes, so with a header the header row's id is -1.
		return hasHeaderRow? position - 1: position; 
	}

	@Override
	public int getCount()
	{
		// Rows are header, if any, plus items plus the new row, if enabled: a header, 5 items and
		// a new row give 7; with null items only the header counts.
		int n = hasHeaderRow?1:0;
		if( items == null ) return n;
		if( showNewRow ) n++;
		return n + items.size();
	}

	
	/**
	 * Reads the public field by reflection: null shows as empty, enums as the display name of
	 * their DisplayOption, BigDecimal with two fraction digits, anything else through toString; a
	 * failure shows a toast and returns "".
	 */
	public String getDisplayValue(T item, String fieldName)
	{
		String result =  "";
	
		try
		{
		
		
			Object val = item.getClass().getField(fieldName).get(item);
			
			if( val == null ) return "";
			
			if( item.getClass().getField(fieldName).getType().isEnum() ) result = ItemSpinnerFactory.getDisplayName((DisplayOption)val, activity);
			else if( val instanceof BigDecimal)
			{
				result = NumberFormatter.format((BigDecimal) val, 2);
			}
			else result = val.toString();
			
		}
		catch (Exception ex)
		{
			Toast.makeText(activity, String.format("Error get display value: field %1$s. %2$s", fieldName, ex.getMessage()), Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	
	public List<FieldDescriptor> getColumns()
	{
		
		// The list is rebuilt from the map only when the cache is null and sorted by position;
		// since Collections.sort is stable, equal positions keep the map's iteration order.
		if( sortedColumns == null )
		{
			sortedColumns = new ArrayList<FieldDescriptor>();
			Iterator<Map.Entry<String, FieldDescriptor>> i =	columns.entrySet().iterator();
			while( i.hasNext() )
			{
				sortedColumns.add(i.next().getValue());
			}
		
			Collections.sort(sortedColumns, new Comparator<FieldDescriptor>()
			{
				@Override
				public int compare(FieldDescriptor lhs, FieldDescriptor rhs)
				{
					int n1 = lhs.position;
					int n2 = rhs.position;
					
					if( n1 == n2 ) return 0;
					else if( n1 > n2) return 1;
					else return -1;
					
				}
			
			});
			
			// Each rebuild bumps version so rows built for the old order are recreated.
			version++;
		}
		return sortedColumns;
	}

	/**
	 * Gives dstName's column the position of srcName's column and shifts the columns between them
	 * one step toward the vacated slot. Example with positions 0 to 3, dst at 1 and src at 3: dst
	 * becomes 3 and the former 2 and 3 become 1 and 2.
	 */
	public void moveColumn(String  srcName, String dstName) 
	{
		if( dstName.equals(srcName)) return;
		
		int srcPos = columns.get(srcName).position;
		int dstPos = columns.get(dstName).position;
		int min = Math.min(srcPos, dstPos);
		int max = Math.max(srcPos, dstPos);
		Iterator<Map.Entry<String, FieldDescriptor>> i =	columns.entrySet().iterator();
		while( i.hasNext() )
		{
			FieldDescriptor col = i.next().getValue();
			int pos = col.position;
			if( pos >= min && pos <= max)
			{
				if( pos == dstPos) col.position = srcPos;
				else if( dstPos < srcPos ) col.position--;
				else if( dstPos > srcPos ) col.position++;  
			
			}
		}
					
		// Clearing the cache makes the next getColumns resort and bump version, so every row is
		// rebuilt in the new order.
		sortedColumns = null;
		// The pending edit is written before the rows are rebuilt and its editor view discarded.
		commitEdit();
		notifyDataSetChanged();

	}

	
}
