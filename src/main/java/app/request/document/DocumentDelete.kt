package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import retrofit2.Call

/**Request that sends the document to the accounting office again (the API names it delete)
 */
class DocumentDelete(private val documentId:String) : RestRequest<Void>() {

    override fun createCall(): Call<Void> {
        // The id is a String here; a Void call carries no response body.
        return BaseApplication.getSessionState().documentApi.delete(documentId)
    }

}
