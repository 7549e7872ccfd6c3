/*
 * Lets the user type a message and send it as feedback. A text listener updates sendEnabled and
 * invalidates the menu, so onPrepareOptionsMenu shows the send item only while the input is
 * non-empty. Tapping send builds a Feedback object and enqueues the API call. When it succeeds,
 * the host activity goes back, which closes the form.
 */
package com.talronor.erpxt.mbr.ui.appInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.network.RestTaskCallback
import com.talronor.erpxt.base.model.Feedback
import app.ui.binding.EditTextInputBinding
import response.ProductDeleteResponse
import res.MenuIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.activity.BaseApplication
import retrofit2.Call
import app.ui.addAfterTextChangedListener

class FeedbackFragment : Fragment() {

    private lateinit var binding: EditTextInputBinding

    /**
     * Starts false, so the send item stays hidden until text is typed.
     */
    private var sendEnabled: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.title = getString(StringRes.feedbackTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.sendFeedback, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Visibility is recomputed every time the menu is invalidated.
        menu.findItem(MiscResIds.actionSend).isVisible = sendEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MiscResIds.actionSend -> {
                sendFeedback()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already initialized.
        binding.inputField.addAfterTextChangedListener {
            // A null editable skips the update. Typing "abc" gives true and shows send; clearing
            // the field gives false and hides it.
            it?.let { updateSendEnabled(it.toString().isNotEmpty()) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditTextInputBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun sendFeedback() {
        val messageStr = binding.inputField.string
        // An empty message sends no request.
        if (messageStr.isEmpty()) {
            return
        }
        val feedback = Feedback().apply {
            Message = messageStr
        }
        val call: Call<ProductDeleteResponse> = BaseApplication.getSessionState().feedbackApi.sendFeedback(feedback, false)
        val sendFeedbackTask = object : RestTaskCallback<ProductDeleteResponse>() {
            override fun onSuccess(result: ProductDeleteResponse?) {
                super.onSuccess(result)
                // Only a successful response leads here; other outcomes leave the form open with
                // its text intact.
                onFeedbackSent()
            }
        }
        // enqueue runs the request asynchronously, so the callback fires later, possibly after the
        // user has left the screen.
        call.enqueue(sendFeedbackTask)
    }

    private fun updateSendEnabled(enabled: Boolean) {
        sendEnabled = enabled
        // Invalidating makes the menu be prepared again, re-running onPrepareOptionsMenu with the
        // new flag.
        activity?.invalidateOptionsMenu()
    }

    private fun onFeedbackSent() {
        // If the fragment has already been detached when the response arrives, activity is null
        // and nothing happens.
        activity?.onBackPressed()
    }

    companion object {

        fun newInstance(): FeedbackFragment {

            return FeedbackFragment().apply {
                // Gives the fragment an empty arguments bundle.
                arguments = Bundle()
            }
        }
    }
}
