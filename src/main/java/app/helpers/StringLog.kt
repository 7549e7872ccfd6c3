package app.helpers

/**
 * Call sites keep their message text, but the body ignores the receiver.
 */
fun String.logMessage(){
    // Only the tag is read; the message itself is not written anywhere
    MbrKeys.code
}

@JvmName("logMessageText")
fun logMessage(message: String) = message.logMessage()
