package display;

/**
 * An option shown in a spinner: its code and the string resource of its name.
 */
public interface DisplayOption extends app.support.IntValued {
    int getDisplayNameResource();

    int getIntValue();
}
