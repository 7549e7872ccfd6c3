/*
 * Launches a caller-chosen activity class with optional boolean extras and turns its result into a
 * file path string, using an empty string for cancellation or a missing path.
 */
package app.documentscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.util.logPlain

/**
 * Extension of [ActivityResultContract] contract processing [DocumentScanContractInput]
 */
open class ScanFileContract : ActivityResultContract<DocumentScanContractInput, String>() {

    override fun createIntent(context: Context, input: DocumentScanContractInput): Intent {
        logPlain("ScanFileContract:start:input.onlyPickFile:${input.onlyPickFile}::input.isImmersiveModeOn:${input.isImmersiveModeOn}")
        return Intent(context, input.activityJavaClass).apply {
            // Extras are added only when true, so the launched activity must treat an absent key
            // as false.
            if (input.onlyPickFile) {
                putExtra("onlyPickFileMode", true)
            }
            if (input.isImmersiveModeOn) {
                putExtra("isImmersiveModeOn", true)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        logPlain("ScanFileContract:parseResult: $resultCode")
        // Any result code other than RESULT_OK, or a null intent, yields "" rather than null.
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.getStringExtra("pdfDocumentPath") ?: ""
        } else {
            ""
        }
    }
}
