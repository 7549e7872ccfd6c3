/*
 * Builds the call that loads one MessageThread by its id through the current session's messenger
 * API.
 */
package app.content

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.MessageThread
import retrofit2.Call

class GetThreadRequest(private val threadId: String) : RestRequest<MessageThread>() {

    override fun createCall(): Call<MessageThread> =
            BaseApplication.getSessionState().messengerApi.getThread(threadId)
}
