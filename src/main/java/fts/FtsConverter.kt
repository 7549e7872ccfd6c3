package fts

/**
 * Turns the text typed in a search field into the value of the server's $fts query parameter:
 * an OData string literal, the text in single quotes with each inner quote doubled.
 */
object FtsConverter {

    @JvmStatic
    fun convert(text: String): String {
        return "'" + text.replace("'", "''") + "'"
    }
}
