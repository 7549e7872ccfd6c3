/*
 * Builds the messenger call that fetches one attachment by its id, returning a String.
 */
package app.content

import app.activity.BaseApplication
import app.menu.RestRequest
import retrofit2.Call

class GetAttachmentRequest(private val attachmentId: String) : RestRequest<String>() {

    override fun createCall(): Call<String> =
        BaseApplication.getSessionState().messengerApi.getAttachment(attachmentId)
}
