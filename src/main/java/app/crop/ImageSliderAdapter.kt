/*
 * Binds each ImageInfo in the given list to one PhotoViewBinding page and loads its bitmap through
 * Glide with a cross-fade. The adapter keeps a reference to the caller's list rather than its own
 * copy, so whoever changes that list must notify the adapter. Bitmaps are loaded on demand: when a
 * page is bound and its ImageInfo has no bitmap yet, loadBitmap is called first.
 */
package app.crop

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ImageInfo
import app.util.logPlain
import app.viewbinding.PhotoViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Displays the images of an [ImageInfo] list in a [ViewPager2]
 */
internal class ImageSliderAdapter(private val imageInfoList: ArrayList<ImageInfo>)
    : RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: PhotoViewBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * The bitmap may be null; it is passed to Glide as is.
         */
        fun bindImage(bitmap: Bitmap?) {
            logPlain("ImageSliderAdapter - setData: ${bitmap?.height} : ${bitmap?.width}")
            logPlain("ImageSliderAdapter - ImgView: ${binding.photoView?.height} : ${binding.photoView?.width}")
            Glide.with(binding.root.context!!)
                .load(bitmap)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.photoView!!)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageInfo = imageInfoList[position]

        // Only pages that actually get bound pay for loading. Later binds skip this step while
        // getBitmap returns non-null.
        if (imageInfo.getBitmap() == null) imageInfo.loadBitmap()

        logPlain("onBindViewHolder.setData: ${imageInfo.getBitmap()?.height} : ${imageInfo.getBitmap()?.width}")
        holder.bindImage(imageInfo.getBitmap())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = PhotoViewBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = imageInfoList.size
}
