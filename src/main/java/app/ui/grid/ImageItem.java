/*
 * Column descriptor for an icon cell whose click reports target as the action.
 */
package app.ui.grid;

public class ImageItem extends FieldDescriptor
{
	public Integer iconResId;
	public Boolean showWhenSelected;
	public String target;
}
