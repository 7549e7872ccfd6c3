/*
 * Push notification record built on Entity. It holds audit fields, the linked document id and
 * number, custom title and body, the target user and seen and read flags, and a type code drawn
 * from the constants below.
 */
package com.talronor.erpxt.base.model.fcm;

import com.talronor.erpxt.base.model.Entity;

import java.util.Date;

//POJO implementation of the push notification, based on Entity
public class PushNotification extends Entity {

    public Integer CreatedBy;

    public Date CreationDate;

    public Integer LastModifiedBy;

    public String Version;

    public Integer DocumentId;

    public String LogGuid = null;

    public String CustomTitle;

    public String CustomBody;

    /**
     * Boxed Integer, so it may be null; when set it is compared against the type constants below.
     */
    public Integer PushNotificationType;

    public Integer UserId;

    /**
     * Seen and NotificationRead are separate primitive flags, both false until set.
     */
    public boolean Seen;

    public boolean NotificationRead;

    public Integer NotifiedDocumentType;

    public String DocumentNumber;

    /**
     * Int codes for PushNotificationType: 0 marks an empty notification and 1 to 4 name the other
     * kinds.
     */
    public static final int EMPTY_NOTIFICATION_TYPE = 0;
    public static final int ZUS_PUSH_NOTIFICATION_TYPE = 1;
    public static final int PIT_PUSH_NOTIFICATION_TYPE = 2;
    public static final int VAT_PUSH_NOTIFICATION_TYPE = 3;
    public static final int TAXES_PUSH_NOTIFICATION_TYPE = 4;

    /**
     * Jumps to 17; codes 5 to 16 have no constant here.
     */
    public static final int CUSTOMER_PUSH_NOTIFICATION_TYPE = 17;
}
