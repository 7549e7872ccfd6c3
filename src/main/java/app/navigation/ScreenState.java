/*
 * Contract for a screen's readiness, editability and title.
 */
package app.navigation;

public interface ScreenState  {
	boolean isReady();
	boolean isEditable();
	public abstract String getTitle();
}
