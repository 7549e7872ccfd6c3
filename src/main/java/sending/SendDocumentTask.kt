package sending

import app.request.document.DocumentDelete
import com.talronor.erpxt.base.model.api.ApiError

/**
 * Sends one document to the accounting office again. The documents API names this call "delete"
 * (see DocumentDelete); the invoice details screen uses it the same way for its resend.
 */
class SendDocumentTask(private val documentId: String) {

    fun send(showErrors: Boolean, onSent: () -> Unit, onError: (ApiError?) -> Unit) {
        DocumentDelete(documentId).executeWithErrorHandler(showErrors, { onSent() }) { error -> onError(error) }
    }
}
