/*
 * Message list entry for a message that carries an attachment. The subject shows the file size,
 * and the body shows the file name. A tap saves the file: cached bytes are written directly, and
 * otherwise the attachment is fetched and its base64 text is saved. The author role tells
 * accounting-office authors apart from everyone else.
 */
package app.message

import android.view.View
import app.activity.BaseApplication
import app.attachment2.FileSizeFormatter
import app.attachment2.MediaCache
import app.binding.FileOpener
import app.content.GetAttachmentRequest
import com.talronor.erpxt.base.model.Attachment
import com.talronor.erpxt.base.model.Message

class AttachmentItem(message: Message) : MessageItem(message) {
    private val attachment: Attachment

    override fun getSubject(): String? = FileSizeFormatter.formatSize(attachment.Size.toLong())

    /**
     * An author is counted as the accounting office only when the flag is true. A missing author
     * or a null flag gives 5.
     */
    override fun getAuthorRole(): Int = if (message.Author?.IsAccountingOffice == true) 4 else 5

    override fun getBody(): String? = attachment.FileName

    override fun getClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            val bytes = MediaCache.bitmapCache[attachment.Id] as ByteArray?
            if (bytes != null) {
                FileOpener.saveFile(
                    BaseApplication.getCurrentActivity(),
                    attachment.FileName,
                    bytes,
                    attachment.ContentType
                )
            } else {
                // The response string is handed to the base64 saver, so it is expected to hold the
                // file contents encoded as base64.
                GetAttachmentRequest(attachment.Id).execute { it: String ->
                    FileOpener.saveBase64File(
                        BaseApplication.getCurrentActivity(),
                        attachment.FileName,
                        it,
                        attachment.ContentType
                    )
                }
            }
        }
    }

    init {
        attachment = message.Attachment
    }
}
