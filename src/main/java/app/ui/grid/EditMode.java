/*
 * Enumerates three editing modes: Normal, LookUp and Edit.
 */
package app.ui.grid;

public enum EditMode
{
	Normal,
	LookUp,
	Edit;
}
