package app.message

/**
 * Top-level list heading with role 1, showing only its caption.
 */
class HeaderItem(private val caption: String) : MessageItem(null) {
    override fun getAuthorRole(): Int = 1

    override fun getBody(): String = caption
}
