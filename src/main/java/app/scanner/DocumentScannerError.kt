/*
 * Describes a document-scanner failure as an error code plus an optional underlying throwable.
 * Companion factories build the common cases. The nested enum lists every code, each with message
 * text equal to its constant name.
 */
package app.scanner

/**
 * As a data class, equals, hashCode and toString cover the private throwable as well as the code;
 * both properties are mutable.
 */
data class DocumentScannerError(

    var errorMessage: ErrorCode? = null,

    private var throwable: Throwable? = null
) {
    /**
     * Six codes have factories. anyException always carries its exception, the three taking a
     * throwable default it to null, and the two permission and cropping factories carry none.
     */
    companion object {

        fun cameraPermissionRefusedGoToSettings() =
            DocumentScannerError(ErrorCode.CAMERA_PERMISSION_REFUSED_GO_TO_SETTINGS)

        fun croppingFailed() =
            DocumentScannerError(ErrorCode.CROPPING_FAILED)

        fun anyException(ex: Exception) =
            DocumentScannerError(ErrorCode.ANY_EXCEPTION, ex)

        fun invalidImage(throwable: Throwable? = null) =
            DocumentScannerError(ErrorCode.INVALID_IMAGE, throwable)

        fun photoCaptureFailed(throwable: Throwable? = null) =
            DocumentScannerError(ErrorCode.PHOTO_CAPTURE_FAILED, throwable)

        fun takeImageFromGalleryError(throwable: Throwable? = null) =
            DocumentScannerError(ErrorCode.TAKE_IMAGE_FROM_GALLERY_ERROR, throwable)
    }

    /**
     * message is private and matches each constant's name, so name yields the same text from
     * outside.
     */
    enum class ErrorCode(private val message: String) {

        TAKE_IMAGE_FROM_GALLERY_ERROR("TAKE_IMAGE_FROM_GALLERY_ERROR"),

        PHOTO_CAPTURE_FAILED("PHOTO_CAPTURE_FAILED"),

        CAMERA_USE_CASE_BINDING_FAILED("CAMERA_USE_CASE_BINDING_FAILED"),

        DETECT_LARGEST_QUADRILATERAL_FAILED("DETECT_LARGEST_QUADRILATERAL_FAILED"),

        INVALID_IMAGE("INVALID_IMAGE"),

        CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN("CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN"),

        CAMERA_PERMISSION_REFUSED_GO_TO_SETTINGS("CAMERA_PERMISSION_REFUSED_GO_TO_SETTINGS"),

        STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN("STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN"),

        STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS("STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS"),

        CROPPING_FAILED("CROPPING_FAILED"),

        CLASS_NOT_FOUND("CLASS_NOT_FOUND"),

        ANY_EXCEPTION("ANY_EXCEPTION");
    }
}
