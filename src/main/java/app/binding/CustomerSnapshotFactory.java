/*
 * Builds a new CustomerSnapshot by copying a customer's identity, tax, address, bank, balance and
 * note fields into it. Address parts, the bank name and SWIFT are turned from null into empty
 * strings, while most other fields are copied as they are, nulls included.
 */
package app.binding;

import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;

public class CustomerSnapshotFactory
{
    public static CustomerSnapshot create(Customer customer) {
        CustomerSnapshot customerSnapshot = new CustomerSnapshot();
        customerSnapshot.CustomerId      = customer.Id;
        customerSnapshot.Name            = customer.Name;
        customerSnapshot.FullName        = customer.FullName;
        customerSnapshot.FirstName       = customer.FirstName;
        customerSnapshot.NipPrefix       = customer.NipPrefix;
        customerSnapshot.Nip             = customer.Nip;
        customerSnapshot.VatUE           = customer.VatUE;
        customerSnapshot.CustomerCode    = customer.CustomerCode;
        customerSnapshot.CustomerKind_2  = customer.CustomerKind;
        // Only the first address is copied, and Addresses must be non-null because size() is
        // called on it. When the list is empty or its first entry is null, the snapshot's address
        // fields keep their defaults rather than becoming empty strings.
        if (customer.Addresses.size() > 0 && customer.Addresses.get(0) != null) {
            Address customerAddress = customer.Addresses.get(0);
            customerSnapshot.Street            = customerAddress.Street == null ? "" : customerAddress.Street;
            customerSnapshot.BuildingNumber    = customerAddress.BuildingNumber == null ? "" : customerAddress.BuildingNumber;
            customerSnapshot.FlatNumber        = customerAddress.FlatNumber == null ? "" : customerAddress.FlatNumber;
            customerSnapshot.ExtraAddressInfo  = customerAddress.ExtraAddressInfo == null ? "" : customerAddress.ExtraAddressInfo;
            customerSnapshot.Country           = customerAddress.Country == null ? "" : customerAddress.Country;
            customerSnapshot.City              = customerAddress.City == null ? "" : customerAddress.City;
            customerSnapshot.PostalCode        = customerAddress.PostalCode == null ? "" : customerAddress.PostalCode;
        }
        customerSnapshot.CustomerType         = customer.CustomerType;
        customerSnapshot.CustomerStatus_2     = customer.CustomerStatus;
        customerSnapshot.VatActiveTaxpayer_2  = customer.VatActiveTaxpayer;
        customerSnapshot.SplitPayment         = customer.SplitPayment;
        customerSnapshot.BankAccountNumber    = customer.BankAccountNumber;
        if (customer.Bank != null) {
            // The bank and department names are joined with one space, so "Alpha" and "North" give
            // "Alpha North". With no Bank object, the name is an empty string.
            customerSnapshot.BankName         = customer.Bank.BankName + " " + customer.Bank.DepartmentName;
        } else {
            customerSnapshot.BankName = "";
        }
        customerSnapshot.Debt                 = customer.Debt;
        customerSnapshot.Credit               = customer.Credit;
        customerSnapshot.NearestDate          = customer.NearestDate;
        customerSnapshot.NearestCreditDate    = customer.NearestCreditDate;
        customerSnapshot.Discount             = customer.Discount;
        customerSnapshot.Anonimizated         = customer.Anonimizated;
        // Note copies a null through unchanged, while a null SWIFT becomes an empty string.
        customerSnapshot.SWIFT                = customer.SWIFT != null ? customer.SWIFT : "";
        customerSnapshot.Note                 = customer.Note;
        return customerSnapshot;
    }
}
