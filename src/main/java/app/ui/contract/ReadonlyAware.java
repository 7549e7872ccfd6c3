package app.ui.contract;

public interface ReadonlyAware {
    /**
     * Shared by DirtyBindable and any other view that can be locked against edits.
     */
    void setReadonly(boolean readonly);
}
