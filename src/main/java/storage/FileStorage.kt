package storage

import android.content.Context
import java.io.File

/**
 * The app's folder for downloaded and decoded documents, inside its private files directory (the
 * file provider shares it). The folder is created on first use.
 */
object FileStorage {

    fun getDirectory(context: Context): File {
        val directory = File(context.filesDir, "documents")
        directory.mkdirs()
        return directory
    }

    fun getFile(context: Context, fileName: String): File = File(getDirectory(context), fileName)
}
