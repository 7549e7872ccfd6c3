/*
 * A ListPreference whose click opens a custom picker instead of the built-in dialog. onClick
 * chooses OptionDialogFragment when the application is locked and SearchableOptionScreen
 * otherwise. Both paths preselect the current value's index, map the picked choice back to
 * entryValues, store it, notify the change listener and refresh the summary.
 */
package com.talronor.erpxt.base.common.settings.controls

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import app.activity.BaseApplication
import app.support.AbstractResultCallback
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import optionpicker.OptionDialogFragment
import optionpicker.SearchableOptionScreen

class OptionListPreference(private val parentContext: Context, attrs: AttributeSet?) :
    ListPreference(parentContext, attrs) {

    init {
        // An absent or empty summary is replaced with a single space, so the summary text is never
        // empty at construction.
        if (summary == null || summary!!.isEmpty()) {
            summary = " "
        }
    }

    private fun showOptionListDialog() {
        val optionListDialog = OptionDialogFragment(
            entries.toList(),
            title.toString(),
            entryValues.indexOf(value)
        ) { index ->
            value = entryValues[index].toString()
            // The listener is called after the value is already stored, so its boolean result
            // cannot veto the change.
            onPreferenceChangeListener?.onPreferenceChange(this, value)

            // Setting a summary while a SummaryProvider is set throws in androidx Preference,
            // which is why the summary is written only when no provider exists.
            if (summaryProvider == null) {
                summary = entry
            }
        }

        // Requires the context to be an OpBaseActivity, or the cast throws.
        optionListDialog.show((context as OpBaseActivity).supportFragmentManager, "OptionListDialogFragment")
    }

    private fun showOptionListAlertDialog() {
        val preference = this
        val callback = object : AbstractResultCallback<CharSequence>() {
            override fun accepted(selectedEntry: CharSequence?) {
                val sequences = preference.entries
                if (selectedEntry == null) return
                // The picked entry text is mapped back to its position. For example, with entries
                // Red and Blue, picking Blue gives index 1 and stores entryValues[1].
                val index = sequences.indexOf(selectedEntry)
                preference.value = preference.entryValues[index].toString()
                preference.onPreferenceChangeListener?.onPreferenceChange(preference, preference.value)

                if (preference.summaryProvider == null) {
                    preference.summary = preference.entry
                }

            }
        }

        SearchableOptionScreen(parentContext, entries.toList(), title.toString(), entryValues.indexOf(value), callback).show()
    }

    override fun onClick() {

        // With no entries there is nothing to choose from, so the click does nothing.
        if (entries == null || entries.isEmpty()) {
            return
        }

        if (BaseApplication.isLocked()) {
            showOptionListDialog()
        } else {
            showOptionListAlertDialog()
        }
    }
}
