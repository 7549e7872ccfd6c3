/*
 * Holds the KSeF record of one document: session and document reference numbers, dates, operators,
 * connection mode, the received UPO text and two status enums. getStatusName turns the pair of
 * task status and invoice status into a localized label. The fields are public and are set
 * directly, and getStatusName reads only TaskStatus and KSeFInvoiceStatus_2.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import app.resources4.ResourceIds;

import java.util.Date;

import app.binding.ResourceUtils;

public class KSeFData extends AuditableAggregateRoot {
    public Integer DocumentId;

    public String KSeFSessionReferenceNumber;
    public String KSeFDocumentNumber;
    public KSeFInvoiceStatus KSeFInvoiceStatus_2;
    public Date KSeFIssueDate;
    public KSeFTaskStatus TaskStatus;
    public Integer KSeFOperatorId;
    public Integer KSeFRecevingOperatorId;
    public Boolean IsKSeFEmergencyProcedure;
    public KsefConnectionMode ConnectionMode;
    public Date KSeFRecevingUpoDate;
    public Date KSeFProcessingDate;
    public String KSeFUpo;
    public Integer KSeFMappedPaymentType;

    // Maps the task status and invoice status pair to a display label
    public String getStatusName(){
        // Branches are tried in order and each one needs an exact pair. A pair that no branch
        // covers, such as Completed with Sent or None with Sent, falls through to "-".
        if( (TaskStatus == KSeFTaskStatus.None) && (KSeFInvoiceStatus_2 == KSeFInvoiceStatus.NotSent)){
            return ResourceUtils.getResourceString(ResourceIds.ksefStatusNew);
        }
        else if(
                ((TaskStatus == KSeFTaskStatus.Started)|| TaskStatus == KSeFTaskStatus.AlreadyStarted || TaskStatus == KSeFTaskStatus.SendingToKseF)
                && (KSeFInvoiceStatus_2 == KSeFInvoiceStatus.NotSent)){
            // Any of the three in-progress task states counts as awaiting send while nothing has
            // been sent; for example, Started with NotSent gives ksefStatusAwaitingSend.
            return ResourceUtils.getResourceString(ResourceIds.ksefStatusAwaitingSend);
        }
        else if( TaskStatus == KSeFTaskStatus.DownloadingUPO && (KSeFInvoiceStatus_2 == KSeFInvoiceStatus.Sent)){
            return ResourceUtils.getResourceString(ResourceIds.ksefStatusAwaitingUpo);
        }
        else if(TaskStatus == KSeFTaskStatus.SendingToIWD && (KSeFInvoiceStatus_2 == KSeFInvoiceStatus.DownloadedUPO)){
            return ResourceUtils.getResourceString(ResourceIds.ksefStatusSendingToIwd);
        }
        else if(TaskStatus == KSeFTaskStatus.Completed && (KSeFInvoiceStatus_2 == KSeFInvoiceStatus.DownloadedUPO)) {
            return ResourceUtils.getResourceString(ResourceIds.ksefStatusUpoDownloaded);
        }
        else if(TaskStatus == KSeFTaskStatus.Failed) {
            // For a failed task, the invoice status shows which stage failed: NotSent gives the
            // send failure label, Sent the UPO failure, Rejected the rejection and DownloadedUPO
            // the IWD failure, while EmergencyProcedure reaches default and shows "-".
            switch (KSeFInvoiceStatus_2) {
                case NotSent:
                    return ResourceUtils.getResourceString(ResourceIds.ksefStatusSendFailed);
                case Sent:
                    return ResourceUtils.getResourceString(ResourceIds.ksefStatusUpoFailed);
                case Rejected:
                    return ResourceUtils.getResourceString(ResourceIds.ksefStatusRejected);
                case DownloadedUPO:
                    return ResourceUtils.getResourceString(ResourceIds.ksefStatusIwdFailed);
                default:
                    return "-";
            }
        }
        return "-";
    }



}
