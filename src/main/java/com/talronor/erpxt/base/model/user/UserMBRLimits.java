/*
 * Holds purchase and sales document limits with their current counts; a null limit reads as zero,
 * which blocks any addition.
 */
package com.talronor.erpxt.base.model.user;

public class UserMBRLimits {

    public Integer PurchaseDocumentsLimit;
    public Integer SalesDocumentsLimit;

    public int PurchaseDocumentsCount;
    public int SalesDocumentsCount;

    public int getPurchaseDocumentsLimit() {
        if (PurchaseDocumentsLimit == null) {
            return 0;
        } else {
            return PurchaseDocumentsLimit;
        }
    }

    public int getSalesDocumentsLimit() {
        if (SalesDocumentsLimit == null) {
            return 0;
        } else {
            return SalesDocumentsLimit;
        }
    }

    /**
     * Adding is allowed while the count is below the limit: a limit of 10 with 9 documents allows
     * one more, with 10 it refuses.
     */
    public boolean canAddPurchaseDocument() {
        return (getPurchaseDocumentsLimit() > PurchaseDocumentsCount);
    }

    public boolean canAddSalesDocument() {
        return (getSalesDocumentsLimit() > SalesDocumentsCount);
    }

    /**
     * True selects the purchase limit, false the sales limit.
     */
    public boolean youCanAdd(boolean oterEntitieDocuments) {
        return oterEntitieDocuments ? canAddPurchaseDocument() : canAddSalesDocument();
    }

}
