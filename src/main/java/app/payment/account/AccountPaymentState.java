/*
 * Entity screen that can report whether its payment is an account payment.
 */
package app.payment.account;

import app.ui.contract.EntityScreen;

public interface AccountPaymentState extends EntityScreen {
    public boolean isAccountPayment();
}
