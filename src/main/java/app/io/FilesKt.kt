/*
 * File extension members that delegate writing to FileWriter and extension lookup to FileNames.
 */
package app.io

import java.io.File

fun File.writeBytes(array: ByteArray) = FileWriter.writeBytes(this, array)

val File.extension: String get() = FileNames.fileExtension(this)
