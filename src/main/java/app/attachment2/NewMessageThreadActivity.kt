/*
 * Screen for starting a message thread or replying to an existing one, chosen by whether the
 * intent carries an "ID" extra. An existing thread is fetched and rendered through
 * MessageListBuilder; otherwise an empty list is shown. Sending uploads the single queued
 * attachment as Base64, then replies to the thread or creates one and keeps its id, and finally
 * appends a local copy of the message. The attachment queue, messages and listBuilder are shared
 * by these steps, so later messages continue the loaded thread's date headers.
 */
package app.attachment2

import app.file2.FileUtils
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseApplication
import app.content.CreateMessageRequest
import app.content.GetThreadRequest
import app.content.ReplyToThreadRequest
import app.content.UploadAttachmentRequest
import app.dialog2.DialogUtils
import app.dialog2.TakePhotoHandler
import app.message.FileInfo
import app.message.HeaderItem
import app.message.MessageItem
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.resources4.StringIds
import app.support.Base64Files
import app.support.ImageUtils
import app.ui.binding2.MessageInputBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.base.model.Attachment
import com.talronor.erpxt.base.model.Message
import com.talronor.erpxt.base.model.MessageThread
import com.talronor.erpxt.base.model.MessageThreadState
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.messenger.messages.MessageRecyclerView
import java.io.File
import java.util.Date

open class NewMessageThreadActivity : OpBaseActivity() {
    private var threadId: String? = null
    private var subject: String? = null
    private var officeLogo: Bitmap? = null
    /**
     * Set when a blank send marked the reply bar; cleared by the second text watcher once the text
     * changes.
     */
    private var blankErrorShown: Boolean = false
    /**
     * Filled only by showMessages, which also creates messageListAdapter; appendMessage needs both
     * to be set.
     */
    private lateinit var messages: ArrayList<MessageItem>
    private lateinit var attachmentAdapter: AttachmentAdapter
    private lateinit var messageListAdapter: MessageAdapter
    /**
     * Created on first use through the open factory createFileAttachmentHandler, so subclasses can
     * supply another handler.
     */
    private val fileAttachmentHandler: TakePhotoHandler by lazy { createFileAttachmentHandler() }
    /**
     * Kept for the activity's lifetime, so locally appended messages continue the date headers of
     * the loaded thread.
     */
    private val listBuilder = MessageListBuilder()
    /**
     * Queued files waiting to be sent; the same list backs attachmentAdapter, so every change is
     * followed by an adapter notification.
     */
    private val attachments = ArrayList<FileInfo>()
    private lateinit var viewBinding: MessageInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = MessageInputBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Must run before readIntentExtras, because showMessages dereferences subject to build its
        // header text; a missing extra throws here.
        setSubject(intent.extras!!.getString("NewMessageThreadSubject")!!)
        readIntentExtras()

        setupAttachmentList()
        setupInputControls()

        viewBinding.addAttachment.isEnabled = true
    }

    private fun setupInputControls() {
        viewBinding.addMessage.setDefaultSafeClickListener {
            // Empty input hides the send button. Blank input sets blankErrorShown so that the second text
            // watcher can restore the normal background on the next edit.
            if (viewBinding.inputMessageContent.text.isNullOrEmpty()) {
                viewBinding.addMessage.hideGone()
            } else if (viewBinding.inputMessageContent.text.toString().isBlank()) {
                // Blank input is not sent; the reply bar is marked instead
                viewBinding.replyContainer.setBackgroundResource(DrawableIds.reply_container_error_background)
                blankErrorShown = true
            } else {
                viewBinding.addMessage.show()
                hideKeyboard()

                // The send runs asynchronously; the field is cleared right away and cleared again
                // in appendMessage.
                uploadAttachmentsAndSend(viewBinding.inputMessageContent.text.toString())
                viewBinding.inputMessageContent.setText("")
            }
        }

        viewBinding.addAttachment.setDefaultSafeClickListener {
            fileAttachmentHandler.showOptions()
        }

        // Keeps the send button visible only while the field holds text.
        viewBinding.inputMessageContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewBinding.addMessage.visibility =
                    if (viewBinding.inputMessageContent.text!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.inputMessageContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (blankErrorShown) {
                    viewBinding.replyContainer.setBackgroundResource(DrawableIds.reply_container_background)
                    blankErrorShown = false
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun readIntentExtras() {
        officeLogo = intent.extras!!.getParcelable("office_logotype")
        // With an "ID" extra the thread is fetched and replies go to it; without one the list
        // starts empty and the first send creates the thread.
        if (intent.extras!!.containsKey("ID")) {
            threadId = intent.extras!!.getString("ID")
            loadThread(threadId!!)
        } else {
            val messages = ArrayList<MessageItem>()
            showMessages(messages)
            viewBinding.inputMessageContent.requestFocus()
            setFullscreen()
        }
    }

    private fun setupAttachmentList() {
        attachmentAdapter = AttachmentAdapter(attachments)
        val attachmentList = findViewById<RecyclerView>(StringIds.attachment_recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@NewMessageThreadActivity, RecyclerView.HORIZONTAL, false)
            adapter = attachmentAdapter
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = true
            }
        }
        attachmentList.show()
    }

    private fun showMessages(messages: ArrayList<MessageItem>) {
        val infoText = "${getString(ResourceIds.ThreadSubjectHeader)} ${subject!!}"
        // Prepends the subject header at index 0, changing the passed list in place; for a loaded
        // thread it sits above the first date header.
        messages.add(0, HeaderItem(infoText))

        this.messages = messages
        messageListAdapter = MessageAdapter(messages, officeLogo)

        findViewById<MessageRecyclerView>(StringIds.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@NewMessageThreadActivity)
            adapter = messageListAdapter
            initScrollListeners()
        }
    }

    private fun loadThread(threadId: String) {
        // The list is built when the callback delivers the thread; until then messages and the
        // adapter are unset.
        GetThreadRequest(threadId).execute {
            // A closed thread hides the input bar and gets a closing header appended after its
            // last message.
            if (it.State.Id == MessageThreadState.MessageClosed) {
                viewBinding.messageBar.hideGone()
            }

            val messageItems = listBuilder.buildListItems(it.Messages)

            showMessages(messageItems)

            if (it.State.Id == MessageThreadState.MessageClosed) {
                this.messages.add(HeaderItem(getString(ResourceIds.ThreadClosedHeader)))
            }

            // Scrolls to the last item, which is the closing header when the thread is closed.
            viewBinding.messageRecyclerView.scrollToPosition(this.messages.size - 1)
        }
    }

    private fun setSubject(subject: String) {
        this.subject = subject
        initToolbar()
    }

    /**
     * Queues a file after several checks; each failed check returns quietly, except the size
     * check, which also shows an error.
     */
    private fun addAttachment(filePath: String) {
        var attachmentSize = 0L;

        val file = File(filePath)
        val fileSize = file.length()
        if (fileSize == 0L) {
            return
        }
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // Drops the first character of what FileUtils.getExtension returns before the lookup; an
        // extension MimeTypeMap does not know ends the method.
        val mimeType = FileUtils.getExtension(file.getAbsolutePath()).substring(1)
            .let { mimeTypeMap.getMimeTypeFromExtension(it) }
            ?: return
        val fileName = FileUtils.getNameFromPath(filePath, false)

        val previewItem = FileInfo(fileName, fileSize, mimeType, filePath)

        if (!previewItem.isPreviewable()) {
            return
        }

        // For JPEGs the size checked is that of the bytes ImageUtils.prepareImageToUpload
        // produces, the same bytes uploadAttachmentsAndSend later encodes, not the file on disk.
        if (mimeType.isNotEmpty() && previewItem.isJpeg()) {
            attachmentSize = ImageUtils.prepareImageToUpload(previewItem.path).size.toLong()
        } else {
            attachmentSize = file.length()
        }

        if (!isAttachmentSizeValid(attachmentSize)) {
            return
        }

        viewBinding.attachmentRecyclerView.show()

        // Tapping a queued item removes it from the queue.
        previewItem.clickListener = View.OnClickListener {
            removeAttachment(previewItem)
        }

        // Disabling the add button keeps the queue to one file until it is removed or sent,
        // matching uploadAttachmentsAndSend, which uploads only the first entry.
        viewBinding.addAttachment.isEnabled = false
        attachments.add(previewItem)
        attachmentAdapter.notifyItemInserted(attachments.size - 1)
    }

    private fun removeAttachment(previewItem: FileInfo?) {
        if (previewItem != null) {
            attachments.remove(previewItem)
            attachmentAdapter.notifyItemRemoved(attachments.size)
        } else {
            // A null item clears the whole queue, as appendMessage does after a send with an
            // attachment.
            attachments.clear()
            attachmentAdapter.notifyDataSetChanged()
        }

        if (attachments.isEmpty()) {
            viewBinding.attachmentRecyclerView.hideGone()
        }

        viewBinding.addAttachment.isEnabled = true
    }

    private fun isAttachmentSizeValid(attachmentSize: Long): Boolean {
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a 5,242,881-byte attachment is refused
        // and the error shown briefly.
        if (attachmentSize > 5 * 1024 * 1024) {
            DialogUtils.showErrorCurrentWithDuration(getString(ResourceIds.AttachmentTooLargeError), DialogUtils.SHORT_DELAY)
            return false
        }
        return true
    }

    private fun uploadAttachmentsAndSend(content: String) {
        if (attachments.isNotEmpty()) {
            val name: String =
                FileUtils.getNameFromPath(attachments[0].path, false)
            val path = attachments[0].path
            val file = File(path)
            val base64: String?
            if (attachments[0].isJpeg()) {
                val fileContent =
                    ImageUtils.prepareImageToUpload(attachments[0].path)
                // The recorded size is updated to the byte count actually encoded, which
                // appendMessage later copies into the message's attachment.
                attachments[0].size = fileContent.size.toLong()
                base64 = Base64.encodeToString(fileContent, Base64.DEFAULT)
            } else {
                attachments[0].size = file.length()
                base64 = Base64Files.encodeFileToBase64(file)
            }
            if (base64 != null) {
                // Captured before the asynchronous upload so the callback still has the file even
                // if the queue changes meanwhile.
                val upload = attachments[0]
                UploadAttachmentRequest(
                    name, base64
                ).execute {
                    sendMessage(content, it, upload)
                }
            }
        } else {
            sendMessage(content, null)
        }
    }

    private fun sendMessage(content: String, attachmentId: String?, upload: FileInfo? = null) {
        // Once a thread exists the message is a reply; otherwise a thread is created with the
        // subject and its returned id stored, so later sends from this screen reply to it.
        if (threadId != null) {
            ReplyToThreadRequest(
                threadId!!, content, attachmentId
            ).execute {
                appendMessage(content, attachmentId, upload)
            }
        } else {
            CreateMessageRequest(subject!!, content, attachmentId).execute {
                threadId = it
                appendMessage(content, attachmentId, upload)
            }
        }
    }

    private fun appendMessage(content: String, attachmentId: String?, upload: FileInfo?) {
        // A local Message stamped with the current time, so listBuilder can decide whether a new
        // date header is needed.
        val message = Message()
        message.Content = content
        message.CreatedAt = Date()

        if (attachmentId != null && upload != null) {
            // The uploaded file is passed along, as the user may have removed it from the list
            // while it was uploading.
            val attachment = File(upload.path)

            val mimeTypeMap = MimeTypeMap.getSingleton()
            message.Attachment = Attachment().apply {
                Id = attachmentId

                ContentType = FileUtils.getExtension(attachment.getAbsolutePath()).substring(1)
                    .let { mimeTypeMap.getMimeTypeFromExtension(it) }
                FileName = attachment.name
            }
            // The size recorded during the upload step is copied here as an Int.
            message.Attachment.Size = upload.size.toInt()
            // Clearing the queue also hides the strip and re-enables the add button.
            removeAttachment(null)
        }

        // addMessage returns the items it added besides the message item, which is used to pick
        // the position passed to the adapter.
        val count = listBuilder.addMessage(messages, message)
        messageListAdapter.notifyItemInserted(messages.size - count)
        messageListAdapter.enableAnimation()

        // Scrolls to messages.size, one past the last index.
        viewBinding.messageRecyclerView.smoothScrollToPosition(messages.size)
        viewBinding.inputMessageContent.setText("")
    }

    override fun getToolbarTitleOverride(): String? {
        return subject ?: ""
    }

    /**
     * Open so subclasses can return another TakePhotoHandler; the default builds
     * AttachmentSourceDialog with the application id.
     */
    protected open fun createFileAttachmentHandler(): TakePhotoHandler {
        val appId = BaseApplication.getAppId()
        return AttachmentSourceDialog(
            this,
            appId
        )
    }

    /**
     * Each successful result hands a file path to addAttachment, so camera photos and picked files
     * pass the same checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)

        // Photo taken with the camera
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            val path = fileAttachmentHandler.getPhotoPath()
            addAttachment(path)
        }

        // File chosen from a picker
        if ((requestCode == 3003 || requestCode == 3047) && resultCode == RESULT_OK) {
            // The picked content URI is copied to a temporary file first, since addAttachment
            // works on file paths.
            val path = FileUtils.copyUriToTempFile(this, intentData!!.data!!)
            addAttachment(path)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The attachment handler sees the result first; the base class gets it only when the
        // handler reports it unhandled.
        val handled = fileAttachmentHandler.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )

        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true marks the up navigation as handled.
        finishCancelled()
        return true
    }
}
