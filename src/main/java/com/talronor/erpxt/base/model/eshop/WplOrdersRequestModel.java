/*
 * Aggregate describing one order query: a creation date window, status and payment filters, a
 * search phrase, a sort order and paging.
 */
package com.talronor.erpxt.base.model.eshop;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.AggregateRoot;

import java.util.ArrayList;
import java.util.Date;

public class WplOrdersRequestModel extends AggregateRoot {

    /**
     * Builds a query for a single status up to toDate from a fixed start date, sorted
     * newest-created first, on page 1 with 100 rows per page.
     */
    public WplOrdersRequestModel(WszystkoPlStatus wszystkoPlStatus, Date toDate){
        CreationDateFrom = new DateFormatter().createDate(2021,1,1);
        CreationDateTo = toDate;
        OrderBy = WplOrderBy.CreationDateDesc;
        Page = 1;
        PageSize = 100;
        Status = new ArrayList<WszystkoPlStatus>();
        Status.add(wszystkoPlStatus);
    }

    public Date CreationDateFrom;
    public Date CreationDateTo;
    public ArrayList<WszystkoPlStatus> Status;
    /**
     * PaymentStatus, ShippingMethodId and Phrase are left null by the constructor.
     */
    public ArrayList<WszystkoPlPaymentStatus> PaymentStatus;
    public ArrayList<String> ShippingMethodId;
    public String Phrase; //nullable
    public WplOrderBy OrderBy;

    public Integer Page;
    public Integer PageSize;
}
