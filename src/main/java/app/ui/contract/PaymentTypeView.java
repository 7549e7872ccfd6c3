/*
 * Extends ItemSelector for picking a payment type. It fills the choices from names or from
 * PaymentTypeDefinition lists with a preselected entry, and gets, sets or clears the current type
 * or code.
 */
package app.ui.contract;

import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.util.ArrayList;
import java.util.List;

public interface PaymentTypeView extends ItemSelector {
    void populateNames(ArrayList<String> names, String selected);

    PaymentTypeDefinition getPaymentType();

    void setPaymentType(PaymentTypeDefinition t);

    void setPaymentCode(String code);

    void clearSelection();

    boolean isPaymentSelected();

    boolean isEnabled();

    void populateTypes(List<PaymentTypeDefinition> types, String selected);
}
