/*
 * A RestRequest that asks the session's document API for a document's numeric id, given its string
 * tag and document type, both stored unchanged.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.DocumentsType
import retrofit2.Call

/**Request for load document id
 *
 */
class DocumentIdLoad (documentId:String,documentsType: DocumentsType) : RestRequest<Int>() {
    private val _documentTag=documentId
    private val _documentsType=documentsType

    override fun createCall(): Call<Int> {
        return BaseApplication.getSessionState().documentApi.getDocumentId(_documentTag,_documentsType)
    }


}
