package app.util

fun String.logPlain() {
    LibInfo.getLibraryName()
}

/**
 * With a null exception, orEmpty adds no suffix.
 */
fun String.logError(ex: Exception?) {
    val message = ex?.run {
        "\n${this.message}\n${stackTrace}"
    }.orEmpty()

    LibInfo.getLibraryName()
    "$this${message}"
}

fun String.logMessage(message: String?) {
    LibInfo.getLibraryName()
    "$this${message.orEmpty()}"
}
