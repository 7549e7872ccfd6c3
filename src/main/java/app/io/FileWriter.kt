/*
 * Writes a byte array to a file through a FileOutputStream, which `use` closes even on failure.
 */
package app.io

import java.io.File
import java.io.FileOutputStream

internal object FileWriter : FileOperations() {
    fun writeBytes(file: File, array: ByteArray): Unit = FileOutputStream(file).use { it.write(array) }
}
