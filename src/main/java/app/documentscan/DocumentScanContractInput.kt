package app.documentscan

/**
 * Input for the [androidx.activity.result.contract.ActivityResultContract] contract [ScanFileContract]
 *
 * [activityJavaClass] is the java class reference for the scan activity
 * [onlyPickFile] asks the scan activity to only pick a file
 * [isImmersiveModeOn] asks the scan activity to run in immersive mode
 */
data class DocumentScanContractInput(
    val activityJavaClass: Class<*>,
    val onlyPickFile: Boolean = false,
    val isImmersiveModeOn: Boolean = false
)
