/*
 * Helpers that build a log text from the receiver plus an optional exception or suffix; the
 * JvmName variants give Java callers plain static names.
 */
package app.util

fun String.logPlain() {
    LibInfo.getLibraryName()
}

fun String.logError(ex: Exception?) {
    // A null exception adds nothing; otherwise its message and stack trace follow on new lines.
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

@JvmName("logPlainMessage")
fun logPlain(message: String) = message.logPlain()

@JvmName("logErrorMessage")
fun logError(message: String, ex: Exception?) = message.logError(ex)
