package app.files

import java.io.File

/**
 * The name of the file at a path, without its folders.
 */
fun getFileName(path: String): String = File(path).name
