/*
 * Static checks of whether a payment type name belongs to an active definition of a given kind;
 * the Cash, AccountPayment and CreditCard checks all delegate to matchesType.
 */
package app.payment.account;

import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.util.List;

public class PaymentTypeDefinitions {
    public static boolean isAccountPaymentType(List<PaymentTypeDefinition> paymentTypes, String paymentTypeName) {
        return matchesType(paymentTypes, paymentTypeName, PaymentTypeDefinitionType.AccountPayment);
    }

    public static boolean isCashType(List<PaymentTypeDefinition> paymentTypes, String paymentTypeName) {
        return matchesType(paymentTypes, paymentTypeName, PaymentTypeDefinitionType.Cash);
    }

    /**
     * A null list, or a null or empty name, gives false. Inactive definitions are skipped and the
     * first active one with the name decides; no match gives false. E.g. an inactive Cash
     * definition named Card followed by an active CreditCard one named Card makes isCashType false
     * and isCreditCardType true.
     */
    public static boolean matchesType(List<PaymentTypeDefinition> paymentTypes, String paymentTypeName, PaymentTypeDefinitionType type) {
        if (paymentTypes == null) {
            return false;
        }
        if (paymentTypeName == null) {
            return false;
        }
        if (paymentTypeName.isEmpty()) {
            return false;
        }

        for (PaymentTypeDefinition pt : paymentTypes) {
            if (pt.Inactive) {
                continue;
            }
            if (pt.Name.equals(paymentTypeName)) {
                return pt.Type.equals(type);
            }
        }

        return false;
    }

    public static boolean isCreditCardType(List<PaymentTypeDefinition> paymentTypes, String paymentTypeName) {
        return matchesType(paymentTypes, paymentTypeName, PaymentTypeDefinitionType.CreditCard);
    }
}
