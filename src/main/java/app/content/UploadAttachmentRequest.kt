/*
 * Builds the messenger call that uploads one named attachment and yields a String.
 */
package app.content

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.MessageAttachmentFile
import retrofit2.Call

class UploadAttachmentRequest(private val fileName: String, private val fileContent: String) : RestRequest<String>() {

    override fun createCall(): Call<String> {
        // The file name is sent twice: inside the MessageAttachmentFile body and as a separate
        // argument.
        val file = MessageAttachmentFile()
        file.FileName = fileName
        file.FileContent = fileContent

        return BaseApplication.getSessionState().messengerApi.uploadAttachment(file, fileName)
    }
}
