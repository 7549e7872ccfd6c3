/*
 * Lets the user type a subject for a new message thread and then opens the messages screen with
 * it. openNewMessage forwards the subject along with every extra this screen was started with,
 * then closes this screen.
 */
package com.talronor.erpxt.mbr.ui.messenger.threads

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import com.talronor.erpxt.mbr.ui.messenger.messages.MbrMessagesActivity
import messages.thread.NewThreadSubjectActivity

class MbrNewThreadActivity : NewThreadSubjectActivity() {
	override fun initToolbar() {
		val toolbar: Toolbar = findViewById(MiscResIds.toolbar)!!
		toolbar.setNavigationIcon(DrawableIds.navigationIcon)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		lifecycle.addObserver(SoftInputAssistLifecycle())
	}

	override fun openNewMessage() {

		val next = Intent(this, MbrMessagesActivity::class.java)

		next.putExtra("NewMessageThreadSubject", viewBinding.editText.text.toString())
		// The extras are asserted non-null, so this screen needs a start intent with extras. They
		// are copied after the subject, so an incoming "NewMessageThreadSubject" extra replaces
		// the typed one.
		next.putExtras(intent.extras!!)
		startActivity(next)
		finish()
	}
}
