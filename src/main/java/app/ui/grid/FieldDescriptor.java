/*
 * Describes one grid column: field name, display order, visibility, editability and label
 * resource.
 */
package app.ui.grid;

public class FieldDescriptor
{
	public String name;
	public int position;
	public boolean visible;
	public boolean readOnly;
	public int labelResId;
}
