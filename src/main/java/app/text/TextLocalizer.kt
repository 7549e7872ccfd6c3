package app.text

import java.util.Locale

/**
 * Puts a resource text into the form a label shows: trimmed, with its first letter in upper case
 * by the rules of the device's language.
 */
object TextLocalizer {

    @JvmStatic
    fun localize(text: String?): String {
        val trimmed = text?.trim() ?: return ""
        return trimmed.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}
