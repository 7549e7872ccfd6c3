/*
 * Writes files into the app's storage directory and opens them in another app. Bytes come from a
 * Base64 string, a raw array, an HTTP download or a server attachment. Saved files are turned into
 * FileProvider content URIs, and every path ends in startViewIntent. startViewIntent shows an app
 * chooser and shows an error dialog when no app can open the file. downloadPdf works
 * asynchronously on OkHttp's threads. downloadAttachment runs its fetch in a BackgroundTask and
 * then hands the result to saveBase64File.
 */
package app.binding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.dialog2.DialogUtils
import app.resources4.ResourceIds
import com.talronor.erpxt.base.model.documentFile.DocumentFile
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import storage.FileStorage
import java.io.File
import java.io.IOException

class FileOpener {

    companion object {
        @JvmStatic
        fun openPdf(context: Context, uri: Uri) {
            startViewIntent(context, uri, "application/pdf")
        }

        /**
         * Builds the file from the storage directory path plus the name. The canonical path must
         * stay inside that directory, so a name such as "../x" throws IllegalArgumentException
         * before anything is read or written.
         */
        private fun fileInStorage(context: Context, fileName: String): File {
            val directory = FileStorage.getDirectory(context)
            val file = File(directory.absolutePath + File.separator + fileName)
            require(file.canonicalFile.toPath().startsWith(directory.canonicalFile.toPath())) {
                "Invalid file name: $fileName"
            }
            return file
        }

        fun saveBase64File(context: Context, fileName: String, content: String, contentType: String) {
            val decodedFile = fileInStorage(context, fileName)
            // A malformed Base64 string throws here, before any file is written.
            val byteArray = Base64.decode(content, Base64.DEFAULT)
            // An existing file with the same name is overwritten.
            decodedFile.writeBytes(byteArray)

            // shareFile looks up the same name again, so the URI points at the bytes just written.
            shareFile(context, fileName, contentType)
        }

        fun saveFile(context: Context, fileName: String, byteArray: ByteArray, contentType: String) {
            val file = fileInStorage(context, fileName)
            file.writeBytes(byteArray)

            shareFile(context, fileName, contentType)
        }

        fun downloadPdf(context: Context, externalUrl: String) {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(externalUrl)
                .build()
            // OkHttp calls this on its own worker thread, so the file write and the activity start
            // happen off the main thread.
            class PdfDownloadCallback(private val externalUrl: String, private val context: Context): Callback {
                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onResponse(call: Call, response: Response) {
                    val contentType = response.header("Content-Type")?: run { response.close(); return }
                    // The comparison is exact, so a header such as "application/pdf;
                    // charset=binary" is rejected and nothing is saved or opened.
                    if(contentType != "application/pdf") {
                        response.close()
                        return
                    }
                    // The name is taken from the Content-Disposition header when present,
                    // otherwise from the URL.
                    val fileName = URLUtil.guessFileName(externalUrl, response.header("Content-Disposition"), contentType)
                    val decodedFile = FileStorage.getFile(context, fileName)
                    decodedFile.createNewFile()
                    val responseBody = response.body()!!
                    // bytes() reads the whole body into memory and closes it.
                    decodedFile.writeBytes(responseBody.bytes())

                    // Uses the same provider authority as shareFile.
                    val uri = FileProvider.getUriForFile(
                            context,
                            BaseApplication.appPackageName + ".provider",
                            decodedFile
                    )

                    startViewIntent(context, uri, contentType)
                }

            }
            client.newCall(request).enqueue(PdfDownloadCallback(externalUrl, context))
        }

        fun downloadAttachment(activity: OpBaseActivity, fileId: Int) {

            class AttachmentLoadTask(private val fileId: Int, private val activity: OpBaseActivity): BackgroundTask(){
                private var attachment: DocumentFile? = null
                override fun execute(): Boolean {
                    attachment = CallSyncExecutor.executeSync(
                        BaseApplication.getSessionState().documentFileApi.getById(fileId)
                    )
                    return true
                }

                override fun onFinished(finished: Boolean) {
                    if(finished){
                        // The attachment's Content is Base64 text, which saveBase64File decodes. A
                        // null name, content or type throws NullPointerException here.
                        saveBase64File(activity.context, attachment?.Name!!, attachment?.Content!!, attachment?.ContentType!!)
                    }
                }
            }
            activity.showDialog(AttachmentLoadTask(fileId, activity))
        }

        fun shareFile(context: Context, fileName: String, contentType: String) {
            val file = fileInStorage(context, fileName)

            val uri = FileProvider.getUriForFile(
                    context,
                    BaseApplication.appPackageName + ".provider",
                    file.absoluteFile
            )

            startViewIntent(context, uri, contentType)
        }

        fun startViewIntent(context: Context, uri: Uri, contentType: String){
            val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, contentType)
                // Read permission lets the chosen app open the content URI; NO_HISTORY keeps the
                // viewer off the back stack.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // The flag is set on the current activity's intent before the start attempt, so it
            // stays set even if no app is found.
            BaseApplication.getCurrentActivity().intent.putExtra("ExternalIntentStarted", true)

            val chooser = Intent.createChooser(viewIntent, context.getString(ResourceIds.openFileWith))
            // NEW_TASK is needed because the context passed in may not be an Activity.
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                ContextCompat.startActivity(context, chooser, null)
            } catch(e: ActivityNotFoundException){
                DialogUtils.showErrorById(ResourceIds.noApplicationFound)
            }
        }
    }

}
