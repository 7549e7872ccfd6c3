/*
 * Messages thread screen built on NewMessageThreadActivity: it supplies an AttachmentMenuDialog as
 * the attachment handler and ends with finishCancelled on back press. In onCreate it installs the
 * toolbar as the action bar with up navigation, then adds a SoftInputAssistLifecycle observer.
 */
package com.talronor.erpxt.mbr.ui.messenger.messages

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import app.attachment.AttachmentMenuDialog
import app.attachment2.NewMessageThreadActivity
import app.dialog2.TakePhotoHandler
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

class MbrMessagesActivity : NewMessageThreadActivity() {

    override fun createFileAttachmentHandler(): TakePhotoHandler {
        return AttachmentMenuDialog(this, BaseApplication.getAppId())
    }

    override fun onBackPressed() {
        finishCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; the !! throws if the current layout has no view with this id.
        val toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        setSupportActionBar(toolbar)
        val actionBar = getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true);
        actionBar?.setDisplayShowHomeEnabled(true);

        lifecycle.addObserver(SoftInputAssistLifecycle())
    }
}
