package app.binding;

import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;

/**
 * The edit screens' names for {@link CustomerSnapshotFactory#create(Customer)}: the snapshot that
 * documents and the VAT/White Book checks carry.
 */
public final class CustomerSnapshotMapper {

    private CustomerSnapshotMapper() {
    }

    public static CustomerSnapshot toSnapshot(Customer customer) {
        return CustomerSnapshotFactory.create(customer);
    }

    /**
     * The invoice screens' name for {@link #toSnapshot(Customer)}.
     */
    public static CustomerSnapshot fromCustomer(Customer customer) {
        return toSnapshot(customer);
    }
}
