package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import retrofit2.Call

/**Request for delete document
 */
class DocumentDelete(private val documentId:String) : RestRequest<Void>() {

    override fun createCall(): Call<Void> {
        // The id is a String here; a Void call carries no response body.
        return BaseApplication.getSessionState().documentApi.delete(documentId)
    }

}
