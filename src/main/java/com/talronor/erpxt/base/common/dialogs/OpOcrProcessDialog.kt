/*
 * Shows a bottom-anchored dialog that sends a list of files one at a time for OCR recognition and
 * shows each file's progress and outcome in a list. The show listener records the full panel
 * height and then calls populateList, which adds one row per non-empty path and starts
 * ProcessTask. The task's background loop encodes each file as Base64, calls the recognize
 * endpoint that isSaleBook selects, and reports each file's result to the main thread through
 * publishProgress. onProgressUpdate fills in the row, collects document ids and marks the next row
 * as processing, and onPostExecute appends a summary row and enables the button. Pressing the
 * button cancels the task and passes the collected result to the handler.
 */
package com.talronor.erpxt.base.common.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.ViewHolderBinding
import app.dialog3.BaseDialog
import app.files.getFileName
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.ResourceIds
import app.resources4.StringIds2
import app.support.AbstractResultCallback
import app.support.Base64Files
import app.support.ResultCallback
import app.ui.binding2.ListBinding
import app.ui.binding2.ProgressItemBinding
import com.talronor.erpxt.base.model.OcrResponse
import com.talronor.erpxt.base.model.documentFile.OcrInputFile
import com.talronor.erpxt.base.model.enums.OcrResponseStatus

/**
 * filePaths may contain empty strings, which populateList skips. The handler receives a single
 * document id or null.
 */
class OpOcrProcessDialog(context: Context, private val filePaths: List<String>, val isSaleBook: Boolean, handler: AbstractResultCallback<in Int>) : BaseDialog(context, StringIds2.dialogTheme) {
	private val handler: ResultCallback<in Int> = handler
	/**
	 * Created in populateList, and finishWithResult unwraps it with !!, so populateList is
	 * expected to have run first.
	 */
	private var processTask: ProcessTask? = null

	/**
	 * Position of the file being processed, which is also its adapter position because rows are
	 * added in validPaths order. It moves forward only after a file succeeds.
	 */
	private var currentIndex = 0
	private var processedCount = 0
	/**
	 * Panel height measured in the show listener, used as the upper bound when dragging.
	 */
	private var dialogHeight = 0
	/**
	 * Raw Y of the ACTION_DOWN that started the current drag.
	 */
	private var touchStartY = 0f

	private lateinit var adapter: EntryAdapter
	private lateinit var viewBinding: ListBinding
	/**
	 * Ids gathered from every response on the main thread in onProgressUpdate, and read by
	 * finishWithResult.
	 */
	private val documentIds = ArrayList<Int>()
	private val totalCount = filePaths.size
	init {
		setCancelable(false)
	}

	/**
	 * Row state. title holds the file name, status the status line, subtitle the additional
	 * message, detail an error message, message the combined messages and downloadUri an optional
	 * link.
	 */
	private inner class Entry {
		var title: String? = null
		var status: String? = null
		var subtitle: String? = null
		var detail: String? = null
		var message: String? = null
		var downloadUri: String? = null

		/**
		 * true marks a file row. The summary row sets it to false and shows a success or error
		 * icon instead of the progress widgets.
		 */
		var isExpanded = true
		var isComplete = true
		var isRecognized = false
		var isFailed = false
		var isProcessing = false

		/**
		 * Set only when a progress update carries a response. Reading it before then throws,
		 * because it is lateinit.
		 */
		lateinit var ocrResponse: OcrResponse
	}

	private inner class EntryAdapter : BaseAdapter() {
		private val entries = ArrayList<Entry>()

		fun addEntry(entry: Entry) {
			entries.add(entry)
		}

		override fun getItem(position: Int): Entry = entries[position]
		override fun getCount(): Int = entries.size
		override fun getItemId(position: Int): Long = position.toLong()

		/**
		 * Reuses the holder stored in the view's tag. Click listeners are attached only at
		 * inflation and read holder fields, so they follow whichever entry the view is currently
		 * bound to.
		 */
		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			val holder: ViewHolder
			if (convertView == null) {
				val binding = ProgressItemBinding.inflate(layoutInflater, parent, false)
				holder = ViewHolder(binding)
				// Tapping the status line toggles the extra messages in countText, but only when
				// countText has text. holder.isExpanded starts false, so the first tap reveals the
				// messages and switches to the collapse arrow.
				holder.viewBinding.timeText.setOnClickListener {
					val b = holder.viewBinding
					if (b.countText.text.toString().isNotEmpty()) {
						if (!holder.isExpanded) {
							b.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.expandArrow, 0)
							b.countText.visibility = View.GONE
							holder.isExpanded = true
						} else {
							b.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.collapseArrow, 0)
							b.countText.visibility = View.VISIBLE
							holder.isExpanded = false
						}
					}
				}
				holder.viewBinding.titleText.setOnClickListener {
					holder.downloadUri?.let { url ->
						if (url.isNotEmpty()) {
							val link = if (!url.startsWith("https://") && !url.startsWith("http://")) "http://$url" else url
							val intent = Intent(Intent.ACTION_VIEW)
							intent.data = Uri.parse(link)

							// Flags the owner activity's intent before the view intent leaves the
							// app.
							if (ownerActivity != null) {
								ownerActivity!!.intent.putExtra("ExternalIntentStarted", true)
							}
							context.startActivity(intent)
						}
					}
				}
				// The detail line opens the same link in the same way as the subtitle line.
				holder.viewBinding.statusText.setOnClickListener {
					holder.downloadUri?.let { url ->
						if (url.isNotEmpty()) {
							val link = if (!url.startsWith("https://") && !url.startsWith("http://")) "http://$url" else url
							val intent = Intent(Intent.ACTION_VIEW)
							intent.data = Uri.parse(link)

							if (ownerActivity != null) {
								ownerActivity!!.intent.putExtra("ExternalIntentStarted", true)
							}
							context.startActivity(intent)
						}
					}
				}
				binding.root.tag = holder
			} else {
				holder = convertView.tag as ViewHolder
			}

			val entry = entries[position]
			val b = holder.viewBinding
			b.subtitleText.text = entry.title
			b.timeText.text = entry.status
			b.titleText.text = entry.subtitle
			b.statusText.text = entry.detail
			// countText stays empty when the status already equals the messages, for example when
			// there is a single message, so nothing can be expanded.
			b.countText.text = if (entry.status != entry.message) entry.message else ""
			// Copied into the holder so the click listeners open this row's link.
			holder.downloadUri = entry.downloadUri

			// File rows show live progress widgets and a one-line name. The summary row shows a
			// result icon and wraps its text fully.
			if (entry.isExpanded) {
				b.avatarView.setImageResource(DrawableIds.fileIcon)
				b.progressBar.visibility = if (entry.isProcessing) View.VISIBLE else View.INVISIBLE
				b.badgeView.visibility = if (entry.isRecognized) View.VISIBLE else View.INVISIBLE
				b.iconView.visibility = if (entry.isFailed) View.VISIBLE else View.INVISIBLE
				b.subtitleText.ellipsize = TextUtils.TruncateAt.END
				b.subtitleText.maxLines = 1
			} else {
				b.progressBar.visibility = View.INVISIBLE
				b.badgeView.visibility = View.INVISIBLE
				b.iconView.visibility = View.INVISIBLE
				b.avatarView.setImageResource(if (entry.isComplete) DrawableIds.successIcon else DrawableIds.errorIcon)
				b.subtitleText.ellipsize = null
				b.subtitleText.maxLines = Integer.MAX_VALUE
			}

			// Empty texts are removed from the layout rather than left as blank space.
			b.timeText.visibility = if (!entry.status.isNullOrEmpty()) View.VISIBLE else View.GONE
			b.titleText.visibility = if (!entry.subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
			b.statusText.visibility = if (!entry.detail.isNullOrEmpty()) View.VISIBLE else View.GONE

			// Texts are shown as links only when there is something to download
			val color = if (!entry.downloadUri.isNullOrEmpty()) getColor(LayoutIds.linkColor) else Color.parseColor("#9B9B9B")
			b.titleText.setTextColor(color)
			b.statusText.setTextColor(color)

			// The arrow appears under the same condition that fills countText.
			if (!entry.message.isNullOrEmpty() && entry.status != entry.message) {
				b.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.expandArrow, 0)
			} else {
				b.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
			}

			return holder.viewBinding.root
		}
	}

	inner class ViewHolder(viewBinding: ProgressItemBinding) : ViewHolderBinding<ProgressItemBinding>(viewBinding) {
		var isExpanded: Boolean = false
		var downloadUri: String? = null
	}

	/**
	 * Runs from the show listener. notifyDataSetChanged is called after each row is added.
	 */
	private fun populateList() {
		adapter = EntryAdapter()
		viewBinding.itemList.adapter = adapter

		val validPaths = filePaths.filter { it.isNotEmpty() }
		for (path in validPaths) {
			val entry = Entry()
			entry.title = getFileName(path)
			entry.status = getStringOrEmpty(ResourceIds.ocrStatusWaiting)
			adapter.addEntry(entry)
			adapter.notifyDataSetChanged()
		}

		processTask = ProcessTask()
		// With no usable paths, the dialog finishes at once and passes null.
		if (validPaths.isNotEmpty()) {
			processTask!!.execute(validPaths)
		} else {
			finishWithResult()
		}
	}

	/**
	 * Passes exactly one id only when exactly one id was collected. Zero ids, or several (for
	 * example two files with one id each), give null.
	 */
	private fun finishWithResult() {
		processTask!!.cancel(true)
		if (documentIds.size == 1) {
			handler.accepted(documentIds[0])
		} else {
			handler.accepted(null)
		}
		dismiss()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewBinding = ListBinding.inflate(layoutInflater)
		viewBinding.actionButton.setOnClickListener { finishWithResult() }

		// Dragging resizes the main layout between its minimum height and the height it had when shown
		viewBinding.progressContainer.setOnTouchListener(object : View.OnTouchListener {
			override fun onTouch(v: View, event: MotionEvent): Boolean {
				when (event.action) {
					MotionEvent.ACTION_DOWN -> touchStartY = event.rawY
					MotionEvent.ACTION_MOVE -> {
						val content = viewBinding.ocrProcessDialogMainLayout
						// delta is positive when the finger moves up, which grows the panel. For
						// example, starting at 800 and moving to 750 gives 50.
						var delta = (touchStartY - event.rawY).toInt()
						// Shrinking is clamped at the minimum height. With height 300, minimum 200
						// and delta -150, delta becomes -100, giving a height of 200.
						if (delta < 0 && content.minimumHeight >= content.height + delta) {
							delta = content.minimumHeight - content.height
						}
						// Growing is clamped at the height measured when the dialog was shown.
						if (delta > 0 && dialogHeight <= content.height + delta) {
							delta = dialogHeight - content.height
						}
						val params = content.layoutParams
						params.height = content.height + delta
						content.layoutParams = params
					}
					else -> return false
				}
				return true
			}
		})

		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(viewBinding.root)
		val lp = window!!.attributes
		lp.gravity = Gravity.BOTTOM
		window!!.attributes = lp

		// Layout has been measured by the time the dialog is shown, so the height read here is the
		// real full height.
		setOnShowListener {
			// Remember the full height, then start collapsed at the minimum height
			val content = viewBinding.ocrProcessDialogMainLayout
			dialogHeight = content.height
			val params = content.layoutParams
			params.height = content.minimumHeight
			content.layoutParams = params
			populateList()
		}
	}

	override fun applyStatusBarFlags() {
		super.applyStatusBarFlags()

		val decorView = window!!.decorView
		setupWindowInsets(decorView)
	}

	/**
	 * Turns off fitting system windows on the decor view and installs a listener that returns the
	 * insets unchanged.
	 */
	private fun setupWindowInsets(view: View) {
		view.fitsSystemWindows = false
		view.setOnApplyWindowInsetsListener { _, insets ->
			insets
		}
	}

	/**
	 * The input is a list of paths, progress values are mixed (index, success flag, optional
	 * response), and the result is true only if every file succeeded.
	 */
	private inner class ProcessTask : AsyncTask<List<String>, Any, Boolean>() {

		/**
		 * At least one row exists here, because execute is only called with a non-empty list. The
		 * first row starts processing.
		 */
		override fun onPreExecute() {
			viewBinding.actionButton.isEnabled = false
			val entry = adapter.getItem(0)
			entry.isProcessing = true
			entry.status = getStringOrEmpty(ResourceIds.ocrStatusProcessing)
			adapter.notifyDataSetChanged()
			processedCount++
		}

		/**
		 * Processes paths in order and stops at the first failure, returning false. Later files
		 * are never sent.
		 */
		override fun doInBackground(vararg paths: List<String>): Boolean {
			for (path in paths[0]) {
				try {
					val file = OcrInputFile()
					file.Content = Base64Files.encodePathToBase64(path)
					// The content type is always PDF, whatever the file is.
					file.ContentType = "application/pdf"
					file.Name = getFileName(path)

					val response: OcrResponse
					if (!isSaleBook) {
						response = CallSyncExecutor.executeSync(BaseApplication.getSessionState().ocrApi.recognizeDocument(file))
					} else {
						response = CallSyncExecutor.executeSync(BaseApplication.getSessionState().ocrApi.recognizeSaleDocument(file))
					}

					// Service-level failure statuses are reported as a failure without a response,
					// so the row only has its icons and status cleared.
					val errorCodes = listOf(
						OcrResponseStatus.Unavailable,
						OcrResponseStatus.Maintenance,
						OcrResponseStatus.BadRequest,
						OcrResponseStatus.InvalidKey
					)

					if (response.ResponseStatus in errorCodes) {
						publishProgress(currentIndex, false)
						return false
					}

					// A response without document ids is still shown on its row, but processing
					// stops there.
					if (response.DocumentIds == null || response.DocumentIds.isEmpty()) {
						publishProgress(currentIndex, true, response)
						return false
					}

					publishProgress(currentIndex, true, response)
					currentIndex++
				} catch (e: Exception) {
					// Any exception while encoding or calling the service ends the run as a
					// failure for the current row.
					publishProgress(currentIndex, false)
					return false
				}
			}
			return true
		}

		override fun onPostExecute(result: Boolean) {
			showResult(result)
		}

		/**
		 * Appends a summary row below the file rows and scrolls to it.
		 */
		private fun showResult(processingResult: Boolean) {
			val entry = Entry()
			entry.isExpanded = false

			if (processingResult) {
				entry.isComplete = true
				entry.title = getStringOrEmpty(ResourceIds.ocrSuccessTitle)
				entry.status = getStringOrEmpty(ResourceIds.ocrSuccessMessage)
			} else {
				entry.isComplete = false
				entry.title = getStringOrEmpty(ResourceIds.errorTitle)
				entry.status = getStringOrEmpty(ResourceIds.ocrErrorMessage)
			}

			adapter.addEntry(entry)
			adapter.notifyDataSetChanged()
			viewBinding.itemList.smoothScrollToPosition(adapter.count - 1)
			viewBinding.actionButton.isEnabled = true
		}

		/**
		 * values are [row index, success flag] or [row index, success flag, response].
		 */
		override fun onProgressUpdate(vararg values: Any) {
			val entry = adapter.getItem(values[0] as Int)
			if (values.size == 3) {
				entry.ocrResponse = values[2] as OcrResponse
			}
			entry.isProcessing = false

			if (values[1] as Boolean) {
				val numRecognized = entry.ocrResponse.NumFullyRecognized
				val numPartiallyRecognized = entry.ocrResponse.NumPartiallyRecognized
				val numDuplicates = entry.ocrResponse.NumDuplicates

				// Recognized with no duplicates shows the badge, and recognized with duplicates
				// shows the failure icon. When nothing was recognized, the flags are left as they
				// were.
				if ((numRecognized != 0 || numPartiallyRecognized != 0) && numDuplicates == 0) {
					entry.isRecognized = true
					entry.isFailed = false
				} else if ((numRecognized != 0 || numPartiallyRecognized != 0) && numDuplicates != 0) {
					entry.isRecognized = false
					entry.isFailed = true
				}

				if (entry.ocrResponse.DocumentIds != null) {
					documentIds.addAll(entry.ocrResponse.DocumentIds)
				}

				// Null counts are treated as zero for the summary text.
				val total = numRecognized ?: 0
				val partiallyRecognized = numPartiallyRecognized ?: 0
				val messagesCount = entry.ocrResponse.XtMessages?.size ?: 0

				// Several messages produce a formatted summary. For example, 2 full plus 1 partial
				// with 4 messages gives format(3, 4). A single message is shown as it is, and no
				// messages hide the status line.
				if (entry.ocrResponse.XtMessages != null && entry.ocrResponse.XtMessages.size > 1) {
					val format = getStringOrEmpty(ResourceIds.ocrLogMessage)
					entry.status = String.format(format, (total + partiallyRecognized), messagesCount)
				} else if (entry.ocrResponse.XtMessages != null && entry.ocrResponse.XtMessages.size == 1) {
					entry.status = entry.ocrResponse.XtMessages[0]
				} else {
					entry.status = null
				}

				entry.subtitle = if (entry.ocrResponse.proceedAdditionalMessage()) entry.ocrResponse.AdditionalMessage else null
				// The server message appears as detail only when the status is none of the
				// recognized or partially recognized statuses.
				entry.detail = if (entry.ocrResponse.Message?.isNotEmpty() == true &&
					entry.ocrResponse.ResponseStatus != OcrResponseStatus.Recognized &&
					entry.ocrResponse.ResponseStatus != OcrResponseStatus.RecognizedWithInfo &&
					entry.ocrResponse.ResponseStatus != OcrResponseStatus.PartiallyRecognized &&
					entry.ocrResponse.ResponseStatus != OcrResponseStatus.PartiallyRecognizedWithInfo
				) {
					entry.ocrResponse.Message
				} else {
					null
				}
				entry.message = entry.ocrResponse.xtMessages()
				entry.downloadUri = if (entry.ocrResponse.UriToDownload?.isNotEmpty() == true) entry.ocrResponse.UriToDownload else null

				val processedIndex = values[0] as Int
				// The next row is marked as processing only when one exists and this response had
				// ids, which matches the background loop continuing.
				if (processedIndex + 1 < adapter.count && !entry.ocrResponse.DocumentIds.isNullOrEmpty()) {
					val nextEntry = adapter.getItem(processedIndex + 1)
					nextEntry.isProcessing = true
					nextEntry.status = getStringOrEmpty(ResourceIds.ocrStatusProcessing)
					viewBinding.itemList.smoothScrollToPosition(processedIndex + 1)
					processedCount++
				}
			} else {
				// On failure, the status line is hidden and both result icons are cleared.
				entry.status = null
				entry.isRecognized = false
				entry.isFailed = false
			}

			adapter.notifyDataSetChanged()
		}
	}
}
