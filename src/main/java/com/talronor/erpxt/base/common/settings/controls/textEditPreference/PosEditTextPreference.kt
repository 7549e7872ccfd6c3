/*
 * Edits the preference text in a TextEditPreferenceDialog with fixed title and hint resources and
 * a max length of 255. A click seeds the dialog with the stored text, or an empty string if none
 * is stored. A successful result goes through updateValue, which stores it, updates the summary
 * and notifies the change listener.
 */
package com.talronor.erpxt.base.common.settings.controls.textEditPreference

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.preference.EditTextPreference
import app.callback.ResultCallback
import app.ui.prefs.TextEditPreferenceDialog
import app.activity.AppLog
import app.resources4.ResourceIds

class PosEditTextPreference : EditTextPreference {
    private var titleResId = ResourceIds.editPreferenceTitle
    private var hintResId = ResourceIds.editPreferenceHint
    private var maxLength = 255

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // An empty summary is replaced with a single space
        summary?.let {
            if (it.isEmpty()) setSummary(" ")
        } ?: setSummary(" ")
        // Keeps any provider already set from the attributes; otherwise the summary shows the
        // stored text.
        if (summaryProvider == null) summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
    }

    private fun updateValue(newValue: String) {
        text = newValue
        if (summaryProvider == null) summary = newValue
        // Runs after the text is stored, and its returned Boolean is ignored, so the listener
        // cannot reject the value.
        onPreferenceChangeListener?.onPreferenceChange(this, newValue)
        AppLog.logDebug("currentValue:" + text + "::" + newValue + "::summary:" + summary + "::")
    }

    override fun onClick() {
        text?.let {
            val d = TextEditPreferenceDialog(
                it,
                titleResId,
                hintResId,
                maxLength
            )
            d.setListener(object : ResultCallback {
                override fun onSuccess(newValue: String) {
                    updateValue(newValue)
                }
            })
            // Requires a FragmentActivity context; any other context throws ClassCastException
            // here.
            d.show((context as FragmentActivity).supportFragmentManager, "TextEditPreferenceDialog")
        } ?: run {
            val d = TextEditPreferenceDialog("", titleResId, hintResId, maxLength)
            d.setListener(object : ResultCallback {
                override fun onSuccess(newValue: String) {
                    updateValue(newValue)
                }
            })
            d.show((context as FragmentActivity).supportFragmentManager, "TextEditPreferenceDialog")
        }
    }
}
