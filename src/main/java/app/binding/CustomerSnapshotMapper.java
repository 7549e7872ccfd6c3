package app.binding;

import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;

/**
 * Copies an edited customer into the snapshot that documents and the VAT/White Book checks carry.
 * The first address is the one copied; a missing status stays Internal, as in a new snapshot.
 */
public final class CustomerSnapshotMapper {

    private CustomerSnapshotMapper() {
    }

    public static CustomerSnapshot toSnapshot(Customer customer) {
        CustomerSnapshot snapshot = new CustomerSnapshot();
        snapshot.CustomerId = customer.Id;
        snapshot.Name = customer.Name;
        snapshot.FullName = customer.FullName;
        snapshot.FirstName = customer.FirstName;
        snapshot.NipPrefix = customer.NipPrefix;
        snapshot.Nip = customer.Nip;
        snapshot.VatUE = customer.VatUE;
        snapshot.CustomerCode = customer.CustomerCode;
        snapshot.CustomerKind_2 = customer.CustomerKind;
        snapshot.CustomerType = customer.CustomerType;
        if (customer.CustomerStatus != null) {
            snapshot.CustomerStatus_2 = customer.CustomerStatus;
        }
        snapshot.VatActiveTaxpayer_2 = customer.VatActiveTaxpayer;
        snapshot.SplitPayment = customer.SplitPayment;
        snapshot.Anonimizated = customer.Anonimizated;

        Address address = customer.getAddress();
        snapshot.Street = address.Street;
        snapshot.BuildingNumber = address.BuildingNumber;
        snapshot.FlatNumber = address.FlatNumber;
        snapshot.ExtraAddressInfo = address.ExtraAddressInfo;
        snapshot.PostalCode = address.PostalCode;
        snapshot.City = address.City;
        snapshot.Country = address.Country;

        snapshot.BankAccountNumber = customer.BankAccountNumber;
        snapshot.BankName = customer.getBank().BankName;
        snapshot.SWIFT = customer.SWIFT;
        snapshot.Debt = customer.Debt;
        snapshot.Credit = customer.Credit;
        snapshot.NearestDate = customer.NearestDate;
        snapshot.NearestCreditDate = customer.NearestCreditDate;
        snapshot.Discount = customer.Discount;
        snapshot.Note = customer.Note;
        snapshot.Mail = customer.Mail;
        return snapshot;
    }

    /**
     * The invoice screens' name for {@link #toSnapshot(Customer)}.
     */
    public static CustomerSnapshot fromCustomer(Customer customer) {
        return toSnapshot(customer);
    }
}
