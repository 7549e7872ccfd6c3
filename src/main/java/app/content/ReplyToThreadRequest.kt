/*
 * Builds the messenger call that posts a reply to an existing thread by id; content and guid may
 * be null, and the call carries a Void result.
 */
package app.content

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import retrofit2.Call

class ReplyToThreadRequest(private val threadId: String, private val content: String?, private val guid: String?) : RestRequest<Void>() {

    @Throws(ApiException::class)
    override fun createCall(): Call<Void> =
            BaseApplication.getSessionState().messengerApi.replyToThread(threadId, content, guid)
}
