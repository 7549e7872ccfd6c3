package strings

/** The text with a full stop at its end; a text that already ends with one, or is empty, stays. */
fun addDotIfNotExistsOnTheEnd(text: String): String =
    if (text.isEmpty() || text.endsWith(".")) text else "$text."
