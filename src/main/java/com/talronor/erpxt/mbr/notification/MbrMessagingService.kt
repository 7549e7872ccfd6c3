/*
 * Push messaging service that shows a notification with the app's notification icon after the base
 * handling of each incoming message. The intent it supplies opens LoginActivityMbr with
 * OpenNotifications set to true.
 */
package com.talronor.erpxt.mbr.notification

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.generated.res.DrawableIds
import app.session.PushMessagingService
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr
import com.google.firebase.messaging.RemoteMessage

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MbrMessagingService : PushMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        showNotification(remoteMessage, DrawableIds.notificationIcon)
    }

    override fun createIntent(): Intent {
        val intent = Intent(context, LoginActivityMbr::class.java)
        intent.putExtras(Bundle().also {
            it.putBoolean("OpenNotifications", true)
        })
        return intent
    }

}
