/*
 * Shows a list of file attachments, each row with its name, a formatted size and, for images, a
 * blurred square thumbnail instead of the message area. onCreateViewHolder inflates a row and
 * wires its remove button once. onBindViewHolder fills the text and then calls bindPreview to
 * switch between the two layouts. The adapter reads the list it was given by position and never
 * changes it itself.
 */
package app.attachment2

import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseApplication as MbrApp
import app.message.FileInfo
import app.resources4.ColorIds
import app.resources4.DimenIds
import app.resources4.StringIds
import app.support.ImageUtils
import app.ui.hideGone
import app.ui.image.BlurHelper
import app.ui.setDefaultSafeClickListener
import app.ui.show

class AttachmentAdapter(private val attachments: ArrayList<FileInfo>) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    @Override
    override fun getItemCount(): Int {
        return attachments.size
    }

    private fun bindPreview(holder: AttachmentViewHolder, item: FileInfo) {
        if (item.isImage) {
            holder.messageLayout.hideGone()
            holder.previewLayout.show()
            // Every image bind decodes the whole file, rotates it by its orientation tag, crops it
            // to a centered square of the thumbnail dimension and blurs it; nothing in this method
            // caches the result.
            var bitmap = BitmapFactory.decodeFile(item.path)
            val orientation = ImageUtils.readOrientation(item.path)
            bitmap = ImageUtils.rotateByExif(bitmap, orientation)
            // The dimension is in pixels, and toInt drops any fraction.
            val bitmapSize = MbrApp.getAppContext().resources.getDimension(DimenIds.thumbnailSize).toInt()
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmapSize, bitmapSize)
            holder.previewImage.setImageDrawable(BlurHelper.createBlurDrawable(bitmap))
        } else {
            holder.messageLayout.show()
            holder.previewLayout.hideGone()
        }
    }

    @Override
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = attachments[position]
        holder.nameView.text = item.name
        holder.sizeView.text = FileSizeFormatter.formatSize(item.size)

        bindPreview(holder, item)
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(ColorIds.attachmentItem, parent, false)
        val holder = AttachmentViewHolder(view)
        // The listener is set once per holder and reads the position at click time, so after
        // recycling a click still reaches the row's current item; a null clickListener does
        // nothing.
        holder.removeButton.setDefaultSafeClickListener {
            attachments[holder.layoutPosition].clickListener?.onClick(it)
        }
        return holder
    }

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(StringIds.attachmentName)!!
        val sizeView = itemView.findViewById<TextView>(StringIds.attachmentSize)!!
        val previewLayout = itemView.findViewById<View>(StringIds.previewLayout)!!
        val previewImage = itemView.findViewById<ImageView>(StringIds.preview)!!
        val messageLayout = itemView.findViewById<View>(StringIds.messageLayout)!!
        val removeButton = itemView.findViewById<ImageView>(StringIds.attachmentRemove)!!

    }
}
