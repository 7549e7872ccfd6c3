/*
 * Wraps a search field that reports its text to a listener once typing has paused for one second.
 * Each text change cancels the pending Timer and schedules a fresh SearchFilterTask. That task
 * trims the text, converts it with FtsConverter and calls the OnSearchListener on the timer's
 * background thread, not the main thread. setTextWithoutListenerLunching raises a flag around
 * setText so that change schedules nothing.
 */
package com.talronor.erpxt.base.ui.controls

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.EditTextBinding
import app.support2.logDebug
import fts.FtsConverter
import app.ui.moveCursorToEnd
import java.util.Timer
import java.util.TimerTask

class ToolbarSearchEditTextXt : ConstraintLayout {

    /**
     * The binding is initialized before the constructor body runs, so initToolbarFilter can
     * already use it.
     */
    private val binding = EditTextBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initToolbarFilter(binding)
    }

    private var suppressSearchCallback = false
    private var searchListener: OnSearchListener? = null

    private fun initToolbarFilter(viewBinding: EditTextBinding) {
        val editText = viewBinding.searchInput

        setupToolbarFilter(editText)
    }

    private fun setupToolbarFilter(editText: OpEditText) {
        editText.addTextChangedListener(object : TextWatcher {

            private var timer = Timer()

            override fun afterTextChanged(s: Editable) {
                if (suppressSearchCallback) {
                    return
                }

                // A cancelled Timer cannot schedule again, so a new one replaces it. Typing again
                // within 1000 ms therefore restarts the wait, and only the last text is searched.
                timer.cancel()
                timer.purge()
                timer = Timer()
                timer.schedule(SearchFilterTask(editText, this@ToolbarSearchEditTextXt), 1000)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun clearText() {
        this.setText("")
    }

    fun editText(): EditText = binding.searchInput

    fun getViewBinding() = binding

    fun setOnSearchListener(onSearchListener: OnSearchListener?) {
        this.searchListener = onSearchListener
    }

    fun setText(txt:String) {
        logDebug("ToolbarSearchEditTextXt:setText: "+txt)
        this.editText().setText(txt)
        this.editText().moveCursorToEnd()
    }
    fun setTextWithoutListenerLunching(txt:String) {
        // setText notifies the text watcher synchronously, so the flag is raised while
        // afterTextChanged runs; a search that was already scheduled still fires.
        suppressSearchCallback = true;
        this.setText(txt)
        suppressSearchCallback = false;
    }

    public fun hideSearch(clearSearch : Boolean) {
        if (clearSearch) {
            var currentText : Editable = this.editText().text
            // Clearing a non-empty field counts as a text change, so a search with an empty string
            // follows one second later.
            if (currentText.isNotEmpty()) {
                this.clearText()
            }
        }
        this.setVisibility(View.GONE)
    }

    public fun showSearch() {

        this.setVisibility(View.VISIBLE)

        val edittext = this.editText()

        edittext.requestFocus()

        val imm = this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        }

        edittext.setCursorVisible(true)

    }

    fun interface OnSearchListener  {
        fun onSearch(fts: String)
    }

    class SearchFilterTask(
        private val editText: OpEditText,
        private val searchView: ToolbarSearchEditTextXt
    ) : TimerTask() {
        override fun run() {
            val text = editText.text.toString().trim()
            val converted = FtsConverter.convert(text)
            // Blank text yields an empty query, and the converted value is discarded.
            val fts: String = if (text.isNotEmpty()) converted else ""

            logDebug("reload for filter: " + fts)

            searchView.searchListener?.onSearch(fts)
        }
    }
}
