package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks one file of any of the given MIME types; the result is its Uri, or null when the picker
 * was closed without a choice.
 */
class GetContentWithMimeTypesContract(private val mimeTypes: Array<String>) : ActivityResultContracts.GetContent() {
    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, "*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
}
