package fts

/**
 * Turns the text typed in a search field into the body of the server's $fts query parameter:
 * each inner quote doubled; the list wraps it in single quotes as an OData string literal.
 */
object FtsConverter {

    @JvmStatic
    fun convert(text: String): String {
        return text.replace("'", "''")
    }
}
