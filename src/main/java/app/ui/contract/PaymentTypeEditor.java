package app.ui.contract;

public interface PaymentTypeEditor extends PaymentTypeView {
    /**
     * silent is a boxed Boolean, so callers can pass null as well as true or false.
     */
    void setPaymentName(String name, Boolean silent);

    void setPaymentIndex(int index);

    @Override
    void clearSelection();

    void setEditable(boolean editable);

    /** Keeps a user setting, such as a question the user chose not to see again. */
    void saveSetting(String name, Boolean value);

    int getTitleId();

    void cancelSave();

    void setEditMode(boolean editMode);

    /** The editor of the document's lines. */
    Object getEditorView();

    void saveItems();
}
