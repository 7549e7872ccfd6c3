/*
 * Turns document-scanner errors into error dialogs. onScannerError maps each error code to a
 * string resource. Cropping failures and unlisted codes get a plain message shown for the long
 * duration. Camera and storage permission refusals get a formatted message whose argument is
 * itself a resolved string.
 */
package com.talronor.erpxt.mbr.ui.ocr_scanner

import app.dialog2.DialogUtils
import app.generated.res.StringRes
import app.scanner.DocumentScannerError
import app.documentscanner.ScanBaseActivity

class MbrOcrScanActivity : ScanBaseActivity() {


	override val layoutResId: Int
		get() = 0

	/**
	 * The argument resource is resolved to text first, so the formatted message receives a string
	 * rather than a resource id.
	 */
	private fun showErrorWithArg(resStringId: Int, paramsResStringId: Int) {
		this.showErrorMessage(resStringId, getString(paramsResStringId))
	}

	private fun showErrorMessage(resStringId: Int, vararg params: Any?) {
		if (params == null) {
			this.showErrorResource(resStringId)
		} else {
			DialogUtils.showFormattedError(this, resStringId, *params)
		}

	}

	private fun showErrorResource(resStringId: Int) {
		DialogUtils.showErrorResWithDuration(this, resStringId, DialogUtils.LONG_DELAY)
	}

	override fun onScannerError(error: DocumentScannerError) {
		// An error without a code shows no dialog at all.
		val errorMessage = error.errorMessage ?: return

		when (errorMessage) {
			DocumentScannerError.ErrorCode.CROPPING_FAILED -> this.showErrorResource(StringRes.CroppingFailed)
			// Both kinds of camera refusal, and below both kinds of storage refusal, share one
			// message each.
			DocumentScannerError.ErrorCode.CAMERA_PERMISSION_REFUSED_GO_TO_SETTINGS, DocumentScannerError.ErrorCode.CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN -> {

				this.showErrorWithArg(StringRes.CameraPermissionRefused, StringRes.PermissionArgument)
			}
			DocumentScannerError.ErrorCode.STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS, DocumentScannerError.ErrorCode.STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN -> {

				this.showErrorWithArg(StringRes.StoragePermissionRefused, StringRes.PermissionArgument)
			}

			else -> this.showErrorResource(StringRes.ScannerError)
		}
	}

}
