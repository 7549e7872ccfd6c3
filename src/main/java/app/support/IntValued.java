/*
 * Lets an object expose an int form of itself through getIntValue.
 */
package app.support;

public interface IntValued {
    int getIntValue();
}
