/*
 * Builds the call that starts a new messenger thread from a subject, with optional content and
 * guid, through the current session's messenger API, yielding a String.
 */
package app.content

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import retrofit2.Call

class CreateMessageRequest(private val subject: String, private val content: String?, private val guid: String?) : RestRequest<String>() {

    @Throws(ApiException::class)
    override fun createCall(): Call<String> {
        return BaseApplication.getSessionState().messengerApi.createThread(subject, content, guid)
    }
}
