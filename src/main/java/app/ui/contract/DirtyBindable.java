/*
 * Describes a bindable field with an id, a value, string forms, a dirty flag, a way to clear its
 * state and read-only switching.
 */
package app.ui.contract;

public interface DirtyBindable extends ReadonlyAware {
    void clearState();

    Object getBindingValue();

    int getId();

    String getString();

    String getStringId();

    boolean isDirty();

    void setDirty(boolean dirty);
}
