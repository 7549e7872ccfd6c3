/*
 * Holds payment type definitions in a list that starts empty rather than null.
 */
package com.talronor.erpxt.base.model.payment;

import java.util.ArrayList;

/**
 * Settlement policy
 */

public  class PaymentSettings {
    
    public ArrayList<PaymentTypeDefinition> PaymentTypes = new ArrayList<PaymentTypeDefinition>();
    
}
