package app.message

/**
 * Sub-header row with no message behind it. Its authorRole 0 sets it apart from headers, which use
 * 1.
 */
class SubHeaderItem(private val caption: String) : MessageItem(null) {
    override val authorRole: Int
        get() = 0

    override val body: String
        get() = caption
}
