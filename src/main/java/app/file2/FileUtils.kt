/*
 * Turns file URLs, paths and content URIs into names, extensions and temp files in the cache.
 * getExtension feeds getNameFromPath and getTempFile, and getTempFile places its files in
 * getOutputDir. copyUriToTempFile chains queryDisplayName, getTempFile and a stream copy to make a
 * local copy of a URI's bytes.
 */
package app.file2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Environment
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

object FileUtils {

    //region file
    fun getExtension(fileUrl: String?): String {
        var fileExtension = ""
        if (fileUrl.isNullOrEmpty()) {
            return fileExtension
        }

        var filePath: String = fileUrl

        // Drops the query string first, so "a/file.PDF?v=1" is examined as "a/file.PDF" and yields
        // ".pdf".
        if (filePath.indexOf("?") > -1) {
            filePath = filePath.substring(0, filePath.indexOf("?"))
        }

        if (filePath.lastIndexOf(".") != -1) {
            fileExtension = filePath.substring(filePath.lastIndexOf("."))
            // The result keeps its leading dot and is cut at the first percent escape or slash
            // after that dot.
            if (fileExtension.indexOf("%") > -1) {
                fileExtension = fileExtension.substring(0, fileExtension.indexOf("%"))
            }
            if (fileExtension.indexOf("/") > -1) {
                fileExtension = fileExtension.substring(0, fileExtension.indexOf("/"))
            }
            fileExtension = fileExtension.lowercase()
        }

        return fileExtension
    }
    //endregion

    //region uri
    fun queryDisplayName(context: Context, uri: Uri): String {
        var name = ""
        // Only content URIs are queried; a cursor with no rows or no display-name column leaves
        // name empty.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex > -1) {
                        name = it.getString(displayNameIndex)
                    }
                }
            }
        }

        // Falls back to the last path segment, so "/sdcard/Download/scan.pdf" gives "scan.pdf"; a
        // null path gives "file".
        if (name.isEmpty()) {
            name = uri.path ?: "file"
            val index = name.lastIndexOf('/')
            if (index > -1) {
                name = name.substring(index + 1)
            }
        }

        return name
    }

    fun getBaseName(path: String): String = getNameFromPath(path, true)

    fun getNameFromPath(path: String?, excludeExt: Boolean): String {
        if (path == null) {
            return ""
        }
        if (path.isEmpty()) {
            return ""
        }
        val lastIndexOfDelimiter: Int = path.lastIndexOf("/")
        var baseName: String = path.substring(lastIndexOfDelimiter + 1)

        if (excludeExt) {
            val extension: String = getExtension(baseName)
            if (extension.isNotEmpty()) {
                val baseNameLower: String = baseName.lowercase(Locale.ROOT)
                val extensionLower: String = extension.lowercase(Locale.ROOT)
                // For "Photo.JPG" the extension is ".jpg", and a case-insensitive search finds it
                // at 5, giving "Photo". A match at 0, as in ".profile", keeps the whole name.
                val indexOfPoint: Int = baseNameLower.indexOf(extensionLower)
                var endIndex = if (indexOfPoint <= 0 || indexOfPoint > baseName.length) {
                    baseName.length
                } else {
                    indexOfPoint
                }

                baseName = baseName.substring(0, endIndex)
            }
        }

        return baseName
    }

    fun getOutputDir(context: Context?): File? {
        if (context == null) {
            return null
        }

        return if (isExternalStorageMounted()) context.externalCacheDir else context.cacheDir
    }

    fun getTempFile(context: Context, filename: String): File {
        var baseName: String = getBaseName(filename)
        // File.createTempFile rejects prefixes shorter than three characters, so short names get a
        // fixed prefix instead.
        if (baseName.length < 3) {
            baseName = "docscannerlib_"
        }

        // The extension becomes the suffix, and an empty one adds none. A null directory makes
        // Java use its default temp directory.
        return File.createTempFile(baseName, getExtension(filename), getOutputDir(context))
    }

    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Copies a URI's bytes into a new temp file named after its display name and returns that
     * file's absolute path; I/O failures reach the caller.
     */
    @Throws(java.io.IOException::class)
    fun copyUriToTempFile(context: Context, uri: Uri): String {
        // Closing this stream closes the file descriptor it reads.
        val inputStream: InputStream =
            ParcelFileDescriptor.AutoCloseInputStream(context.contentResolver.openFileDescriptor(uri, "r")!!)

        val pathToNewFile = FileUtils.getTempFile(
            context, queryDisplayName(context, uri)
        ).absolutePath

        // The nested use blocks close the output file and then the input stream, even if the copy
        // throws.
        inputStream.use { FileOutputStream(pathToNewFile).use { outputStream ->
            val buf = ByteArray(4096)
            var len: Int
            // Reads 4096-byte chunks until read returns -1 and writes only the len bytes each read
            // filled.
            while (inputStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
            outputStream.flush()
        } }

        return pathToNewFile
    }
    //endregion
}
