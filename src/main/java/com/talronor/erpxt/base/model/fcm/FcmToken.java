package com.talronor.erpxt.base.model.fcm;

import java.util.Date;

//POJO implementation for the FCM token
public class FcmToken {

    /**
     * Both fields are null until they are filled; Timestamp may be null even when Token is set.
     */
    public Date Timestamp;
    public String Token;
}
