@file:JvmName("TextViewBindings")

package app.helpers

import android.view.View
import android.widget.TextView
import app.forms.DateHelper
import java.util.Date

/**
 * Set date to text view
 * @param view: TextView to set
 * @param date: Date to set (if null it will set "-")
 */
fun setDateText(view: TextView, date: Date?) {
	if (date != null) {
		view.text = DateHelper.format(date)
	} else {
		view.text = "-"
	}
}

fun setTextOrDash(view: TextView, text: String?) {
	// An empty string also shows "-"; whitespace-only text is shown as is.
	if (text.isNullOrEmpty()) {
		view.text = "-"
	} else {
		view.text = text
	}
}

fun setVisible(view: View,value:Boolean){
	if(value){
		view.visibility=View.VISIBLE
	}else{
		// GONE rather than INVISIBLE, so the hidden view frees its layout space.
		view.visibility=View.GONE
	}

}
