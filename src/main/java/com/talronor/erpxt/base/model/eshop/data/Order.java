/*
 * Serializable order aggregate that ties together item lines, shipping, buyer, invoice details and
 * recipient, along with total cost, payment and status fields.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class Order implements Serializable
{
    public String Id;
    public Date CreationDate;
    public BigDecimal TotalCost;
    public int PaymentMethodId;
    public String Message;
    public ArrayList<Item> Items;
    public Shipping Shipping;
    public Buyer Buyer;
    public VatInvoiceDetails VatInvoiceDetails;
    public Recipient Recipient;
    /**
     * Held as a list, so one order can carry several tracking numbers.
     */
    public ArrayList<String> TrackingNumbers;
    /**
     * Primitive flag, false unless set, kept next to the VatInvoiceDetails object.
     */
    public boolean VatInvoice;
    public String PaymentStatus;
    public String Status;
}
