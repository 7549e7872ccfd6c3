package app.message

/**
 * List subheading with role 0, showing only its caption.
 */
class SubHeaderItem(private val caption: String) : MessageItem(null) {
    override fun getAuthorRole(): Int = 0

    override fun getBody(): String = caption
}
