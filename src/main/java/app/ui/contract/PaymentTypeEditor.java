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
}
