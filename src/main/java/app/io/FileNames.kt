/*
 * Gives the text after a file name's last dot, e.g. "a.tar.gz" → "gz", or an empty string when
 * there is no dot.
 */
package app.io

import java.io.File

internal object FileNames : FileBase() {
    fun fileExtension(file: File): String = file.name.substringAfterLast('.', "")
}
